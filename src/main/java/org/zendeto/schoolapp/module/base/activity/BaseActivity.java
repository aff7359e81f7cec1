/*
 * Base activity that builds every screen in a fixed order: window styling, registering with the
 * application, inflating the subclass layout, a pre-content hook, binding views, then the create
 * or recreate hook, the intent, toolbar, view and data hooks, and finally optional event-bus
 * registration. It also implements the shared view contract for loading, empty, error and login
 * states by switching an optional empty layout and a lazily created loading dialog. onDestroy
 * undoes the view binding, the dialog and the event registration. Subclasses supply the layout id
 * and initViews and may override the other hooks.
 */
package org.zendeto.schoolapp.module.base.activity;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.SchoolApplication;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.module.base.util.BaseAccountUtil;
import org.zendeto.schoolapp.module.base.view.IBaseView;
import org.zendeto.schoolapp.module.user.activity.LoginActivity;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.CommonUtil;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.IntentUtil;
import org.zendeto.schoolapp.util.StatusBarCompat;
import org.zendeto.schoolapp.util.permission.PermissionUtils;
import org.zendeto.schoolapp.widget.EmptyLayout;
import org.zendeto.schoolapp.widget.LoadingDialog;
import org.greenrobot.eventbus.EventBus;

/**
 * @desc: activity基类
 */

public abstract class BaseActivity extends RxAppCompatActivity implements
		EmptyLayout.OnRetryListener, IBaseView {

	/**
	 * view的根布局
	 */
	protected View rootView;
	/**
	 * Returned by ButterKnife.bind in onCreate and released in onDestroy.
	 */
	private Unbinder mUnbinder;
	/**
	 * Bound as optional, so a layout without an empty_layout view leaves this null; every use
	 * checks for null first.
	 */
	@BindView(R.id.empty_layout)
	protected EmptyLayout mEmptyLayout;
	/**
	 * Cached first child of the content frame, looked up once by setFitSystemWindow.
	 */
	private View contentViewGroup;
	/**
	 * Must be set through setRegisterEvent before onCreate reaches its last step, for example in
	 * one of the init hooks, or registration is skipped; the same flag gates unregistration in
	 * onDestroy.
	 */
	private boolean registerEvent = false;
	/**
	 * Created on the first cancelable showLoading call and reused afterwards.
	 */
	protected LoadingDialog mLoadingDialog;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Styles the status bar before any content exists; subclasses can override setMyWindow to
		// change or skip this.
		setMyWindow();
		SchoolApplication.getInstance().addActivity(this);
		// With a null parent the root's own layout_ attributes are dropped, and setContentView
		// then gives it match-parent size.
		rootView = View.inflate(this, setResLayoutId(), null);
		// The hook runs before setContentView and before binding, so a subclass can add child
		// views here that ButterKnife will then find.
		onCreateRootView(rootView);
		setContentView(rootView);
		// 绑定view
		mUnbinder = ButterKnife.bind(this);
		// Only a bound empty layout gets this activity as its retry listener.
		if (mEmptyLayout != null) {
			mEmptyLayout.setRetryListener(this);
		}
		//如果状态还原
		if (savedInstanceState == null) {
			onNormalCreate();
		} else {
			// Runs only when the system passes saved state, and before the init hooks, so restored
			// values are available to them.
			onReCreate(savedInstanceState);
		}
		// 初始化意图
		initIntent();
		// 初始化标题栏
		initToolbar();
		// 初始化视图
		initViews();
		// 初始化数据
		initData();
		// Registration comes after all init hooks, so the flag may be set in any of them; the
		// isRegistered check avoids registering twice.
		if (registerEvent && !EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	protected void setMyWindow() {
		StatusBarCompat.compat(this, getResources().getColor(R.color.white));
		StatusBarCompat.setStatusBarMode(this, true);
	}

	/**
	 * On API 21 and up, lays content under a fully transparent status bar; on 19 and 20 only the
	 * translucent flag exists, so the bar is tinted rather than clear.
	 */
	protected void setStatusBarFullTransparent() {
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			// The translucent flag would override the transparent color, so it is cleared before
			// the color is set.
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			// setStatusBarColor only takes effect while this flag is set.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
		} else if (Build.VERSION.SDK_INT >= 19) {
			getWindow()
					.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}


	/**
	 * 如果为true,设置FitsSystemWindows将占位系统窗口InsetTop top最上边添加view 约束
	 *
	 * @param fitSystemWindow
	 */
	protected void setFitSystemWindow(boolean fitSystemWindow) {
		// Must be called after setContentView, since the content frame's first child is the root
		// view set there.
		if (contentViewGroup == null) {
			contentViewGroup = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
		}
		contentViewGroup.setFitsSystemWindows(fitSystemWindow);
	}

	@Override
	public void onRetry(int retryType) {
		// A retry from the no-login state opens the login screen; every other type puts the empty
		// layout back into loading.
		if (retryType == EmptyLayout.STATU_NO_LOGIN) {
			// 跳到登录界面
			IntentUtil.showIntent(this, LoginActivity.class);
		} else {
			if (mEmptyLayout != null) {
				mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
			}
		}
	}

	/**
	 * 根布局创建后、设置为内容视图前回调
	 *
	 * @param rootView
	 */
	protected void onCreateRootView(View rootView) {
	}

	protected void setRegisterEvent(boolean registerEvent) {
		this.registerEvent = registerEvent;
	}

	// 子类需要重写的方法
	protected void initToolbar() {
	}

	/**
	 * Runs before initToolbar, initViews and initData, so intent extras read here are ready for
	 * them.
	 */
	protected void initIntent() {
	}

	/**
	 * Called only for a fresh creation, before the init hooks.
	 */
	protected void onNormalCreate() {

	}

	protected void onReCreate(Bundle savedInstanceState) {

	}

	/**
	 * Always switches a present empty layout to loading, but shows the dialog only when cancelable
	 * is true; for example, showLoading(false) on a layout without empty_layout shows nothing at
	 * all.
	 */
	@Override
	public void showLoading(boolean cancelable) {
		if (mEmptyLayout != null) {
			mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
		}
		if (cancelable) {
			if (mLoadingDialog == null) {
				mLoadingDialog = new LoadingDialog(this);
			}
			mLoadingDialog.show();
		}
	}

	/**
	 * 开发者需重写的方法
	 */
	protected void initData() {
	}

	/**
	 * Either indicator may be absent; each is touched only if it exists, whether or not it is
	 * currently showing.
	 */
	@Override
	public void hideLoading() {
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
		if (mEmptyLayout != null) {
			mEmptyLayout.hide();
		}
	}

	/**
	 * Called from onCreate after views are bound, so bound fields can be used here.
	 */
	protected abstract void initViews();

	/**
	 * Returns the layout resource inflated as rootView in onCreate.
	 */
	protected abstract int setResLayoutId();

	/**
	 * mvp相关
	 */
	@Override
	public void showNotLogin(String errorMsg) {
		// Logs and toasts the message, opens login, then finishes this activity so back navigation
		// does not return to it.
		Logger.e("error:" + errorMsg);
		GlobalUtil.showToast(CommonUtil.getTextByHtml(errorMsg));
		IntentUtil.showIntent(this, LoginActivity.class);
		finish();
	}

	@Override
	public void showNetError() {
		// Only the dialog is dismissed; the empty layout keeps whatever state it had.
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
		GlobalUtil.showToast(getString(R.string.no_net2));
	}

	@Override
	public void onErrorCode(ResultEntity resultEntity) {
		// Clears both loading indicators first, then shows the server error; only a code equal to
		// BaseObserver.ACCOUNT_LOGGED_IN also shows the account-invalid dialog.
		hideLoading();
		GlobalUtil.showToast(CommonUtil.getTextByHtml(resultEntity.getError()));
		if (BaseObserver.ACCOUNT_LOGGED_IN == resultEntity.getCode()) {
			BaseAccountUtil.showAccountInvalidDialog(this);
		}
	}

	@Override
	public void showError(String errorMsg) {
		// Only logs, with no toast and no change to the layout.
		Logger.e("请求出错：" + errorMsg);
	}

	@Override
	public void showNoData() {
		// Without an empty layout the no-data state is not shown at all.
		if (mEmptyLayout != null) {
			mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
		}
	}

	@Override
	public <T> LifecycleTransformer<T> bindToLife() {
		// Ties an Rx stream to this activity's lifecycle through RxLifecycle, so the stream ends
		// at the matching lifecycle event.
		return bindToLifecycle();
	}

	/**
	 * 动态权限处理
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// The permission helper sees the result before the framework's default handling.
		PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// 解绑view
		if (mUnbinder != null) {
			// Unbinding clears the bound view fields such as mEmptyLayout, so later callbacks see
			// them as null.
			mUnbinder.unbind();
		}
		// Dismissing here keeps a showing dialog from outliving its window.
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
		// Unregisters under the same flag that was used for registering.
		if (registerEvent && EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * Exposes a view's layout-param width and height as int properties for ObjectAnimator; each
	 * setter calls requestLayout so the new size is applied.
	 */
	private class ViewWrapper {

		private View view;

		public ViewWrapper(View view) {
			this.view = view;
		}

		public int getWidth() {
			// Reads the layout-param value, which can be a special constant such as MATCH_PARENT
			// (-1) rather than measured pixels.
			return view.getLayoutParams().width;
		}

		public void setWidth(int width) {
			view.getLayoutParams().width = width;
			view.requestLayout();
		}

		public int getHeight() {
			return view.getLayoutParams().height;
		}

		public void setHeight(int h) {
			view.getLayoutParams().height = h;
			view.requestLayout();
		}
	}

	/**
	 * Animates size over 300 ms; propertyName must be "width" or "height" so ObjectAnimator finds
	 * the matching wrapper setter, and with a single value the start is read through the getter.
	 * Example: doAnim(v, "height", 0, 200) grows v from 0 to 200 px.
	 */
	public void doAnim(View target, String propertyName, int... values) {
		ObjectAnimator.ofInt(new ViewWrapper(target), propertyName, values).setDuration(300).start();
	}
}
