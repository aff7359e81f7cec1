/*
 * Lists the courses in the packaged course identified by a course id. start puts the id in the
 * "courseId" extra and initIntent reads it. getRvFragment hands it to the fragment through its
 * argument bundle, and getDataList passes it to PackagedCourseListPresenter.getPackagedCourseList
 * with no page number. loadData replaces the list, while loadMoreData only ends the load-more
 * indicator, so one set of results is shown at a time. Rows for bought courses also show their
 * validity range and a bought marker.
 */
package org.zendeto.schoolapp.module.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.module.base.activity.BaseRvActivity;
import org.zendeto.schoolapp.module.base.adapter.BaseRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.course.presenter.PackagedCourseListPresenter;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.module.course.view.IPackagedCourseListView;
import org.zendeto.schoolapp.util.PICImageLoader;

/**
 * 专栏课程
 *
 */
public class PackagedCourseListActivity extends BaseRvActivity {

    private String mCourseId;

    @Override
    protected void initToolbar() {
        setTitle("所属专栏课程");
    }

    @Override
    protected void initIntent() {
        // Null if the extra is missing; the value is passed on to the fragment unchanged.
        mCourseId = getIntent().getStringExtra("courseId");
    }

    @Override
    protected BaseRvFragment getRvFragment() {
        return BaseRvFragmentImpl.newInstance(mCourseId);
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, PackagedCourseListActivity.class);
        intent.putExtra("courseId", id);
        context.startActivity(intent);
    }

    public static class BaseRvFragmentImpl extends BaseRvFragment implements IPackagedCourseListView {

        private String mCourseId;
        /**
         * Created in initViews rather than when the fragment is constructed. getDataList
         * dereferences it, so it relies on initViews having run first.
         */
        private PackagedCourseListPresenter mPackagedCourseListPresenter;
        private BaseRecyclerViewAdapter mAdapter;

        public static BaseRvFragmentImpl newInstance(String id) {
            Bundle args = new Bundle();
            args.putString("courseId", id);
            BaseRvFragmentImpl fragment = new BaseRvFragmentImpl();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        protected void initArguments() {
            Bundle arguments = getArguments();
            if (arguments != null) {
                mCourseId = arguments.getString("courseId");
            }
        }

        @Override
        protected void initViews() {
            super.initViews();
            setListBg2Card();
            setNoDataImage(R.drawable.no_purchased_course, 90, 257);
            mPackagedCourseListPresenter = new PackagedCourseListPresenter(this);
        }

        @Override
        protected RecyclerView.Adapter setAdapter() {
            mAdapter = new BaseSimpleRecyclerViewAdapter<CourseEntity>(mContext,
                    null, R.layout.item_packaged_course_list) {

                @Override
                public void onBind(BaseRecyclerViewViewHolder holder, CourseEntity course, int pos) {
                    holder.setText(R.id.tv_title, course.getCourseName())
                            .setText(R.id.tv_author, CourseUtil.getAuthor(course));
                    PICImageLoader.displayImage(course.getCourseErectCoverUrl(), (ImageView) holder.getView(R.id.iv_cover));
                    // Only courses with buy status "Y" show the range. It is built from the create
                    // date and the due date, each cut at its first space and joined by "至".
                    if ("Y".equals(course.getBuyStatus())) {
                        holder.setText(R.id.tv_validity_date, course.getCreateDate().split(" ")[0] + "至"
                                + course.getDueDate().split(" ")[0]);
                        holder.getView(R.id.tv_validity_date).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_has_buy).setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the space these views use, so rows for
                        // bought and unbought courses keep the same layout.
                        holder.getView(R.id.tv_validity_date).setVisibility(View.INVISIBLE);
                        holder.getView(R.id.tv_has_buy).setVisibility(View.INVISIBLE);
                    }
                    // Opens details by course id, which is taken from the entity bound in this
                    // call.
                    holder.itemView.setOnClickListener(v -> CourseUtil.startCourseDetailsActivity(mContext, course.getCourseId()));
                }
            };
            return mAdapter;
        }

        @Override
        protected void getDataList() {
            // The id is the only parameter, so a single request fetches the whole list.
            mPackagedCourseListPresenter.getPackagedCourseList(mCourseId);
        }

        @Override
        public void loadData(List<CourseEntity> list) {
            finishRefresh();
            mAdapter.setData(list);
        }

        @Override
        public void loadMoreData(List<CourseEntity> list) {
            // Nothing is appended here; the list stays as loadData left it.
            finishLoadMore();
        }
    }
}
