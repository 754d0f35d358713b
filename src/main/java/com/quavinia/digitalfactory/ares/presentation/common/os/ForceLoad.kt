package com.quavinia.digitalfactory.ares.presentation.common.os

/**
 * Called with a lazily built view as argument (forceLoad(view)): reading the argument builds it.
 */
@Suppress("UNUSED_PARAMETER")
fun forceLoad(value: Any?) {
    // load lazy
}
