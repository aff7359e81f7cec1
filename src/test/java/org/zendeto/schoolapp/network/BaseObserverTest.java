/*
 * Drives BaseObserver directly and records, in one list, every call it makes on the view and on
 * its own overridable hooks, so each test checks both which callbacks fire and their order. Server
 * answers are parsed from JSON with Gson and handed to onNext; network failures go to
 * onError(Throwable); subscription goes to onSubscribe. The shared calls list is cleared before
 * each delivery, so each check sees only the calls from one input.
 */
package org.zendeto.schoolapp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.module.base.view.IBaseView;

import retrofit2.HttpException;
import retrofit2.Response;

/** BaseObserver: where each server answer and each network failure goes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseObserverTest {

    /**
     * Shared by the view and Recorder so that their calls interleave in the real order.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Each view method records its name and, where useful, its argument; bindToLife returns null
     * because nothing here subscribes through a lifecycle.
     */
    private final IBaseView view = new IBaseView() {
        @Override public void onErrorCode(ResultEntity baseResult) { calls.add("view.onErrorCode:" + baseResult.getError()); }
        @Override public void showNotLogin(String msg) { calls.add("view.showNotLogin:" + msg); }
        @Override public void showLoading(boolean isChange) { calls.add("view.showLoading:" + isChange); }
        @Override public void hideLoading() { calls.add("view.hideLoading"); }
        @Override public void showNoData() { calls.add("view.showNoData"); }
        @Override public void showError(String msg) { calls.add("view.showError"); }
        @Override public void showNetError() { calls.add("view.showNetError"); }
        @Override public <T> LifecycleTransformer<T> bindToLife() { return null; }
    };

    /**
     * Overrides the four hooks that BaseObserver routes to, passing showErrorCode through so both
     * settings can be tested.
     */
    private class Recorder extends BaseObserver<String> {
        Recorder(IBaseView v, boolean showErrorCode) {
            super(v, showErrorCode);
        }

        @Override public void onSuccess(ResultEntity<String> r) { calls.add("onSuccess:" + r.getData()); }
        @Override public void onErrorCode(ResultEntity r) { calls.add("onErrorCode:" + r.getCode()); }
        @Override public void onRec(ResultEntity r) { calls.add("onRec:" + r.getRepData()); }
        @Override public void onError(String e) { calls.add("onError:" + e); }
    }

    /**
     * The TypeToken keeps the generic type so Gson builds a ResultEntity<String> rather than a raw
     * one.
     */
    private static ResultEntity<String> answer(String json) {
        return new Gson().fromJson(json, new TypeToken<ResultEntity<String>>() { }.getType());
    }

    /**
     * Returns a copy so a later clear of the shared list does not empty a result already compared.
     */
    private List<String> deliver(IBaseView v, boolean showErrorCode, String json) {
        calls.clear();
        new Recorder(v, showErrorCode).onNext(answer(json));
        return new ArrayList<>(calls);
    }

    @Test
    public void serverAnswersAreRoutedByCodeSuccessAndRepData() {
        // A successful 2000 answer reaches onSuccess alone; hideLoading is not called on this
        // path.
        assertEquals(List.of("onSuccess:[a]"),
                deliver(view, true, "{\"code\":2000,\"success\":true,\"data\":[\"a\"]}"));
        // 2000 without success is a failure
        assertEquals(List.of("view.hideLoading", "view.onErrorCode:bad", "onErrorCode:2000"),
                deliver(view, true, "{\"code\":2000,\"success\":false,\"error\":\"bad\"}"));
        // 5005 only sends the user to login
        assertEquals(List.of("view.hideLoading", "view.showNotLogin:请登录"),
                deliver(view, true, "{\"code\":5005,\"success\":false,\"error\":\"请登录\"}"));
        // another code with repData goes to onRec alone
        assertEquals(List.of("view.hideLoading", "onRec:x"),
                deliver(view, true, "{\"code\":3001,\"success\":false,\"error\":\"e\",\"repData\":\"x\"}"));
        // showErrorCode=false leaves the code to the subclass only
        assertEquals(List.of("view.hideLoading", "onErrorCode:5015"),
                deliver(view, false, "{\"code\":5015,\"success\":false,\"error\":\"elsewhere\"}"));
        // without a view a failure is dropped
        assertEquals(List.of(), deliver(null, true, "{\"code\":4000,\"success\":false,\"error\":\"e\"}"));
    }

    /**
     * Every Throwable goes through the same frame: hideLoading first, showNetError second, the
     * mapped text to onError(String) third, and view.showError last; the third entry is returned
     * for the message check.
     */
    private String errorMessage(Throwable t) {
        calls.clear();
        new Recorder(view, true).onError(t);
        assertEquals("view.hideLoading", calls.get(0));
        assertEquals("view.showNetError", calls.get(1));
        assertEquals("view.showError", calls.get(calls.size() - 1));
        return calls.get(2);
    }

    @Test
    public void eachNetworkErrorKindGetsItsMessage() {
        // A 500 response with an empty body, built without a network call.
        HttpException http = new HttpException(Response.error(500, ResponseBody.create(null, "")));
        assertTrue(errorMessage(http).startsWith("onError:网络问题"));
        assertTrue(errorMessage(new ConnectException("refused")).startsWith("onError:连接错误"));
        assertTrue(errorMessage(new UnknownHostException("nohost")).startsWith("onError:连接错误"));
        assertTrue(errorMessage(new SocketTimeoutException("slow")).startsWith("onError:连接超时"));
        assertTrue(errorMessage(new JsonParseException("junk")).startsWith("onError:解析数据失败"));
        // An exception of no listed kind reaches onError as its toString, class name and message
        // together.
        assertEquals("onError:java.lang.IllegalStateException: boom", errorMessage(new IllegalStateException("boom")));
    }

    @Test
    public void subscribeShowsLoadingOnlyInNormalMode() {
        calls.clear();
        new BaseObserver<String>(view, BaseObserver.STATUS_NORMAL) {
            @Override public void onSuccess(ResultEntity<String> r) { }
        }.onSubscribe(null);
        new BaseObserver<String>(view, 300) {
            @Override public void onSuccess(ResultEntity<String> r) { }
        }.onSubscribe(null);
        new Recorder(view, true).onSubscribe(null);
        assertEquals(List.of("view.showLoading:true", "view.showLoading:false"), calls);
    }
}
