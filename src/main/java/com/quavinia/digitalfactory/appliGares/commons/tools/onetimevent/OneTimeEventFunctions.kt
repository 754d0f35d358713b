/*
 * Wraps values as one-shot events and reads them at most once, running a block only when the first
 * read yields a non-null payload, either inline or launched in a scope.
 */
@file:JvmName("OneTimeEventKt")

package com.quavinia.digitalfactory.appliGares.commons.tools.onetimevent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun <T> T.toOneTimeEvent() : OneTimeEvent<T>{
    return OneTimeEvent(payload = this, mOnConsumed = {})
}

suspend fun <T> OneTimeEvent<T>?.coConsumeOnce(block: suspend (T) -> Unit) {
    // The first read marks the event consumed even when the payload is null, so the block is
    // skipped yet later reads still get null.
    this?.getValue()?.let { block(it) }
}

fun <T> OneTimeEvent<T>?.coConsumeOnce(coroutineScope: CoroutineScope, block: suspend (T) -> Unit) {
    // The payload is taken before launching, so the event counts as consumed at call time, not
    // when the coroutine runs.
    this?.getValue()?.let { relayValue ->
        coroutineScope.launch { block(relayValue) }
    }
}
