/*
 * Returns a fresh ClearedEventMaybe on each requestScope call, so every bound stream ends when the
 * shared delegate's onCleared runs.
 */
package com.quavinia.digitalfactory.ares.presentation.common.os

import com.uber.autodispose.ScopeProvider
import io.reactivex.Maybe

class AutoDisposeViewModelScopeProvider(
    private val delegate: AutoDisposeViewModelDelegate
) : ScopeProvider {
    override fun requestScope(): Maybe<*> {
        return AutoDisposeViewModelDelegate.ClearedEventMaybe(delegate)
    }
}
