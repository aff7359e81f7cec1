/*
 * Shows the all-courses screen: a left list of categories, a horizontal strip of sub-labels for
 * the checked category, and a fold-out flow layout that repeats the same labels as radio buttons,
 * with results shown in a child AllCourseFragment. setCourseTypes fills the left list. Checking a
 * category rebuilds both the strip and the flow buttons from mCourseTypes and installs a strip
 * listener that keeps the two in step by index and posts a CheckedAllCourseLabelEvent over
 * EventBus. All flow buttons share one change listener, which moves the strip's selection the
 * other way. allLabelView and lastSelectLabel are the state that links the two views.
 */
package org.zendeto.schoolapp.module.course.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.event.course.CheckedAllCourseLabelEvent;
import org.zendeto.schoolapp.module.base.fragment.BaseFragment;
import org.zendeto.schoolapp.module.course.activity.MineHistoryCourseActivity;
import org.zendeto.schoolapp.module.course.activity.MinePurchasedCourseActivity;
import org.zendeto.schoolapp.module.course.adapter.AllCourseLeftAdapter;
import org.zendeto.schoolapp.module.course.adapter.AllCourseTopAdapter;
import org.zendeto.schoolapp.module.course.constants.CourseConstants;
import org.zendeto.schoolapp.module.course.presenter.AllCoursePresenter;
import org.zendeto.schoolapp.module.course.view.IAllCourseView;
import org.zendeto.schoolapp.module.main.activity.HomeSearchActivity;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.IntentUtil;
import org.zendeto.schoolapp.util.StatusBarUtil2;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.zendeto.schoolapp.widget.LimitLinesFlowLayout;
import org.greenrobot.eventbus.EventBus;

/**
 * 全部课程分类页fragment
 */
public class AllCourseActivityFragment extends BaseFragment implements IAllCourseView {

    @BindView(R.id.rv_left)
    RecyclerView mRvLeft;
    @BindView(R.id.rv_top)
    RecyclerView mRvTop;
    @BindView(R.id.iv_filter)
    ImageView mIvFilter;
    @BindView(R.id.lfl_label)
    LimitLinesFlowLayout mLflLabel;
    @BindView(R.id.fl_flow)
    FrameLayout mFlFlow;
    @BindView(R.id.cl_root)
    ConstraintLayout mClRoot;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;

    /**
     * Read in initArguments; stays false when the fragment was created without arguments.
     */
    private boolean mIsFromHome;
    private AllCourseLeftAdapter mAllCourseLeftAdapter;
    private AllCourseTopAdapter mAllCourseTopAdapter;
    /**
     * Flow buttons kept in the same order as the strip's labels, so strip index i and
     * allLabelView.get(i) name the same label.
     */
    private List<CompoundButton> allLabelView = new ArrayList<>();
    /**
     * The flow button that is currently checked; setFlowViews resets it to null until a label is
     * picked.
     */
    private CompoundButton lastSelectLabel;
    private AllCoursePresenter mAllCoursePresenter = new AllCoursePresenter(this);
    /**
     * Maps each category name to its sub-labels; setCourseTypes replaces it wholesale only when
     * the received map is non-empty.
     */
    private Map<String, List<String>> mCourseTypes = new LinkedHashMap<>();

    public static AllCourseActivityFragment newInstance(boolean isFromHome) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromHome", isFromHome);
        AllCourseActivityFragment allCourseActivityFragment = new AllCourseActivityFragment();
        allCourseActivityFragment.setArguments(bundle);
        return allCourseActivityFragment;
    }

    @Override
    protected void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mIsFromHome = arguments.getBoolean("isFromHome", false);
        }
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_activity_all_course;
    }

    @Override
    protected void initViews() {
        // Opened from home, the root is padded down by the status bar height; opened on its own,
        // it shows a back button in place of the logo.
        if (mIsFromHome) {
            mClRoot.setPadding(0, StatusBarUtil2.getStatusBarHeight(mContext), 0, 0);
        } else {
            mIvBack.setVisibility(View.VISIBLE);
            mIvLogo.setVisibility(View.GONE);
        }
        // Adds the child fragment only when the child manager does not already hold one.
        if (getChildFragmentManager().findFragmentById(R.id.fl_course) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_course, new AllCourseFragment()).commit();
        }
        mRvLeft.setLayoutManager(new LinearLayoutManager(mContext));
        mRvLeft.setAdapter(mAllCourseLeftAdapter = new AllCourseLeftAdapter(mContext));
        // Selects the first left entry before any data exists; setCourseTypes always places 热门 and
        // 会员专享 at positions 0 and 1.
        mAllCourseLeftAdapter.setDefault(0);
        mRvTop.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRvTop.setAdapter(mAllCourseTopAdapter = new AllCourseTopAdapter(mContext));
        // The category map arrives through setCourseTypes, the IAllCourseView callback below.
        mAllCoursePresenter.getCourseTypes();
        mAllCourseLeftAdapter.setOnItemCheckedListener((type, index) -> {
            mIvFilter.setVisibility(View.VISIBLE);
            List<String> labels = new ArrayList<>();
            labels.add("全部");
            List<String> typeList = mCourseTypes.get(type);
            // A category without sub-labels hides the strip, the flow layout and the filter, then
            // posts its event straight away; the two fixed entries post their label keys rather
            // than their display text.
            if (ValidationUtil.isEmpty(typeList)) {
                mRvTop.setVisibility(View.GONE);
                mFlFlow.setVisibility(View.GONE);
                mIvFilter.setVisibility(View.GONE);
                if (index == 0) {
                    EventBus.getDefault().post(new CheckedAllCourseLabelEvent(CourseConstants.COURSE_LABEL_RECOMMEND, ""));
                } else if (index == 1) {
                    EventBus.getDefault().post(new CheckedAllCourseLabelEvent(CourseConstants.COURSE_LABEL_VIP, ""));
                } else {
                    EventBus.getDefault().post(new CheckedAllCourseLabelEvent(type, ""));
                }
            } else {
                mRvTop.setVisibility(View.VISIBLE);
                mIvFilter.setVisibility(View.VISIBLE);
                labels.addAll(typeList);
            }
            // Each category starts on 全部 at position 0, and the strip scrolls back to its start.
            mAllCourseTopAdapter.setDefault(0);
            mAllCourseTopAdapter.setData(labels);
            mRvTop.scrollToPosition(0);
            setFlowViews(labels);
            // This listener is registered again on every category change so the lambda captures
            // the current type and index; strip label i always has a flow button at i because both
            // are built from labels.
            mAllCourseTopAdapter.setOnItemCheckedListener((label, i) -> {
                CompoundButton compoundButton = allLabelView.get(i);
                // The change listener is detached while the button is checked, so it does not run
                // and push the selection back into the strip; it is reattached afterwards.
                compoundButton.setOnCheckedChangeListener(null);
                if (lastSelectLabel != null) {
                    lastSelectLabel.setChecked(false);
                }
                compoundButton.setChecked(true);
                lastSelectLabel = compoundButton;
                compoundButton.setOnCheckedChangeListener(mLabelViewChangeListener);
                // Example: in category A at index 2, picking 全部 (i 0) posts (A, "") and picking
                // label x posts (A, x); under either fixed entry the label key is posted whatever
                // i is.
                if (index == 0) {
                    EventBus.getDefault().post(new CheckedAllCourseLabelEvent(CourseConstants.COURSE_LABEL_RECOMMEND, ""));
                } else if (index == 1) {
                    EventBus.getDefault().post(new CheckedAllCourseLabelEvent(CourseConstants.COURSE_LABEL_VIP, ""));
                } else if (i == 0) {
                    EventBus.getDefault().post(new CheckedAllCourseLabelEvent(type, ""));
                } else {
                    EventBus.getDefault().post(new CheckedAllCourseLabelEvent(type, label));
                }
            });
        });
    }

    private CompoundButton.OnCheckedChangeListener mLabelViewChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Unchecking the previous button runs this listener again with isChecked false, which
            // is ignored, so only the newly checked button updates the strip.
            if (isChecked) {
                if (lastSelectLabel != null) {
                    lastSelectLabel.setChecked(false);
                }
                lastSelectLabel = compoundButton;
                int index = allLabelView.indexOf(compoundButton);
                mAllCourseTopAdapter.setDefault(index);
                mAllCourseTopAdapter.notifyDataSetChanged();
                mRvTop.scrollToPosition(index);
            }
        }
    };


    /**
     * Rebuilds the flow buttons from scratch for each category, clearing allLabelView and
     * lastSelectLabel so no button from the previous category stays linked.
     */
    private void setFlowViews(List<String> labels) {
        if (labels == null) {
            return;
        }
        lastSelectLabel = null;
        mLflLabel.removeAllViews();
        allLabelView.clear();
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i);
            RadioButton labelView = (RadioButton) GlobalUtil.inflate(R.layout.item_all_course_top, mLflLabel);
            labelView.setText(label);
            labelView.setOnCheckedChangeListener(mLabelViewChangeListener);
            mLflLabel.addView(labelView);
            allLabelView.add(labelView);
        }
    }

    /**
     * Shared by the fold text, the filter icon and the flow layout itself, so tapping the open
     * flow layout also closes it.
     */
    @OnClick({R.id.tv_fold, R.id.iv_filter, R.id.fl_flow})
    public void onExpand() {
        if (mFlFlow.getVisibility() == View.VISIBLE) {
            mFlFlow.setVisibility(View.GONE);
        } else {
            mFlFlow.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ll_flow)
    public void onFlow() {

    }

    @OnClick(R.id.tv_search)
    public void onClickSearch() {
        IntentUtil.showIntent(mContext, HomeSearchActivity.class);
    }

    @OnClick(R.id.iv_order)
    public void onOrder() {
        MinePurchasedCourseActivity.start(mContext);
    }

    @OnClick(R.id.iv_history)
    public void onHistory() {
        IntentUtil.showIntent(mContext, MineHistoryCourseActivity.class);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        // Finishes mContext directly; initViews makes this button visible only in its non-home
        // branch.
        mContext.finish();
    }

    @Override
    public void setCourseTypes(Map<String, List<String>> courseTypes) {
        // The left list always begins with 热门 and 会员专享, followed by the map's keys in the map's
        // own order. For example, the map {A: [x, y]} gives the list 热门, 会员专享, A, and checking A
        // gives the strip labels 全部, x, y. An empty map keeps the previous mCourseTypes and shows
        // only the two fixed entries.
        List<String> courseTypeList = new ArrayList<>();
        courseTypeList.add("热门");
        courseTypeList.add("会员专享");
        if (!ValidationUtil.isEmpty(courseTypes)) {
            mCourseTypes = courseTypes;
            courseTypeList.addAll(courseTypes.keySet());
        }
        mAllCourseLeftAdapter.setData(courseTypeList);
    }
}
