package com.quavitro.conversation.sdk.network

import android.content.Context
import java.io.File
import okhttp3.Cache

/**
 * Sets up the HTTP cache of the conversation server's calls in the app's cache folder.
 */
internal object CacheInitializer {
    private const val CACHE_SIZE = 10L * 1024 * 1024

    var cache: Cache? = null
        private set

    fun initialize(context: Context) {
        if (cache == null) {
            cache = Cache(File(context.cacheDir, "quavitro-conversation"), CACHE_SIZE)
        }
    }
}
