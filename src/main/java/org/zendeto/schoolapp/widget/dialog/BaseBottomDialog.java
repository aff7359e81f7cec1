/*
 * Base for dialogs that sit at the bottom of the screen. onCreate places a subclass layout, named
 * by getContentResId, inside a shared frame that has a title view, binds the ButterKnife fields,
 * and then calls initView. show() stretches the window to the full display width with a
 * transparent background and pins it to the bottom edge. Subclasses can use bound views only from
 * initView onward.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.util.GlobalUtil;

/**
 * 描述:底部基础弹窗
 *
 */
public abstract class BaseBottomDialog extends Dialog {

    protected Context mContext;
    protected TextView mTvTitle;

    private View contentView;
    private ViewGroup mViewGroup;
    protected View rootView;

    public BaseBottomDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared frame is inflated without a parent; the subclass layout is inflated for
        // fl_content and then added to it.
        rootView = View.inflate(getContext(), R.layout.dialog_base_bottom, null);
        mViewGroup = (ViewGroup) GlobalUtil.$(rootView, R.id.fl_content);
        contentView = GlobalUtil.inflate(getContentResId(), mViewGroup);
        mViewGroup.addView(contentView);
        mTvTitle = (TextView) GlobalUtil.$(rootView, R.id.tv_title);
        setContentView(rootView);
        // Binding runs after setContentView so that lookups in the decor view find the subclass
        // views, and initView runs after binding so those fields are set when it runs.
        ButterKnife.bind(this);

        initView();

    }

    /**
     * 得到contentView
     */
    public View getContentView() {
        return contentView;
    }

    @Override
    public void show() {
        // Window attributes are set after super.show(), which creates the dialog on the first call
        // and runs onCreate.
        super.show();
        Window window = getWindow();
        if (window == null) {
            return;
        }

        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.WHITE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams params = window.getAttributes();
        // The width is the display width in pixels, so the sheet spans the screen, and the height
        // wraps the content.
        params.width = getContext().getResources().getDisplayMetrics().widthPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * mTvTitle is assigned in onCreate, so setTitle and setTitleVisibility need the dialog to have
     * been created first.
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTitleVisibility(int isVisible) {
        mTvTitle.setVisibility(isVisible);
    }

    protected abstract int getContentResId();

    protected abstract void initView();

}
