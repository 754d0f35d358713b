/*
 * Holds the single current LocationSource behind a weakly held shared instance and publishes it as
 * an Rx stream. Swapping sources carries the running state over: a started old source is stopped
 * and the new one is started.
 */
package com.garviro.sdk.core.internal.location

import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.internal.helpers.Optional
import com.garviro.sdk.core.internal.helpers.asOptional
import com.garviro.sdk.core.location.LocationSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.lang.ref.WeakReference

class LocationSourceManager private constructor() {
    /**
     * Empty until the first assignment, so source reads null until then.
     */
    private val sourceSubject: BehaviorSubject<Optional<LocationSource>> = BehaviorSubject.create()

    init {
        Logger.v("init $this")
    }

    var source: LocationSource?
        get() = sourceSubject.value?.value
        set(value) {
            replaceLocationSource(source, value)
        }

    /**
     * startWithItem plus distinctUntilChanged gives each subscriber the current source once, and
     * Optional(null) before any assignment.
     */
    val rxSource: Observable<Optional<LocationSource>> get() = sourceSubject.startWithItem(source.asOptional()).distinctUntilChanged()

    private fun replaceLocationSource(
        oldSource: LocationSource?,
        newSource: LocationSource?,
    ) {
        val sourceWasStarted = oldSource != null && oldSource.isStarted
        if (oldSource != null && sourceWasStarted) {
            oldSource.stop()
        }

        sourceSubject.onNext(newSource.asOptional())

        // Reassigning the started source to itself stops it and then starts it again.
        if (newSource != null && sourceWasStarted && !newSource.isStarted) {
            newSource.start()
        }
    }

    companion object {
        /**
         * Weak, so once nobody holds the manager, shared builds a fresh one with no source.
         */
        private var instance: WeakReference<LocationSourceManager>? = null

        val shared: LocationSourceManager
            get() {
                val instance = instance?.get()
                if (instance != null) {
                    return instance
                }

                val newInstance = LocationSourceManager()
                this.instance = WeakReference(newInstance)

                return newInstance
            }
    }
}
