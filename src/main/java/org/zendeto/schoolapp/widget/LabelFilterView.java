/*
 * A label filter showing the same labels in two linked views: a horizontal RecyclerView strip fed
 * by AllCourseTopAdapter and a collapsible flow panel of radio buttons. Picking a label in the
 * strip checks the matching panel button, and checking a panel button moves the strip's selection
 * and scroll to the same index. Both paths share lastSelectLabel to keep one button checked and
 * allLabelView to map positions to buttons, so the adapter and the list must hold the labels in
 * the same order. The CheckedLabelListener is called from the strip's item callback, and the
 * filter icon, the panel and the fold control toggle the panel.
 */
package org.zendeto.schoolapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.course.adapter.AllCourseTopAdapter;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.ValidationUtil;

/**
 * 标签筛选
 *
 */

public class LabelFilterView extends ConstraintLayout {

    @BindView(R.id.rv_top)
    RecyclerView mRvTop;
    @BindView(R.id.iv_filter)
    ImageView mIvFilter;
    @BindView(R.id.lfl_label)
    LimitLinesFlowLayout mLflLabel;
    @BindView(R.id.fl_flow)
    FrameLayout mFlFlow;
    private AllCourseTopAdapter mAllCourseTopAdapter;

    private CheckedLabelListener mCheckedLabelListener;

    @BindView(R.id.fl_label_filter_content)
    FrameLayout mFlContent;
    /**
     * The panel button checked last; it is reset to null whenever the panel is rebuilt.
     */
    private CompoundButton lastSelectLabel;
    private List<CompoundButton> allLabelView = new ArrayList<>();

    public LabelFilterView(Context context) {
        super(context);
        initView(context);
    }

    public LabelFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LabelFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_label_filter, this);
        ButterKnife.bind(this);
        mRvTop.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mAllCourseTopAdapter = new AllCourseTopAdapter(context);
        mRvTop.setAdapter(mAllCourseTopAdapter);
    }

    /**
     * An empty or null list hides the strip, panel and filter icon; a non-empty list shows the
     * strip and icon but leaves the panel's visibility as it was.
     */
    public void setLabels(List<String> labels) {
        if (ValidationUtil.isEmpty(labels)) {
            mRvTop.setVisibility(GONE);
            mFlFlow.setVisibility(GONE);
            mIvFilter.setVisibility(GONE);
        } else {
            mIvFilter.setVisibility(VISIBLE);
            mRvTop.setVisibility(VISIBLE);
        }
        mAllCourseTopAdapter.setDefault(0);
        mAllCourseTopAdapter.setData(labels);
        mRvTop.scrollToPosition(0);
        setFlowViews(labels);
        // The strip callback is registered again on every call, replacing the one from the
        // previous label set.
        mAllCourseTopAdapter.setOnItemCheckedListener((item, position) -> {
            // The position from the strip indexes the button list, which setFlowViews built from
            // the same labels, so strip position 2 maps to the third button.
            CompoundButton curLabelView = allLabelView.get(position);
            // The panel listener is detached so that checking this button does not feed the index
            // back into the adapter and scroll the strip a second time.
            curLabelView.setOnCheckedChangeListener(null);
            if (lastSelectLabel != null) {
                // The previous button keeps its listener, which ignores the unchecked event it
                // fires.
                lastSelectLabel.setChecked(false);
            }
            curLabelView.setChecked(true);
            lastSelectLabel = curLabelView;
            curLabelView.setOnCheckedChangeListener(mLabelViewChangeListener);
            if (mCheckedLabelListener != null) {
                mCheckedLabelListener.onCheckedLabel(item);
            }
        });
    }

    private void setFlowViews(List<String> labels) {
        // With a null list the earlier buttons and selection stay in place.
        if (labels == null) {
            return;
        }
        lastSelectLabel = null;
        mLflLabel.removeAllViews();
        allLabelView.clear();
        for (int index = 0; index < labels.size(); index++) {
            String label = labels.get(index);
            // The item layout's root must be a RadioButton; the buttons sit in a flow layout
            // rather than a RadioGroup, so only one stays checked because of the lastSelectLabel
            // handling.
            RadioButton labelView = (RadioButton) GlobalUtil.inflate(R.layout.item_all_course_top, mLflLabel);
            labelView.setText(label);
            labelView.setOnCheckedChangeListener(mLabelViewChangeListener);
            mLflLabel.addView(labelView);
            allLabelView.add(labelView);
        }
    }

    /**
     * When a button turns on, the previous one is turned off and the strip is moved to the same
     * index, for example the third button selects and scrolls to position 2; unchecked events do
     * nothing.
     */
    private CompoundButton.OnCheckedChangeListener mLabelViewChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (isChecked) {
                if (lastSelectLabel != null) {
                    lastSelectLabel.setChecked(false);
                }
                lastSelectLabel = button;
                int index = allLabelView.indexOf(button);
                mAllCourseTopAdapter.setDefault(index);
                mAllCourseTopAdapter.notifyDataSetChanged();
                mRvTop.scrollToPosition(index);
            }
        }
    };

    public void setCheckedLabelListener(CheckedLabelListener checkedLabelListener) {
        mCheckedLabelListener = checkedLabelListener;
    }

    public interface CheckedLabelListener {
        void onCheckedLabel(String label);
    }

    public ViewGroup getContainerView() {
        return mFlContent;
    }

    /**
     * The filter icon, the panel background and the fold control all flip the panel between shown
     * and hidden.
     */
    @OnClick({R.id.fl_flow, R.id.iv_filter, R.id.tv_fold})
    public void onExpand() {
        if (mFlFlow.getVisibility() == VISIBLE) {
            mFlFlow.setVisibility(GONE);
        } else {
            mFlFlow.setVisibility(VISIBLE);
        }
    }

    @OnClick({R.id.ll_flow})
    public void onFlow() {
        // 防止穿透点击
    }

}
