/*
 * Base for centered card dialogs. onCreate places a subclass layout, named by getContentResId,
 * inside a shared frame with a close icon and an outer area, binds the ButterKnife fields, wires
 * the close and outside clicks, and then calls initView. Because initView runs last, subclasses
 * can replace those click listeners. show() widens the window to the display width, with
 * wrap-content height and a transparent background.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.util.GlobalUtil;

/**
 * 描述:弹窗基类
 *
 */
public abstract class BaseDialog extends Dialog {

    protected Context mContext;
    protected ImageView mIvClose;
    protected View mContentView;

    ViewGroup mViewGroup;
    private ViewGroup mGvBase;
    protected View rootView;
    /**
     * Kept because the outer-area click handler reads it; it holds the same value passed to
     * setCanceledOnTouchOutside.
     */
    protected boolean canceledOnOutside;


    public BaseDialog(Context context) {
        this(context, true);
    }

    public BaseDialog(Context context, boolean canceledOnOutside) {
        // Every subclass gets the corner_dlg style, since the one-argument constructor also passes
        // through here.
        super(context, R.style.corner_dlg);
        setCanceledOnTouchOutside(canceledOnOutside);
        this.canceledOnOutside = canceledOnOutside;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(getContext(), R.layout.dialog_base, null);
        mViewGroup = (ViewGroup) GlobalUtil.$(rootView, R.id.cv_content);
        mIvClose = (ImageView) GlobalUtil.$(rootView, R.id.iv_close);
        mGvBase = (ViewGroup) GlobalUtil.$(rootView, R.id.cl_base);
        mContentView = GlobalUtil.inflate(getContentResId(), mViewGroup);
        mViewGroup.addView(mContentView);
        setContentView(rootView);
        ButterKnife.bind(this);
        mIvClose.setOnClickListener(view -> dismiss());
        // A tap on the outer layout closes the dialog only when canceledOnOutside is true.
        mGvBase.setOnClickListener(view -> {
            if (canceledOnOutside) {
                dismiss();
            }
        });
        // swallows clicks so they do not reach the outside area
        mViewGroup.setOnClickListener(view -> {

        });

        initView();

    }

    @Override
    public void show() {
        // super.show() runs first because it creates the dialog and runs onCreate on the first
        // call; the window changes below apply to the shown window.
        super.show();
        Window window = getWindow();
        if (window == null) {
            return;
        }

        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.WHITE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getContext().getResources().getDisplayMetrics().widthPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    protected abstract int getContentResId();

    protected abstract void initView();

}
