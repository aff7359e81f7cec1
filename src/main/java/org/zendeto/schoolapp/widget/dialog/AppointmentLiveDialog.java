/*
 * Shows a confirmation that a live stream was booked, with a share button that forwards to an
 * optional listener. The constructor stores the time before BaseDialog.onCreate runs initView,
 * which builds the message from it.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.util.StringUtils;

/**
 * 描述:预约直播成功弹窗
 *
 */
public class AppointmentLiveDialog extends BaseDialog {

    public AppointmentLiveDialog(Context context,String appointmentTime) {
        super(context);
        this.appointmentTime=appointmentTime;
    }

    @BindView(R.id.tv_content)
    TextView mTvContent;

    private AppointmentLiveDialogListener mAppointmentLiveDialogListener;

    public void setAppointmentLiveDialogListener(AppointmentLiveDialogListener appointmentLiveDialogListener) {
        mAppointmentLiveDialogListener = appointmentLiveDialogListener;
    }

    /**
     * The field initializer runs before the constructor body, so the constructor's value replaces
     * this empty default, and a null argument stays null.
     */
    private String appointmentTime="";


    @Override
    protected int getContentResId() {
        return R.layout.dialog_appointment_live;
    }

    @Override
    protected void initView() {
        // With a time T, the text is 您已成功预约, a line break, T, then 的直播; with an empty time, only
        // the first part appears.
        StringBuilder builder = new StringBuilder();
        builder.append("您已成功预约");
        if (StringUtils.isNotEmpty(appointmentTime)) {
            builder.append("\n");
            builder.append(appointmentTime);
            builder.append("的直播");
        }
        mTvContent.setText(builder);
    }

    /**
     * Does not dismiss the dialog; closing is left to the close icon, the outside tap or the
     * listener.
     */
    @OnClick(R.id.cfb_share)
    public void onShare() {
        if (mAppointmentLiveDialogListener != null) {
            mAppointmentLiveDialogListener.onShareLive();
        }
    }

    public interface AppointmentLiveDialogListener {
        void onShareLive();
    }

}
