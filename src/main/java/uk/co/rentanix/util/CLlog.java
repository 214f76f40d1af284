/*
 * Wraps android.util.Log at info, debug, verbose and error levels with a shared default tag. Every
 * call is gated by the constant ENABLE_LOGGING, which is false, so nothing is written.
 */
package uk.co.rentanix.util;

import android.util.Log;

public class CLlog {
    static final String TAG = "rentanix";

    /**
     * Must be true for any output. Callers still build their message strings either way.
     */
    static final boolean ENABLE_LOGGING = false;

    public static void i(String message) {
        i(TAG, message);
    }

    public static void i(String tag, String message) {
        if (ENABLE_LOGGING) {
            Log.i(tag, message);
        }
    }

    public static void d(String tag, String message) {
        if (ENABLE_LOGGING) {
            Log.d(tag, message);
        }
    }

    public static void v(String tag, String message) {
        if (ENABLE_LOGGING) {
            Log.v(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (ENABLE_LOGGING) {
            Log.e(tag, message);
        }
    }

}
