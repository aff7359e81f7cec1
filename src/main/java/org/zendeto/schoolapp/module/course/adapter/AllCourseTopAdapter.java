/*
 * Single-choice top tab row of course labels. Each item's RadioButton shows the label, and its
 * checked state follows the adapter's selection.
 */
package org.zendeto.schoolapp.module.course.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.adapter.BaseRadioRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.util.GlobalUtil;

/**
 * @description: 全部课程顶部导航
 */
public class AllCourseTopAdapter extends BaseRadioRecyclerViewAdapter<String> {

    public AllCourseTopAdapter(Context context) {
        // Starts with null data, like the left adapter.
        super(context, null, R.layout.item_all_course_top);
    }

    @Override
    public void onBind(BaseRecyclerViewViewHolder viewHolder, String s, int position) {
        super.onBind(viewHolder, s, position);
        viewHolder.setText(R.id.rb_label, s);
    }

    @Override
    protected void checkedView(boolean checked, View itemView) {
        RadioButton rbLabel = (RadioButton) GlobalUtil.$(itemView, R.id.rb_label);
        // The RadioButton's checked state is set only through checkedView, so it matches the
        // selection the base adapter reports.
        rbLabel.setChecked(checked);
    }
}
