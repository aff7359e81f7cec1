/*
 * A reusable course list that either shows a list handed in at creation or loads one through a
 * presenter in one of three modes: recommended, keyword search, or courses for a coupon. Factory
 * methods store the mode, coupon id or local list in the arguments, and initArguments reads them
 * back before getDataList picks the source. Presenter results come back through loadData for a
 * first page and loadMoreData for later pages. onSearch stores the keyword, then refreshes.
 */
package org.zendeto.schoolapp.module.main.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.common.interfer.SearchListener;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.module.base.adapter.BaseRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.module.main.presenter.CommonCourseListPresenter;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.zendeto.schoolapp.widget.LimitLinesFlowLayout;

/**
 * description: 课程列表
 */

public class CourseListFragment extends BaseRvFragment implements SearchListener,ILoadDataView<List<CourseEntity>> {

    /**
     * Mode values kept in the "type" argument; ListType limits newInstance callers to these three.
     */
    public final static int TYPE_RECOMMEND = 1, TYPE_SEARCH = 2, TYPE_COUPON_COURSE = 3;

    @IntDef(value = {TYPE_RECOMMEND, TYPE_SEARCH, TYPE_COUPON_COURSE})
    public @interface ListType {

    }

    private String keyStr;
    private BaseRecyclerViewAdapter<CourseEntity, BaseRecyclerViewViewHolder> mBaseRecyclerViewAdapter;
    /**
     * Created with the fragment itself as its view, so results arrive in loadData and
     * loadMoreData.
     */
    private CommonCourseListPresenter mCommonCourseListPresenter = new CommonCourseListPresenter(this);
    /**
     * When not null, this list overrides every mode and no request is made.
     */
    private List<CourseEntity> mLocalData = null;
    private int mType = TYPE_RECOMMEND;
    private String mCouponId;

    public static CourseListFragment newInstance(@ListType int type) {
        CourseListFragment fragment = new CourseListFragment();
        setArgs(type, "", fragment);
        return fragment;
    }

    public static CourseListFragment newInstance(String couponId) {
        CourseListFragment fragment = new CourseListFragment();
        setArgs(TYPE_COUPON_COURSE, couponId, fragment);
        return fragment;
    }

    private static void setArgs(@ListType int type, String couponId, CourseListFragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("couponId", couponId);
        fragment.setArguments(bundle);
    }

    /**
     * Sets no type, so initArguments falls back to recommend mode. That mode makes onLoadMore
     * finish at once instead of paging.
     */
    public static CourseListFragment newInstance(ArrayList<CourseEntity> localData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("localData", localData);
        CourseListFragment courseListFragment = new CourseListFragment();
        courseListFragment.setArguments(bundle);
        return courseListFragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setNoDataImage(R.drawable.no_search_result, 90, 177);
        setNoDataText("找不到相关内容");
        setListBg2Card();
    }

    @Override
    protected void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable localData = arguments.getSerializable("localData");
            // A missing key gives null and fails the instanceof check, leaving the null default in
            // place.
            if (localData instanceof ArrayList) {
                mLocalData = (ArrayList<CourseEntity>) localData;
            }
            mType = arguments.getInt("type", TYPE_RECOMMEND);
            mCouponId = arguments.getString("couponId");
        }
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {

        mBaseRecyclerViewAdapter = new BaseSimpleRecyclerViewAdapter<CourseEntity>(mContext, null, R.layout.item_course_list) {
            @Override
            public void onBind(BaseRecyclerViewViewHolder viewHolder, CourseEntity courseEntity, int position) {
                viewHolder.setText(R.id.tv_title, courseEntity.getCourseName());
                LimitLinesFlowLayout flowLayout = (LimitLinesFlowLayout) viewHolder.getView(R.id.fl_label);
                PICImageLoader.displayImage(courseEntity.getCourseErectCoverUrl(), (ImageView) viewHolder.getView(R.id.iv_cover));
                viewHolder.setText(R.id.tv_author, CourseUtil.getAuthor(courseEntity));
                // Prefers the structured label list and only splits the single label string when
                // that list is empty, keeping the labels to one line.
                if (!ValidationUtil.isEmpty(courseEntity.getLabelList())) {
                    setFlowView(flowLayout, courseEntity.getLabelList());
                } else {
                    setFlowView(flowLayout, StringUtils.String2List(courseEntity.getLabel()));
                }
                CourseUtil.showVipView(viewHolder.getView(R.id.iv_vip_label), courseEntity);
                // Opens details by course id, where the topics adapter passes the whole entity.
                viewHolder.itemView.setOnClickListener(v -> CourseUtil.startCourseDetailsActivity(mContext, courseEntity.getCourseId()));
            }
        };
        return mBaseRecyclerViewAdapter;
    }

    private void setFlowView(LimitLinesFlowLayout mFvLabel, List<String> labelList) {
        mFvLabel.setMaxLine(1);
        mFvLabel.setFlowViews(labelList);
    }

    @Override
    protected void getDataList() {
        // Local data is shown at once and both indicators are closed, since no request will answer
        // them.
        if (null != mLocalData) {
            mBaseRecyclerViewAdapter.setData(mLocalData);
            finishRefresh();
            finishLoadMore();
        } else {
            // Recommend fetches without a page number; search and coupon modes pass the current
            // page.
            if (mType == TYPE_RECOMMEND){
                mCommonCourseListPresenter.getRecommendCourseList();
            }else if (mType == TYPE_SEARCH){
                mCommonCourseListPresenter.searchCourseList(keyStr, getCurrentPage());
            }else if (mType == TYPE_COUPON_COURSE){
                mCommonCourseListPresenter.getCouponCourse(mCouponId, getCurrentPage());
            }

        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        //推荐没有loadmore
        if (mType == TYPE_RECOMMEND){
            finishLoadMore();
        }else{
            super.onLoadMore(refreshLayout);
        }
    }

    @Override
    public void loadData(List<CourseEntity> courseEntities) {
        // Replaces the list with a fresh first page and stops the refresh indicator.
        finishRefresh();
        mBaseRecyclerViewAdapter.setData(courseEntities);


    }

    @Override
    public void loadMoreData(List<CourseEntity> courseEntities) {
        finishLoadMore();
        mBaseRecyclerViewAdapter.addData(courseEntities);
    }

    @Override
    public void onSearch(String contentStr) {
        // The keyword is stored before refresh so getDataList sends it in search mode; the other
        // modes never read it.
        this.keyStr = contentStr;
        refresh();
    }
}
