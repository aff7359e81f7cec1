/*
 * Base fragment that inflates a subclass layout, binds its views, and implements the shared view
 * callbacks for loading, empty, error and not-logged-in states. onCreateView runs the hooks in a
 * fixed order: onCreateRootView before binding, then initArguments, initData and initViews.
 * initActivityData waits until onActivityCreated. The optional empty layout and a lazily created
 * loading dialog carry the visible state. EventBus registration follows the registerEvent flag,
 * which must be set before onCreateView to register and is checked again in onDestroyView to
 * unregister.
 */
package org.zendeto.schoolapp.module.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.module.base.activity.BaseActivity;
import org.zendeto.schoolapp.module.base.util.BaseAccountUtil;
import org.zendeto.schoolapp.module.base.view.IBaseView;
import org.zendeto.schoolapp.module.user.activity.LoginActivity;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.CommonUtil;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.IntentUtil;
import org.zendeto.schoolapp.widget.EmptyLayout;
import org.zendeto.schoolapp.widget.LoadingDialog;
import org.greenrobot.eventbus.EventBus;

/**
 * @desc 基础Fragment
 */

public abstract class BaseFragment extends RxFragment implements IBaseView,
        EmptyLayout.OnRetryListener {

    protected BaseActivity mContext;
    @BindView(R.id.empty_layout)
    protected EmptyLayout mEmptyLayout;
    private LoadingDialog mLoadingDialog;
    private Unbinder mUnbinder;
    private int mNoDataImageRes = -1;
    private int mNoDataImageWidth = -1;
    private int mNoDataImageHeight = -1;
    private boolean registerEvent = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException here.
        mContext = (BaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout attributes from the XML are not resolved
        // against the container.
        View rootView = inflater.inflate(setResLayoutId(), null);
        // 可以自定义例行配置，如切换皮肤
        onCreateRootView(rootView);
        // Binding happens after onCreateRootView, so that hook cannot use bound fields and must
        // find views on rootView itself.
        mUnbinder = ButterKnife.bind(this, rootView);
        // The empty layout is bound as optional, so layouts without it skip retry handling.
        if (null != mEmptyLayout) {
            mEmptyLayout.setRetryListener(this);
        }
        initArguments();
        initData();
        initViews();
        // The isRegistered check keeps a recreated view from registering the same fragment twice.
        if (registerEvent) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

        return rootView;
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 初始化活动需要的数据
        initActivityData();
    }

    /**
     * 设置是否注册eventbus
     */
    protected void setRegisterEvent(boolean isRegisterEvent) {
        registerEvent = isRegisterEvent;
    }

    /**
     * 约定用于设置Root布局的背景色等
     *
     * @param rootView 根视图
     */
    protected void onCreateRootView(View rootView) {
    }

    /**
     * 设置布局文件
     */
    protected abstract int setResLayoutId();

    /**
     * 初始化UI
     */
    protected abstract void initViews();

    /**
     * 获取Activity传递过来的参数
     */
    protected void initArguments() {
    }

    /**
     * 初始化活动需要的数据
     */
    protected void initActivityData() {
    }

    @Override
    public void showLoading(boolean refreshing) {
        if (mEmptyLayout != null) {
            // The empty layout shows loading; the dialog is added only for refreshes.
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
        if (refreshing) {
            if (mLoadingDialog == null) {
                // Created on the first refreshing call and reused afterwards; onDestroyView
                // dismisses it.
                mLoadingDialog = new LoadingDialog(getContext());
            }
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.hide();
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showNetError() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        GlobalUtil.showToast(GlobalUtil.getResStr(R.string.no_net2));
    }

    /**
     * 错误代码信息处理
     */
    @Override
    public void onErrorCode(ResultEntity resultEntity) {
        hideLoading();
        // The error text may contain HTML, so it is converted before being shown as a toast.
        GlobalUtil.showToast(CommonUtil.getTextByHtml(resultEntity.getError()));
        // 5015:账号失效
        if (BaseObserver.ACCOUNT_LOGGED_IN == resultEntity.getCode()) {
            BaseAccountUtil.showAccountInvalidDialog(mContext);
        }
    }

    @Override
    public void showError(String error) {
        Logger.e("请求出错：" + error);
    }

    @Override
    public void showNoData() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
            // Width and height are used only when all three values are set. Setting just the image
            // keeps its natural size, and with no image set the layout keeps its own default.
            if (mNoDataImageRes != -1 && mNoDataImageWidth != -1 && mNoDataImageHeight != -1) {
                // 设置图片大小
                mEmptyLayout.setEmptyImage(mNoDataImageRes, mNoDataImageWidth, mNoDataImageHeight);
                return;
            }
            if (mNoDataImageRes != -1) {
                mEmptyLayout.setEmptyImage(mNoDataImageRes);
            }
        }

    }

    /**
     * 设置无数据文字
     */
    protected void setNoDataText(String text) {
        // Unlike the other helpers this does not check mEmptyLayout, so it needs a layout
        // containing empty_layout and must run after binding.
        mEmptyLayout.setEmptyMessage(text);
    }


    /**
     * 设置无数据图片
     *
     * @param imageRes 图片资源
     */
    protected void setNoDataImage(int imageRes) {
        mNoDataImageRes = imageRes;
    }

    /**
     * 设置无数据图片
     *
     * @param imageRes 图片资源
     * @param width    图片宽
     * @param height   图片高
     */
    public void setNoDataImage(int imageRes, int width, int height) {
        setNoDataImage(imageRes);
        mNoDataImageWidth = width;
        mNoDataImageHeight = height;
    }

    @Override
    public void showNotLogin(String error) {
        Logger.e("isTouristLogin" + false);
        GlobalUtil.showToast(CommonUtil.getTextByHtml(error));
        // Opens the login screen and finishes the host activity, so going back does not return to
        // this screen.
        IntentUtil.showIntent(mContext, LoginActivity.class);
        getActivity().finish();
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // Streams composed with this transformer end with the fragment's lifecycle, which the
        // IBaseView callers rely on.
        return this.bindToLifecycle();
    }

    @Override
    public void onRetry(int type) {
        // No login opens login; other types switch the empty layout back to loading.
        if (type == EmptyLayout.STATU_NO_LOGIN) {
            IntentUtil.showIntent(mContext, LoginActivity.class);
        } else if (null != mEmptyLayout) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mEmptyLayout, so later state callbacks skip the empty layout instead of
        // touching views that are gone.
        mUnbinder.unbind();
        if (null != mLoadingDialog) {
            mLoadingDialog.dismiss();
        }
        // 反注册
        if (registerEvent) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }
}
