// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// The SDK's preferences: plain values in one file, per-key flags in a file per key, and "secure"
// values in their own file.
package com.telmeno.helpers;

import android.content.Context;

public final class PrefHelper {
    private static final String FILE = "naosdk_prefs";
    private static final String SECURE_FILE = "naosdk_secure_prefs";

    private PrefHelper() {
    }

    public static String get(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /** A flag stored for one API key (null key: the common file). */
    public static boolean get(Context context, String key, String apiKey, boolean defaultValue) {
        return context.getSharedPreferences(apiKey == null ? FILE : FILE + "_" + apiKey, Context.MODE_PRIVATE)
                .getBoolean(key, defaultValue);
    }

    public static void put(Context context, String key, String value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, String apiKey, boolean value) {
        context.getSharedPreferences(apiKey == null ? FILE : FILE + "_" + apiKey, Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).apply();
    }

    public static String getSecure(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(SECURE_FILE, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
