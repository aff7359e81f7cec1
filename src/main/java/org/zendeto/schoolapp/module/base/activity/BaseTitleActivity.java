/*
 * Title-bar base activity with a fixed root layout holding a toolbar and a content frame. The
 * subclass layout from getContentResId is inflated into that frame before views are bound, so the
 * subclass's own bound fields resolve. The navigation button finishes the activity by default, and
 * setters cover title text, title color, the navigation icon, a menu and an edge-to-edge
 * background.
 */
package org.zendeto.schoolapp.module.base.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.StatusBarUtil2;

/**
 * @desc: 带有toolbar的activity基类
 */

public abstract class BaseTitleActivity extends BaseActivity {

	@BindView(R.id.fl_toolbar)
	FrameLayout mFlToolbar;
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.toolbar)
	Toolbar mToolbar;

	FrameLayout mFrameLayout;
	protected View mContentView;

	@Override
	protected void onCreateRootView(View rootView) {
		mFrameLayout = (FrameLayout) GlobalUtil.$(rootView, R.id.fl_content);
		int contentResId = getContentResId();
		mContentView = GlobalUtil.inflate(contentResId, mFrameLayout);
		// Added here rather than in initViews so the content exists before ButterKnife binds.
		mFrameLayout.addView(mContentView);
	}

	@Override
	protected void initViews() {
		// Default back action; setLeftMenu with a listener replaces it.
		mToolbar.setNavigationOnClickListener(v -> {
				finish();
		});
	}

	protected void setTitle(String title) {
		mTvTitle.setText(title);
	}

	protected void setTitleTextColor(int color) {
		mTvTitle.setTextColor(color);
	}

	protected void setLeftMenu(int resId) {
		mToolbar.setNavigationIcon(resId);
	}

	protected void setLeftMenu(int resId, View.OnClickListener listener) {
		mToolbar.setNavigationIcon(resId);
		mToolbar.setNavigationOnClickListener(listener);
	}

	protected void setTitleBgDrawableRes(int drawableRes) {
		// Moves the background from the toolbar to its outer frame, makes the status bar
		// translucent, then pads the frame by the status-bar height, which keeps the title below
		// the bar while the drawable fills behind it.
		mToolbar.setBackgroundResource(R.color.transform);
		//让状态栏透明
		StatusBarUtil2.setTranslucentStatus(BaseTitleActivity.this);
		mFlToolbar.setBackgroundResource(drawableRes);
		int statusBarHeight = StatusBarUtil2.getStatusBarHeight(BaseTitleActivity.this);
		mFlToolbar.setPadding(0, statusBarHeight, 0, 0);
	}

	protected void setMenuRes(int menuRes, Toolbar.OnMenuItemClickListener listener) {
		mToolbar.inflateMenu(menuRes);
		mToolbar.setOnMenuItemClickListener(listener);
	}

	protected abstract int getContentResId();

	@Override
	protected int setResLayoutId() {
		return R.layout.activity_base_title;
	}
}
