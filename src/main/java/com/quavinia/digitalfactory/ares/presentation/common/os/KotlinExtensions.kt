/*
 * Lazy helpers: an unsynchronized delegate, and an empty call that evaluates its receiver.
 */
package com.quavinia.digitalfactory.ares.presentation.common.os

fun <T> unsafeLazy(initializer: () -> T) =
    lazy(LazyThreadSafetyMode.NONE, initializer)

fun <T> T.forceLoad() {
    // load lazy
}
