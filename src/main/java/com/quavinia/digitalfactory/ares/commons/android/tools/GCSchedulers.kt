/*
 * Keeps four shared RxJava schedulers (io, computation, trampoline, ui) that other code reads from
 * here. init must run before any property is read, because reading an unset lateinit property
 * throws. The defaults are RxJava's standard schedulers and the Android main thread, and tests can
 * pass their own.
 */
package com.quavinia.digitalfactory.ares.commons.android.tools

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Look for [Schedulers][io.reactivex.schedulers.Schedulers]
 */
object GCSchedulers {

    //region IMPLEMENTATION

    lateinit var io: Scheduler
        private set
    lateinit var computation: Scheduler
        private set
    lateinit var trampoline: Scheduler
        private set
    lateinit var ui: Scheduler
        private set

    //endregion

    //region PUBLIC FUNCTIONS

    fun init(
        computation: Scheduler = Schedulers.computation(),
        io: Scheduler = Schedulers.io(),
        trampoline: Scheduler = Schedulers.trampoline(),
        ui: Scheduler = AndroidSchedulers.mainThread()
    ) {
        // The parameters shadow the properties, so each field has to be qualified with the object
        // name to be assigned.
        GCSchedulers.io = io
        GCSchedulers.computation = computation
        GCSchedulers.trampoline = trampoline
        GCSchedulers.ui = ui
    }

    //endregion

}
