package com.garviro.sdk.core.internal.helpers

/**
 * A nullable value, wrapped (see [asOptional]). Two wrappers are equal when their values are, so
 * distinctUntilChanged drops repeats.
 */
data class Optional<T>(val value: T?)

/**
 * Wraps a nullable value so it can travel through RxJava streams, which reject null items.
 */
fun <T> T?.asOptional() = Optional(this)
