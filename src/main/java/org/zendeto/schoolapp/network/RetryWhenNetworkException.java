/*
 * Acts as a retryWhen function: each upstream error maps either to a timer, whose tick makes the
 * source resubscribe, or to the same error, which ends the chain. For example, with count 3, delay
 * 1000 and increaseDelay 500, it waits 1000, 1500 and then 2000 ms, and the fourth network failure
 * is passed on.
 */
package org.zendeto.schoolapp.network;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * @desc 网络异常时重试：连接失败或超时最多重试 count 次，第 n 次等待 delay + (n-1) * increaseDelay 毫秒；其它错误直接抛出
 */
public class RetryWhenNetworkException implements Function<Observable<? extends Throwable>, Observable<?>> {
	private final int count;
	private final long delay;
	private final long increaseDelay;
	/**
	 * Kept on the instance, so the retry budget is shared by every error this object handles.
	 */
	private int retryCount = 0;

	public RetryWhenNetworkException(int count, long delay, long increaseDelay) {
		this.count = count;
		this.delay = delay;
		this.increaseDelay = increaseDelay;
	}

	@Override
	public Observable<?> apply(Observable<? extends Throwable> errors) {
		return errors.flatMap((Function<Throwable, Observable<?>>) throwable -> {
			boolean network = throwable instanceof ConnectException
					|| throwable instanceof SocketTimeoutException
					|| throwable instanceof TimeoutException;
			if (network && retryCount < count) {
				// Computed before the increment, so the first wait is exactly delay.
				long wait = delay + retryCount * increaseDelay;
				retryCount++;
				return Observable.timer(wait, TimeUnit.MILLISECONDS);
			}
			return Observable.error(throwable);
		});
	}
}
