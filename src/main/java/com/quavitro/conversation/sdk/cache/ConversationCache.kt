package com.quavitro.conversation.sdk.cache

/**
 * In-memory cache of the current visitor's conversation data, keyed by name.
 */
internal object ConversationCache {
    private val cache = mutableMapOf<String, Any>()

    fun getCache(): MutableMap<String, Any> = cache
}
