/*
 * Binds each booked live course to a row with its title, formatted start time, status as sent,
 * author from CourseUtil and cover, and opens the course details on tap. Unlike the home live
 * list, this adapter neither rewrites the status nor shows an appointment button.
 */
package org.zendeto.schoolapp.module.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.module.live.utils.LiveUtil;
import org.zendeto.schoolapp.util.PICImageLoader;

/**
 * 功能描述：我预约的直播
 */
public class MineAppointmentListAdapter extends BaseSimpleRecyclerViewAdapter<CourseEntity> {

    public MineAppointmentListAdapter(Context context) {
        super(context, R.layout.item_mine_appointment);
    }

    @Override
    public void onBind(BaseRecyclerViewViewHolder holder, CourseEntity course, int position) {
        holder.setText(R.id.tv_title, course.getCourseName())
                .setText(R.id.tv_date, LiveUtil.showListStartTime(course.getLiveStartTime()))
                .setText(R.id.tv_status, course.getCourseStatus())
                .setText(R.id.tv_course_teacher, CourseUtil.getAuthor(course));
        PICImageLoader.displayImage(course.getCourseAcrossCoverUrl(), (ImageView) holder.getView(R.id.iv_cover));
        // Opens details with the whole entity, matching the home lists, rather than with the
        // course id alone.
        holder.itemView.setOnClickListener(v -> CourseUtil.startCourseDetailsActivity(mContext, course));
    }
}
