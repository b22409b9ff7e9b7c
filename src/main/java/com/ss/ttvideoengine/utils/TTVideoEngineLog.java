/*
 * Passes engine debug messages straight to Android's Log.d under the caller's tag.
 */
package com.ss.ttvideoengine.utils;

import android.util.Log;

public final class TTVideoEngineLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
