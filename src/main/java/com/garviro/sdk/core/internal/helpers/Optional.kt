package com.garviro.sdk.core.internal.helpers

/**
 * Wraps a nullable value so it can travel through RxJava streams, which reject null items.
 */
fun <T> T?.asOptional() = Optional(this)
