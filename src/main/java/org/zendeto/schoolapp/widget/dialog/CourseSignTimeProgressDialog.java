/*
 * Bottom dialog shown while a sign-in or sign-out runs: a circular bar and a time label follow the
 * countdown, and a label shows how many people have signed. Tapping lr_layout or stv_ok only
 * dismisses; stv_close runs the end callback and then dismisses. Status values use 0 for sign-in
 * and anything else for sign-out, and they are passed separately to setSignStatus and setSignInfo.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.shape.view.ShapeTextView;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.SignPeopleEntity;
import org.zendeto.schoolapp.widget.CircleProgressBar;

/**
 * 签到倒计时
 *
 */
public class CourseSignTimeProgressDialog extends BaseBottomDialog {

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.cpb_result)
    CircleProgressBar cpb_result;
    @BindView(R.id.stv_ok)
    ShapeTextView stv_ok;
    @BindView(R.id.stv_close)
    ShapeTextView stv_close;

    private Context context;
    private CourseSignOutCallback mCourseSignOutCallback;
    private String time;

    public CourseSignTimeProgressDialog(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected int getContentResId() {
        return R.layout.dialog_course_sign_time_progress;
    }

    @Override
    protected void initView() {
        setTitleVisibility(View.GONE);
        cpb_result.setMax(100);
        cpb_result.setProgress(0);
    }


    /**
     * Both ids map to this one method, so tapping either view just closes the dialog.
     */
    @OnClick({R.id.lr_layout, R.id.stv_ok})
    public void onLr_layout() {
        dismiss();
    }

    /**
     * Runs the end callback before dismissing; closing by any other route skips it.
     */
    @OnClick(R.id.stv_close)
    public void onStv_close() {
        if (mCourseSignOutCallback != null) {
            mCourseSignOutCallback.CourseSignSelectTimeCallback();
        }
        dismiss();
    }

    public void setSignStatus(int status) {
        if (status == 0) {
            stv_close.setText("结束签到");
        } else {
            stv_close.setText("结束签退");
        }
    }

    public void setSignInfo(SignPeopleEntity entity, int status) {
        // Example: num 12 with status 0 gives "已签到12人"; any nonzero status gives "已签退12人".
        tv_num.setText("已" + (status == 0 ? "签到" : "签退") + entity.getNum() + "人");
    }

    public void setmCourseSignOutCallback(CourseSignOutCallback mCourseSignOutCallback) {
        this.mCourseSignOutCallback = mCourseSignOutCallback;
    }

    /**
     * Same 0–100 scaling as the bar's max: progress 30 of max 120 gives 25.
     */
    public void setProgress(long progress, long max, String time) {
        cpb_result.setProgress((int) (progress * 100.f / max));
        tv_time.setText(time);
    }

    public interface CourseSignOutCallback {
        public void CourseSignSelectTimeCallback();
    }
}
