/*
 * Base presenter that runs RxJava requests for a view of type T. Each helper adds a network retry,
 * subscribes on the io scheduler and delivers results on the Android main thread. request and
 * requestTwoZip also compose the view's bindToLife transformer, so the view's lifecycle can end
 * them. request2 does not, so its subscription is not tied to the view. checkVersion and
 * getCurrentMember build on these helpers with CommonModel calls: the version path ends in no
 * prompt, a toast, a normal dialog or a forced dialog, and the member path stores the first user
 * returned and posts an update event.
 */
package org.zendeto.schoolapp.module.base.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.common.VersionInfoEntity;
import org.zendeto.schoolapp.entity.user.UserEntity;
import org.zendeto.schoolapp.event.mine.UpDateUserInfoEvent;
import org.zendeto.schoolapp.module.base.view.IBaseView;
import org.zendeto.schoolapp.module.common.model.CommonModel;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.network.RetryWhenNetworkException;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.SharePreferenceUtil;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.zendeto.schoolapp.util.version.UpdataUtils;
import org.zendeto.schoolapp.widget.dialog.VersionDialog;
import org.greenrobot.eventbus.EventBus;

public class BasePresenter<T extends IBaseView> {
    /**
     * These three values are passed unchanged to every RetryWhenNetworkException built below, so
     * editing them changes retry behaviour for all three request helpers at once.
     */
    private static final int retryCount = 1;          // 重试次数
    private static final long retryDelay = 100;       // 延迟
    private static final long retryIncreaseDelay = 10; // 叠加延迟

    /**
     * The view from the constructor; the helpers call its bindToLife and each BaseObserver created
     * here is given it too.
     */
    public T mIBaseView;
    protected CommonModel mCommonModel;
    protected final Gson mGson;

    public BasePresenter(T view) {
        this.mIBaseView = view;
        mCommonModel = new CommonModel();
        mGson = new Gson();
    }

    /**
     * Lifecycle-bound request: the composed transformer lets the view end the subscription, and
     * observeOn puts the observer's callbacks on the main thread so it may update views. The raw
     * Observer type means its element type is not checked against the observable.
     */
    protected void request(Observable<?> observable, Observer observer) {
        observable.retryWhen(new RetryWhenNetworkException(retryCount, retryDelay, retryIncreaseDelay))
                .compose(mIBaseView.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same chain as request but without bindToLife; getCurrentMember uses it, so saving user info
     * and posting the event do not depend on the calling view still being alive.
     */
    protected void request2(Observable<?> observable, Observer observer) {
        observable.retryWhen(new RetryWhenNetworkException(retryCount, retryDelay, retryIncreaseDelay))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Pairs items from o1 and o2 through s, and the observer gets one R for each pair. Because
     * retryWhen sits after zip, a failure in either source fails the zip and a retry resubscribes
     * to both sources.
     */
    protected <T1, T2, R> void requestTwoZip(Observable<T1> o1,
                                 Observable<T2> o2,
                                 BiFunction<T1, T2, R> s,
                                 Observer<R> observer) {
        Observable.zip(o1, o2, s)
                .retryWhen(new RetryWhenNetworkException(retryCount, retryDelay, retryIncreaseDelay))
                .compose(mIBaseView.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 检查版本号
     *
     * @param isUsuallyClick 是否是点击事件 false 不是
     */
    public void checkVersion(Context context, boolean isUsuallyClick) {
        Observable observable = mCommonModel.checkVersion();
        BaseObserver baseObserver = new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity baseResult) {
                List<VersionInfoEntity> versionInfoEntities = baseResult.getData();
                // Only the first entry of the returned list is used. When ValidationUtil reports
                // the list empty, the already-latest toast is shown, even for an automatic check.
                if (!ValidationUtil.isEmpty(versionInfoEntities)) {
                    setVersionInfo(context, isUsuallyClick, versionInfoEntities.get(0));
                } else {
                    GlobalUtil.showToast(GlobalUtil.getResStr(R.string.already_new_version));
                }
            }
        };
        request(observable, baseObserver);
    }

    /**
     * A manual check (isUsuallyClick true) opens the normal dialog whenever hasNewVersion is true,
     * even for a version the user cancelled before, and otherwise shows a toast. An automatic
     * check never shows a toast.
     */
    private void setVersionInfo(Context context, boolean isUsuallyClick, VersionInfoEntity versionInfoEntity) {
        if (isUsuallyClick) {
            if (UpdataUtils.hasNewVersion(versionInfoEntity)) {
                checkVersionUpdate(context, versionInfoEntity, true);
            } else {
                GlobalUtil.showToast(GlobalUtil.getResStr(R.string.already_new_version));
            }
        } else {
            if (ValidationUtil.isEmpty(versionInfoEntity)) {
                return;
            }
            // The saved value defaults to "1.0" when nothing is stored. Only the normal-update
            // branch below compares against it; the forced branch ignores it.
            String cancelVersion = (String) SharePreferenceUtil
                    .get("new_version", "1.0");// 获取最新版本号
            // For automatic checks, an app state of "6" means a normal update. Any state that
            // parses to a number above 6 opens the forced dialog, but only when hasNewVersion
            // reports a newer version.
            if (!"6".equals(versionInfoEntity.getAppState())) {
                // Stays 10000 when the state is empty or can't be parsed, and 10000 is above 6.
                // For example, a state of "abc" still opens the forced dialog when a newer
                // version exists.
                int appState = 10000; // 一个默认值，只要不等于普通升级值或强制升级值
                if (!ValidationUtil.isEmpty(versionInfoEntity.getAppState())) {
                    try {
                        appState = Integer.parseInt(versionInfoEntity.getAppState());
                    } catch (Exception e) {
                        Logger.e("版本更新error:" + e.getLocalizedMessage());
                    }
                }
                if (appState > Integer.parseInt("6") && UpdataUtils.hasNewVersion(versionInfoEntity)) {
                    checkVersionUpdate(context, versionInfoEntity, false);
                }
            } else {
                if (UpdataUtils.hasNewVersion(versionInfoEntity)) {
                    // Example: the server reports "2.1" and new_version holds "2.1", so nothing is
                    // shown; if it holds "1.0", the normal dialog opens. getAppVersion must be
                    // non-null here because equals is called on it.
                    if (versionInfoEntity.getAppVersion().equals(cancelVersion)) {
                        // 用户点击取消的版本就不提示了
                        return;
                    }
                    checkVersionUpdate(context, versionInfoEntity, true);
                }
            }
        }
    }


    /**
     * 检查版本信息是否需要升级
     *
     * @param isNormal          true为普通升级，false为强制升级
     */
    protected void checkVersionUpdate(Context context, VersionInfoEntity versionInfoEntity,
                                      boolean isNormal) {
        // isNormal chooses the dialog mode. This method only builds and shows the dialog, and
        // since it is protected a subclass can override how update prompts appear.
        VersionDialog updateDialog = new VersionDialog(context, isNormal, versionInfoEntity);
        updateDialog.show();
    }

    /**
     * 获取当前用户信息
     */
    public void getCurrentMember() {
        Observable observable = mCommonModel.getCurrentMember();
        BaseObserver baseObserver = new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity baseResult) {
                List<UserEntity> userInfo = baseResult.getData();
                // Only the first user in the list is saved. An empty result leaves the stored info
                // untouched and posts no event. The event is posted after saving, so subscribers
                // read the new data.
                if (!ValidationUtil.isEmpty(userInfo)) {
                    UserManager.instance.saveUserInfo(userInfo.get(0));
                    // 更新个人信息页面数据
                    EventBus.getDefault().post(new UpDateUserInfoEvent());
                }
            }
        };
        request2(observable, baseObserver);
    }

    /**
     * Reads UserManager on each call, the same way as BaseModel.getUserId.
     */
    protected String getUserId() {
        return UserManager.instance.getUserId();
    }
}
