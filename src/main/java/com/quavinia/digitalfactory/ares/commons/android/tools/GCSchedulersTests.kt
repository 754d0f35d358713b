/*
 * Points every scheduler at trampoline, so Rx chains run synchronously on the calling thread
 * during tests.
 */
@file:JvmName("GCSchedulersKt")

package com.quavinia.digitalfactory.ares.commons.android.tools

import io.reactivex.schedulers.Schedulers

fun GCSchedulers.initForTest() {
    GCSchedulers.init(
        Schedulers.trampoline(),
        Schedulers.trampoline(),
        Schedulers.trampoline(),
        Schedulers.trampoline()
    )
}

/**
 * Uses the same all-trampoline setup as initForTest.
 */
fun GCSchedulers.initForAndroidTest() {
    GCSchedulers.initForTest()
}
