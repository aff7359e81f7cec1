/*
 * Binds each recent-study record to a horizontal home-page card. The card shows a title, a
 * progress line, a cover and a progress bar, and a tap opens the course details by course id.
 */
package org.zendeto.schoolapp.module.main.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.CourseHistoryEntity;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.util.PICImageLoader;

/**
 * 功能描述：首页最近学习（横向）
 */
public class HomeHistoryListAdapter extends BaseSimpleRecyclerViewAdapter<CourseHistoryEntity> {

    public HomeHistoryListAdapter(Context context) {
        super(context, R.layout.item_home_history);
    }

    @Override
    public void onBind(BaseRecyclerViewViewHolder holder, CourseHistoryEntity entity, int position) {
        holder.setText(R.id.tv_title, entity.getCourseName())
                .setText(R.id.tv_progress_info, entity.getSectionName());
        // 单节课显示课程名
        if ("单节课".equals(entity.getCourseContinueType())) {
            // Overwrites the section name set just above, so for a single-lesson course both the
            // title and the progress line show the course name.
            holder.setText(R.id.tv_progress_info, entity.getCourseName());
        }
        PICImageLoader.displayImage(entity.getCourseAcrossCoverUrl(), (ImageView) holder.getView(R.id.iv_cover));
        ProgressBar progressBar = holder.getView(R.id.pb_progress);
        // The bar's maximum is the file duration and its progress the section time node, so both
        // must share a unit. For example, a maximum of 600 with progress 150 fills a quarter of
        // the bar.
        progressBar.setMax(entity.getFileDuration());
        progressBar.setProgress(entity.getTimenodeSection());
        holder.itemView.setOnClickListener(v -> CourseUtil.startCourseDetailsActivity(mContext, entity.getCourseId()));
    }
}
