/*
 * Shows the teacher's three roll-call choices and reports the tapped one to a single registered
 * callback. The first two buttons both go through selectType, with 0 or 1; the third asks the
 * callback for sign records. Every tap dismisses the dialog before calling back, and with no
 * callback set a tap only closes it.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;

import org.zendeto.schoolapp.R;

/**
 * 讲师的点名弹窗：发起签到、发起签退或查看签到记录
 */
public class CourseSignDialog extends BaseDialog {

    private CourseSignSelectTypeCallback mCourseSignSelectTypeCallback;

    public CourseSignDialog(Context context) {
        super(context);
    }

    public void setmCourseSignSelectTypeCallback(CourseSignSelectTypeCallback courseSignSelectTypeCallback) {
        mCourseSignSelectTypeCallback = courseSignSelectTypeCallback;
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_course_sign;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_sign_in).setOnClickListener(v -> selectType(0));
        findViewById(R.id.tv_sign_out).setOnClickListener(v -> selectType(1));
        findViewById(R.id.tv_sign_note).setOnClickListener(v -> {
            dismiss();
            if (mCourseSignSelectTypeCallback != null) {
                mCourseSignSelectTypeCallback.getSignInfo();
            }
        });
    }

    /**
     * @param type 0:签到；1：签退
     */
    private void selectType(int type) {
        // The dialog is already dismissed when the callback runs, so it stays closed even if the
        // callback throws.
        dismiss();
        if (mCourseSignSelectTypeCallback != null) {
            mCourseSignSelectTypeCallback.CourseSignSelectTimeCallback(type);
        }
    }

    /**
     * The first method gets 0 from the first button and 1 from the second; getSignInfo takes no
     * arguments.
     */
    public interface CourseSignSelectTypeCallback {
        void CourseSignSelectTimeCallback(int type);

        void getSignInfo();
    }
}
