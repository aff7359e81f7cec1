/*
 * Lists purchased courses as orders, with an optional onlyTiktokOrder filter. start stores the
 * flag in an intent extra, and initIntent reads it. newInstance passes it through the argument
 * bundle to the fragment. There getDataList turns it into "Y" or "N" and sends it to
 * MinePurchasedCoursePresenter with the current page. The presenter answers through loadData,
 * which replaces the list, or loadMoreData, which appends to it. Each row is bound from an
 * OrderEntity and its nested CourseEntity, which may be null.
 */
package org.zendeto.schoolapp.module.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.order.OrderEntity;
import org.zendeto.schoolapp.module.base.activity.BaseRvActivity;
import org.zendeto.schoolapp.module.base.adapter.BaseRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.course.presenter.MinePurchasedCoursePresenter;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.module.course.view.IMinePurchasedCourseView;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.util.StringUtils;

/**
 * 我购买的课程
 *
 */
public class MinePurchasedCourseActivity extends BaseRvActivity {
    private boolean onlyTiktokOrder = false;

    /**
     * Opens the unfiltered list by passing false for onlyTiktokOrder.
     */
    public static void start(Context context) {
        start(context, false);
    }

    public static void start(Context context, boolean onlyTiktokOrder) {
        Intent intent = new Intent(context, MinePurchasedCourseActivity.class);
        intent.putExtra("onlyTiktokOrder", onlyTiktokOrder);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        // A missing extra gives false, which leads getDataList to request with "N".
        this.onlyTiktokOrder = getIntent().getBooleanExtra("onlyTiktokOrder", false);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle("已购买课程");
    }

    @Override
    protected BaseRvFragment getRvFragment() {
        return BaseRvFragmentImpl.newInstance(this.onlyTiktokOrder);
    }

    public static class BaseRvFragmentImpl extends BaseRvFragment implements IMinePurchasedCourseView {
        private MinePurchasedCoursePresenter mMinePurchasedCoursePresenter = new MinePurchasedCoursePresenter(this);
        private BaseRecyclerViewAdapter mAdapter;

        /**
         * Restored from the argument bundle in initArguments; it stays false if there are no
         * arguments.
         */
        private boolean onlyTiktokOrder = false;

        public static BaseRvFragmentImpl newInstance(boolean onlyTiktokOrder) {
            Bundle args = new Bundle();
            args.putBoolean("onlyTiktokOrder", onlyTiktokOrder);
            BaseRvFragmentImpl fragment = new BaseRvFragmentImpl();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        protected void initArguments() {
            Bundle arguments = getArguments();
            if (arguments != null) {
                this.onlyTiktokOrder = arguments.getBoolean("onlyTiktokOrder", false);
            }
        }

        @Override
        protected void initViews() {
            super.initViews();
            setListBg2Card();
            setNoDataImage(R.drawable.no_purchased_course, 90, 257);
            setNoDataText("暂无购买课程 赶紧去购买吧～");
        }

        @Override
        protected RecyclerView.Adapter setAdapter() {
            mAdapter = new BaseSimpleRecyclerViewAdapter<OrderEntity>(mContext, null, R.layout.item_mine_purchased_course) {


                @Override
                public void onBind(BaseRecyclerViewViewHolder holder, OrderEntity orderEntity, int pos) {
                    // The course can be null. In that case the else branch clears the cover, the
                    // texts and the click listener, because a reused holder would otherwise keep
                    // showing the previous row's values.
                    CourseEntity course = orderEntity.getCourse();
                    TextView tvPackaged = (TextView) holder.getView(R.id.tv_packaged);
                    if (course != null) {
                        PICImageLoader.displayImage(course.getCourseErectCoverUrl(), (ImageView) holder
                                .getView(R.id.iv_cover));
                        holder.setText(R.id.tv_title, course.getCourseName())
                                .setText(R.id.tv_author, CourseUtil.getAuthor(course));
                        // Business type "B" is labelled "训练营". Any other type, including an empty
                        // one, falls through to the course continue type, so the two non-"B"
                        // branches give the same result.
                        if (!StringUtils.isEmpty(orderEntity.getBusinessType())) {
                            if ("B".equals(orderEntity.getBusinessType())) {
                                tvPackaged.setText("训练营");
                            } else {
                                tvPackaged.setText(course.getCourseContinueType());
                            }
                        } else {
                            tvPackaged.setText(course.getCourseContinueType());
                        }
                        holder.itemView.setOnClickListener(v -> CourseUtil.startCourseDetailsActivity(mContext, course));
                    } else {
                        ((ImageView) holder.getView(R.id.iv_cover)).setImageDrawable(null);
                        holder.setText(R.id.tv_title, "")
                                .setText(R.id.tv_author, "");
                        tvPackaged.setText("");
                        // Removes any listener left from an earlier bind, so tapping an order with
                        // no course does nothing.
                        holder.itemView.setOnClickListener(null);
                    }
                    // The due date is shown even when the course is null. Only the text before its
                    // first space is kept, which drops a time part if there is one; a value with
                    // no space is shown whole.
                    if (StringUtils.isNotEmpty(orderEntity.getDueDate())) {
                        holder.setText(R.id.tv_validity_date, "有效期至" + orderEntity.getDueDate().split(" ")[0]);
                    } else {
                        holder.setText(R.id.tv_validity_date, "");
                    }
                }
            };
            return mAdapter;
        }

        @Override
        protected void getDataList() {
            // The flag becomes the string "Y" or "N" for the presenter. The page comes from the
            // base fragment, so refresh and load-more share this path.
            if (this.onlyTiktokOrder) {
                mMinePurchasedCoursePresenter.getMinePurchasedCourse("Y", getCurrentPage());
            } else {
                mMinePurchasedCoursePresenter.getMinePurchasedCourse("N", getCurrentPage());
            }
        }

        @Override
        public void loadData(List<OrderEntity> list) {
            finishRefresh();
            // Ends the refresh indicator, then replaces every row with the first page.
            mAdapter.setData(list);
        }

        @Override
        public void loadMoreData(List<OrderEntity> list) {
            finishLoadMore();
            // Ends the load-more indicator, then appends the next page to the rows already shown.
            mAdapter.addData(list);
        }
    }
}
