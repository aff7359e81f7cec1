/*
 * Sends a popup banner count to the member API, with the user token, banner id and type. It then
 * posts a RecordShareEvent on the default EventBus when a response arrives.
 */
package org.zendeto.schoolapp.module.main.utils;

import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.share.RecordShareEvent;
import org.zendeto.schoolapp.network.RetrofitHelper;
import org.zendeto.schoolapp.network.api.MemberApi;
import org.greenrobot.eventbus.EventBus;

public class HomeUtil {

    /**
     * Created on first use and reused by every later call.
     */
    private static MemberApi sMemberApi;

    public static void popupBannerCount(String id, String type) {
        if (null == sMemberApi) {
            sMemberApi = RetrofitHelper.create(MemberApi.class);
        }
        sMemberApi.popupBannerCount(UserManager.instance.getUserToken(), id, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        // Posted for any response, whatever its content.
                        EventBus.getDefault().post(new RecordShareEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; no event is posted, so subscribers never see
                        // failed counts.
                        Logger.e("获取富文本地址并计数访问" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {}
                });
    }
}
