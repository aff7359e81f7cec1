/*
 * Observes a raw response body, reads its JSON envelope into a ResultEntity, and routes the
 * outcome to the bound view and to subclass callbacks. onSubscribe shows loading according to the
 * status, and onNext parses the body and calls onSuccess or the view's error handlers. onError
 * maps exceptions to messages for onError(String), and onComplete hides loading. The view may be
 * null, in which case mainly the subclass callbacks run.
 */
package org.zendeto.schoolapp.network;

import android.net.ParseException;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.module.base.view.IBaseView;
import org.zendeto.schoolapp.network.util.JsonUtil;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * @desc json返回解析
 * 
 */

public abstract class BaseJson4ListObserver implements Observer<ResponseBody> {
	protected IBaseView view;
	/**
	 * Defaults to STATUS_NO_LOADING; a value other than the two status constants skips
	 * showLoading.
	 */
	private int mStatus = BaseObserver.STATUS_NO_LOADING;
	public BaseJson4ListObserver(IBaseView view) {
		this.view = view;
	}

	public BaseJson4ListObserver(IBaseView view, int status) {
		this.view = view;
		this.mStatus = status;
	}
	/**
	 * 订阅
	 * @param disposable
	 */
	@Override
	public void onSubscribe(Disposable disposable) {
		try {
			if (view != null) {//如果绑定了视图，加载时显示登陆条
				if (BaseObserver.STATUS_NORMAL == mStatus) {
					view.showLoading(true);
				} else if (BaseObserver.STATUS_NO_LOADING == mStatus) {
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
	public void onNext(ResponseBody responseBody) {
		try {
			JsonObject json = JsonUtil.parseJson(responseBody.string());
			// A missing dataList gives null. A missing code or success throws into the catch block
			// below.
			JsonArray dataList = json.getAsJsonArray("dataList");
			int code = json.get("code").getAsInt();
			boolean success = json.get("success").getAsBoolean();
			ResultEntity resultEntity =new ResultEntity();
			// The data list holds at most one element, the whole array as text: [{"id":1}] becomes
			// the single string "[{\"id\":1}]". An absent or empty array gives an empty list.
			List datalist=new ArrayList();
			if (dataList!=null&&dataList.size()>0){
				datalist.add(dataList.toString());
			}
			resultEntity.setCode(code);
			resultEntity.setSuccess(success);
			resultEntity.setData(datalist);
			// Success needs both code 2000 and success true; code 2000 with success false counts
			// as a failure.
			if (code == BaseObserver.SUCCESS && success) {//如果返回是成功的
				onSuccess(resultEntity);
			} else {//不成功
				resultEntity.setError(json.get("error").getAsString());//错误解析并直接返回 error 信息
				if (view != null) {
					view.hideLoading();//进度条消失
					// 5005 goes to showNotLogin instead of onErrorCode. Neither runs without a
					// bound view, and server errors do not reach onError(String).
					if (resultEntity.getCode() == BaseObserver.ACCOUNT_UNLOGIN) { //5005 未登录
						view.showNotLogin(resultEntity.getError());
					}else{
						view.onErrorCode(resultEntity);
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

	@Override
	public void onError(Throwable e) {
		if (view != null) {
			view.showNetError();
			view.hideLoading();
		}
		// Each recognised exception type becomes a prefixed message for onError(String). Other
		// exceptions pass their toString, or a fixed message when null.
		if (e instanceof HttpException) {
			onException(BaseObserver.BAD_NETWORK, e);
		} else if (e instanceof ConnectException || e instanceof UnknownHostException) {
			onException(BaseObserver.CONNECT_ERROR, e);
		} else if (e instanceof InterruptedIOException) {
			onException(BaseObserver.CONNECT_TIMEOUT, e);
		} else if (e instanceof JsonParseException
				|| e instanceof JSONException
				|| e instanceof ParseException) {
			onException(BaseObserver.PARSE_ERROR, e);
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

	public abstract void onSuccess(ResultEntity resultEntity);

	public abstract void onError(String e);

	private void onException(int badNetwork, Throwable e) {
		switch (badNetwork) {
			case BaseObserver.CONNECT_ERROR:
				onError("连接错误," + e.getCause() + e.getMessage());
				break;
			case BaseObserver.CONNECT_TIMEOUT:
				onError("连接超时," + e.getCause() + e.getMessage());
				break;
			case BaseObserver.BAD_NETWORK:
				onError("网络问题," + e.getCause() + e.getMessage());
				break;
			case BaseObserver.PARSE_ERROR:
				onError("解析数据失败," + e.getCause() + e.getMessage());
				break;
			default:
				break;
		}
	}

	/**
	 * 完成
	 */
	@Override
	public void onComplete() {
		if (view != null) {
			view.hideLoading();//完成进度条消失
		}
	}
}
