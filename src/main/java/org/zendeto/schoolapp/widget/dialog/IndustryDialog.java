/*
 * Bottom-anchored two-wheel picker. The first wheel lists the keys of the map given to setData,
 * and the second lists the values of the chosen key. Choosing in the first wheel refills the
 * second from a static map shared by all instances, then resets the second choice to its first
 * item, or to an empty string if there are no values. The sure button reports both choices and the
 * reset button reports a reset; both close the dialog. setData writes to the bound wheels, so it
 * needs the dialog to be created first.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.util.ValidationUtil;

public class IndustryDialog extends Dialog implements WheelPicker.OnItemSelectedListener {

    /**
     * Static, so data from every instance and every setData call stays merged; a repeated key
     * replaces its list.
     */
    private static HashMap<String, List<String>> ALL_DATA;

    static {
        ALL_DATA = new HashMap<>();
    }
    @BindView(R.id.tv_reset)
    TextView mTvReset;
    @BindView(R.id.tv_sure)
    TextView mTvSure;

    @BindView(R.id.wp_first)
    WheelPicker mWpFirst;
    @BindView(R.id.wp_second)
    WheelPicker mWpSecond;
    private ArrayList<String> firstList = new ArrayList<>();
    private ArrayList<String> secondList = new ArrayList<>();
    private String mSelectFirst;
    private String mSelectSecond;
    private OnSureClickListener mOnSureClickListener;

    public IndustryDialog(Context context) {
        super(context, R.style.dlg_style);
        // The window spans the bottom edge with no decor padding and a transparent background, so
        // only the layout's own drawing shows.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_industry);
        // Binding must follow setContentView, because the lookup searches the content just set.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mWpFirst.setOnItemSelectedListener(this);
        mWpSecond.setOnItemSelectedListener(this);
    }

    /**
     * Null input is ignored. Keys are appended in HashMap iteration order, which need not match
     * the caller's order. Example: {A:[a1,a2]} fills the wheels with A and a1,a2, selecting A and
     * a1.
     */
    public void setData(HashMap<String, List<String>> allWork) {
        if (allWork == null) {
            return;
        }
        ALL_DATA.putAll(allWork);
        for (Map.Entry<String, List<String>> entry : allWork.entrySet()) {
            String key = entry.getKey();
            firstList.add(key);
        }
        // For an empty map mSelectFirst stays null; allWork.get(null) then returns null unless a
        // null key exists, and the second wheel stays empty.
        if (!ValidationUtil.isEmpty(firstList)) {
            mSelectFirst = firstList.get(0);
        }
        mWpFirst.setData(firstList);
        List<String> strings = allWork.get(mSelectFirst);
        if (!ValidationUtil.isEmpty(strings)) {
            secondList.addAll(strings);
        }
        mWpSecond.setData(secondList);
        if (!ValidationUtil.isEmpty(secondList)) {
            mSelectSecond = secondList.get(0);
        }
    }

    /**
     * Reuses secondList in place. Example: a key with no values leaves the second wheel empty and
     * sets mSelectSecond to "" rather than null.
     */
    private void updateSecondData(String first) {
        secondList.clear();
        if (!ValidationUtil.isEmpty(ALL_DATA.get(first))) {
            secondList.addAll(ALL_DATA.get(first));
            mWpSecond.setData(secondList);
        } else {
            mWpSecond.setData(secondList);
        }
        if (!ValidationUtil.isEmpty(secondList)) {
            mSelectSecond = secondList.get(0);
        } else {
            mSelectSecond = "";
        }
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // The wheel's id tells which one fired. A first-wheel change must refresh the second, or
        // mSelectSecond could belong to another key.
        switch (picker.getId()) {
            case R.id.wp_first:
                mSelectFirst = (String) data;
                updateSecondData(mSelectFirst);
                break;
            case R.id.wp_second:
                // The wheels hold String lists, so the item is a String.
                mSelectSecond = (String) data;
                break;
        }
    }

    public void setSureClickListener(OnSureClickListener onSureClickListener) {
        mOnSureClickListener = onSureClickListener;
    }

    @OnClick({R.id.tv_reset, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                // Reset tells the listener without passing any selection, then closes the dialog.
                if (mOnSureClickListener != null) {
                    mOnSureClickListener.onResetClick();
                }
                dismiss();
                break;
            case R.id.tv_sure:
                if (mOnSureClickListener != null) {
                    // Sends the current choices: null if setData never ran or gave no values, and
                    // "" after picking a key with no values.
                    mOnSureClickListener.onSureClick(mSelectFirst, mSelectSecond);
                }
                dismiss();
                break;
        }
    }

    public interface OnSureClickListener {
        void onSureClick(String firstSelect, String secondSelect);

        void onResetClick();
    }
}
