/*
 * Non-cancelable dialog showing a progress bar, a percentage label and a message. onCreate
 * inflates the layout and binds the views, which happens on the first show, so setProgress and
 * setContentText work only after that.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.zendeto.schoolapp.R;

/**
 * 进度对话框
 */
public class ProgressDialog extends Dialog {

    @BindView(R.id.pb_version_progress)
    ProgressBar mPbProgress;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.tv_text)
    TextView tv_text;

    public ProgressDialog(Context context) {
        super(context);
    }

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ProgressDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);

        // Binding must follow setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setProgress(int progress) {
        mPbProgress.setProgress(progress);
        // For 42 the bar is set to 42 and the label reads 42%.
        mTvProgress.setText(progress + "%");
    }

    public void setContentText(String message) {
        tv_text.setText(message);
    }
}
