package com.quavinia.digitalfactory.ares.presentation.ui.trains

import io.reactivex.disposables.Disposable

/**
 * Keeps the newest of overlapping board loads: a newer load cancels the older one, and a load
 * overtaken before it starts cancels itself.
 */
class LatestLoad {
    @Volatile
    private var generation = 0
    private var cancelPrevious: Disposable? = null

    fun next(): Int = ++generation

    /** True when [load] is still the newest; the older load is then cancelled. */
    @Synchronized
    fun start(load: Int, disposable: Disposable): Boolean {
        if (load != generation) {
            disposable.dispose()
            return false
        }
        cancelPrevious?.dispose()
        cancelPrevious = disposable
        return true
    }
}
