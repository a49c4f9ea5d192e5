// Stand-in for Google Play services' PendingResult (see Api): the result is known when it is made
// and is handed to the callback on the main thread, after the time the service takes to answer,
// so that the main thread runs between answers.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R extends Result> {
    private final R result;
    private final long delayMillis;

    public PendingResult(R result) {
        this(result, 0);
    }

    public PendingResult(R result, long delayMillis) {
        this.result = result;
        this.delayMillis = delayMillis;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        }, delayMillis);
    }
}
