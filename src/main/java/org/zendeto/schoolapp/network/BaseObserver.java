/*
 * Observes ResultEntity responses and dispatches them to the bound view and to subclass hooks,
 * sharing its status and error codes with the list observer. onSubscribe picks the loading style,
 * and onNext sends success to onSuccess and splits failures into not-logged-in, onRec or
 * onErrorCode. onError(Throwable) maps exceptions to messages for onError(String), and onComplete
 * hides loading. The showErrorCode flag decides whether the view's generic error displays run.
 */
package org.zendeto.schoolapp.network;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.module.base.view.IBaseView;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * @desc 观察者
 * 
 */

public abstract class BaseObserver<T> implements Observer<ResultEntity<T>> {
	/**
	 * The status values only choose the loading style. 2000 and 5005 are compared with result
	 * codes, and 1001 to 1004 are local failure classes used by onException.
	 */
	public static final int STATUS_NO_LOADING = 100;
	public static final int STATUS_NORMAL = 200;
	public static final int SUCCESS = 2000;
	public static final int ACCOUNT_UNLOGIN = 5005;//未登录
	public static final int ACCOUNT_LOGGED_IN = 5015;//账户在其它设备登录，被迫下线
	public static final int PARSE_ERROR = 1001;
	public static final int BAD_NETWORK = 1002;
	public static final int CONNECT_ERROR = 1003;
	public static final int CONNECT_TIMEOUT = 1004;
	/**
	 * Constructors that take no status leave this at STATUS_NO_LOADING. That includes the
	 * single-argument one, which also keeps showErrorCode true.
	 */
	private int mStatus = STATUS_NO_LOADING;

	protected IBaseView view;
	private boolean mShowErrorCode = true;//true 错误码统一处理   false 涉及对code 单独有逻辑

	public BaseObserver(IBaseView view, int status, boolean showErrorCode) {
		this.view = view;
		this.mStatus = status;
		this.mShowErrorCode = showErrorCode;
	}

	public BaseObserver(IBaseView view, int status) {
		this.view = view;
		this.mStatus = status;
	}

	public BaseObserver(IBaseView view, boolean showErrorCode) {
		this.view = view;
		this.mShowErrorCode = showErrorCode;
	}

	public BaseObserver(IBaseView view) {
		this(view,true);
	}

	/**
	 * 订阅
	 *
	 * @param disposable
	 */
	@Override
	public void onSubscribe(Disposable disposable) {
		try {
			if (view != null) {//如果绑定了视图，加载时显示登陆条
				if (STATUS_NORMAL == mStatus) {
					view.showLoading(true);
				} else if (STATUS_NO_LOADING == mStatus) {
					view.showLoading(false);//加载时不显示登陆条
				}
			}
		} catch (Exception e) {
			if (view != null) {
				view.hideLoading();
			}
			onError(e.toString());
			e.printStackTrace();
		}
	}

	@Override
	public void onNext(ResultEntity resultEntity) {

		try {
			if (resultEntity.getCode() == SUCCESS && resultEntity.isSuccess()) {//如果返回是成功的
				onSuccess(resultEntity);//这里直接返回获得的Result
			}else {//不成功
				// All failure handling sits inside this view check, so with no view a failed
				// result reaches none of the hooks.
				if (view != null) {
					view.hideLoading();//进度条消失
					if (resultEntity.getCode() == ACCOUNT_UNLOGIN) { //5005 未登录
						view.showNotLogin(resultEntity.getError());
					}else{

						// A non-null repData sends the whole result to onRec and skips both
						// error-code calls.
						if (resultEntity.getRepData()!=null) {//如果body中repData对象不为空，返回整个Result 交给子类对象处理，继承重写该方法
							onRec(resultEntity);
						} else {//正常直接返回 error 信息
							// When false, view.onErrorCode is skipped, but the subclass's
							// onErrorCode still runs.
							if (mShowErrorCode){
								view.onErrorCode(resultEntity);
							}
							onErrorCode(resultEntity);//其他key错误
						}
					}
				}
			}
		} catch (Exception e) {
			if (view != null) {
				view.hideLoading();
			}
			onError(e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * error 统一解析方法子类中重写onError 就可以了
	 * @param e
	 */
	@Override
	public void onError(Throwable e) {
		if (view != null) {
			view.hideLoading();
			// A bound view always gets hideLoading; it gets showNetError only when showErrorCode
			// is true.
			if (mShowErrorCode){//显示网络错误是统一处理
				view.showNetError();//显示网络错误
			}
		}
		if (e instanceof HttpException) {
			onException(BAD_NETWORK, e);
		} else if (e instanceof ConnectException || e instanceof UnknownHostException) {
			onException(CONNECT_ERROR, e);
		} else if (e instanceof InterruptedIOException) {
			onException(CONNECT_TIMEOUT, e);
		} else if (e instanceof JsonParseException
				|| e instanceof JSONException
				|| e instanceof ParseException) {
			onException(PARSE_ERROR, e);
		} else {
			if (e != null) {
				onError(e.toString());
			} else {
				onError("未知错误");
			}
		}
		if (view != null && e != null) {
			view.showError(e.getLocalizedMessage());
		}
	}

	/**
	 * 完成时，隐藏加载框
	 */
	@Override
	public void onComplete() {
		if (view != null) {
			view.hideLoading();//完成进度条消失
		}
	}

	/**
	 * Empty hooks; subclasses override them to act on failure codes or repData.
	 */
	public void onErrorCode(ResultEntity resultEntity) {

	}

	public void onRec(ResultEntity resultEntity){

	}

	/**
	 * The default logs through Logger; subclasses may override it to show the message.
	 */
	public void onError(String e) {
		Logger.e(e);
	}

	public abstract void onSuccess(ResultEntity<T> resultEntity);

	private void onException(int type, Throwable e) {
		switch (type) {
			case CONNECT_ERROR:
				onError("连接错误," + e.getCause() + e.getMessage());
				break;
			case CONNECT_TIMEOUT:
				onError("连接超时," + e.getCause() + e.getMessage());
				break;
			case BAD_NETWORK:
				onError("网络问题," + e.getCause() + e.getMessage());
				break;
			case PARSE_ERROR:
				onError("解析数据失败," + e.getCause() + e.getMessage());
				break;
			default:
				break;
		}
	}
}
