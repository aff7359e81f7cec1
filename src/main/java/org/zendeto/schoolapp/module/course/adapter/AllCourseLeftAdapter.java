/*
 * Single-choice left menu of course category labels. Each row holds a plain label and a
 * TitleTextView with the same text. checkedView swaps which of the two is visible. It also sets
 * the row background to R.color.white when selected and R.color.transform when not.
 */
package org.zendeto.schoolapp.module.course.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.adapter.BaseRadioRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.widget.TitleTextView;

/**
 * @description: 全部课程左侧导航
 */
public class AllCourseLeftAdapter extends BaseRadioRecyclerViewAdapter<String> {

    public AllCourseLeftAdapter(Context context) {
        // Passes null as the initial data, along with the row layout.
        super(context, null, R.layout.item_all_course_left);
    }

    @Override
    public void onBind(BaseRecyclerViewViewHolder viewHolder, String s, int position) {
        // The base onBind runs first. Both views get the same text, so switching visibility never
        // changes the label shown.
        super.onBind(viewHolder, s, position);
        viewHolder.setText(R.id.tv_label, s);
        TitleTextView titleTextView = (TitleTextView) viewHolder.getView(R.id.ttv_label_checked);
        titleTextView.setText(s);
    }

    @Override
    protected void checkedView(boolean checked, View itemView) {
        TextView tvLabel = (TextView) GlobalUtil.$(itemView, R.id.tv_label);
        TitleTextView ttvLabelChecked = (TitleTextView) GlobalUtil.$(itemView, R.id.ttv_label_checked);
        itemView.setBackgroundResource(checked ? R.color.white : R.color.transform);
        tvLabel.setVisibility(checked ? View.GONE : View.VISIBLE);
        ttvLabelChecked.setVisibility(checked ? View.VISIBLE : View.GONE);
    }
}
