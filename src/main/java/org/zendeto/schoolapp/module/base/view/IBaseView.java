/*
 * Screen callbacks for errors, login state, loading and empty data, plus bindToLife, whose
 * transformer BasePresenter composes into lifecycle-bound requests.
 */
package org.zendeto.schoolapp.module.base.view;

import com.trello.rxlifecycle2.LifecycleTransformer;

import org.zendeto.schoolapp.entity.common.ResultEntity;

/**
 * 描述：view基类
 *
 */

public interface IBaseView {

    void onErrorCode(ResultEntity baseResult);

    void showNotLogin(String msg);

    void showLoading(boolean isChange);

    void hideLoading();

    void showNoData();

    void showError(String msg);

    void showNetError();

    <T> LifecycleTransformer<T> bindToLife();
}
