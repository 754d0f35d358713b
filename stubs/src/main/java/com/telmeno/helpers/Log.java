// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// The SDK's log: every level goes to the Android log under the given tag.
package com.telmeno.helpers;

import android.content.Context;

public final class Log {
    private Log() {
    }

    public static void alwaysWarn(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    public static void alwaysError(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    /** Messages meant for the SDK's own debugging. */
    public static void restricted(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void writeToLog(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    public static void logDebugLine(Context context, String line) {
        android.util.Log.d("NAO", line);
    }
}
