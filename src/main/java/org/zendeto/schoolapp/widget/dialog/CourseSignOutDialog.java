/*
 * Shows a countdown as a ring and a seconds label. The caller drives it: first setMaxProgress,
 * then setTimeText with each remaining second.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.widget.CircleProgressBar;

/**
 * 点名结束弹窗：倒计时几秒后自动关闭
 */
public class CourseSignOutDialog extends BaseDialog {

    private CircleProgressBar mCpbResult;
    private TextView mTvTime;

    public CourseSignOutDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_course_sign_out;
    }

    @Override
    protected void initView() {
        mCpbResult = findViewById(R.id.cpb_result);
        mTvTime = findViewById(R.id.tv_time);
    }

    /**
     * 倒计时总秒数，圆环从满开始
     */
    public void setMaxProgress(int maxProgress) {
        // The max is set before the progress, so the first value fills the ring: max 10, then
        // progress 10.
        mCpbResult.setMax(maxProgress);
        setTimeText(maxProgress);
    }

    /**
     * 剩余秒数
     */
    public void setTimeText(long second) {
        // Uses views found in initView, so this and setMaxProgress only work after it has run.
        mTvTime.setText(second + "s");
        mCpbResult.setProgress(second);
    }
}
