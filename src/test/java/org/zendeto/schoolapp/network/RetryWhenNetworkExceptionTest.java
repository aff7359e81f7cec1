/*
 * Checks how many times a failing Observable is subscribed when RetryWhenNetworkException is its
 * retryWhen handler. Each subscription to the deferred source counts one attempt, so attempts
 * minus one is the number of retries it granted. A ConnectException is retried up to the given
 * count, any other IOException fails at once, and a success on a retry ends the sequence.
 */
package org.zendeto.schoolapp.network;

import java.io.IOException;
import java.net.ConnectException;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** RetryWhenNetworkException: retries connection failures the given number of times, nothing else. */
public class RetryWhenNetworkExceptionTest {

    /**
     * Observable.defer runs its lambda on every subscription, so the counter counts attempts;
     * awaitDone waits up to five seconds so retries that come later still finish before the error
     * is asserted.
     */
    private static int attempts(Exception failure, int retries) {
        AtomicInteger count = new AtomicInteger();
        Observable.defer(() -> {
            count.incrementAndGet();
            return Observable.error(failure);
        }).retryWhen(new RetryWhenNetworkException(retries, 10, 5))
                .test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS)
                .assertError(failure.getClass());
        return count.get();
    }

    @Test
    public void connectionFailuresAreRetriedOthersAreNot() {
        assertEquals(2, attempts(new ConnectException("refused"), 1));
        assertEquals(3, attempts(new ConnectException("refused"), 2));
        // A plain IOException is not retried, so the source runs once even with two retries
        // allowed.
        assertEquals(1, attempts(new IOException("other"), 2));
    }

    @Test
    public void aLaterSuccessEndsTheRetries() {
        AtomicInteger count = new AtomicInteger();
        // The first attempt fails with a ConnectException and the second emits "ok", so one retry
        // is enough.
        Observable.defer(() -> count.incrementAndGet() == 1
                ? Observable.<String>error(new ConnectException("first"))
                : Observable.just("ok"))
                .retryWhen(new RetryWhenNetworkException(1, 10, 5))
                .test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS)
                .assertValue("ok");
        assertEquals(2, count.get());
    }
}
