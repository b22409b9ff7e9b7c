/*
 * Process-wide static state: each setter overwrites its field, and isRetryWhenFail stores rather
 * than reads. The tests show is_open and time_out_sec of http_retry_when_fail landing here, and a
 * push lacking that object leaving both as they were.
 */
package com.ss.ttvideoengine.net;

/**
 * Keeps the retry pair that settings updates hand to the network layer. -1 means never set.
 */
public final class TTHTTPNetwork {
    public static int mMaxRetryTimeOut = -1;
    public static int mRetryWhenFail = -1;

    public static void setMaxRetryTimeOut(int maxRetryTimeOut) {
        mMaxRetryTimeOut = maxRetryTimeOut;
    }

    public static void isRetryWhenFail(int retryWhenFail) {
        mRetryWhenFail = retryWhenFail;
    }
}
