/*
 * Binds each home section to its title plus a nested two-column grid of that section's courses.
 * The grid's adapter is an anonymous subclass built on every bind. It fills each course card's
 * name, author, cover and VIP label, and opens the course details on tap.
 */
package org.zendeto.schoolapp.module.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.home.HomeListEntity;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.util.PICImageLoader;

/**
 * 功能描述：首页课程分区列表，每个分区一个标题和课程宫格
 */
public class HomeListAdapter extends BaseSimpleRecyclerViewAdapter<HomeListEntity> {

    public HomeListAdapter(Context context) {
        super(context, R.layout.item_home_list);
    }

    @Override
    public void onBind(BaseRecyclerViewViewHolder holder, HomeListEntity entity, int position) {
        holder.setText(R.id.tv_title, entity.getTitle());
        RecyclerView rvCourse = holder.getView(R.id.rv_course);
        // A new layout manager and adapter are created on every bind, so a recycled row never
        // keeps the previous section's course grid.
        rvCourse.setLayoutManager(new GridLayoutManager(mContext, 2));
        BaseSimpleRecyclerViewAdapter<CourseEntity> courseAdapter =
                new BaseSimpleRecyclerViewAdapter<CourseEntity>(mContext, entity.getCourseList(), R.layout.item_home_course) {
                    @Override
                    public void onBind(BaseRecyclerViewViewHolder courseHolder, CourseEntity course, int pos) {
                        courseHolder.setText(R.id.tv_course_name, course.getCourseName())
                                .setText(R.id.tv_author, CourseUtil.getAuthor(course));
                        PICImageLoader.displayImage(course.getCourseAcrossCoverUrl(), (ImageView) courseHolder.getView(R.id.iv_cover));
                        CourseUtil.showVipView(courseHolder.getView(R.id.iv_vip_label), course);
                        // The click lambda captures the course object rather than its position, so
                        // a tap always opens the course that was bound to that card.
                        courseHolder.itemView.setOnClickListener(v -> CourseUtil.startCourseDetailsActivity(mContext, course));
                    }
                };
        rvCourse.setAdapter(courseAdapter);
    }
}
