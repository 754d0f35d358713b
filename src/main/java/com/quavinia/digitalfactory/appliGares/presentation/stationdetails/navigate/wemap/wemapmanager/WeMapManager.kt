package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager

import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

// Resumes with the emitted value, or with null on error or timeout
suspend fun <T : Any> Single<T>.await(timeOutSeconds: Long): T? {
    // A timeout arrives as an error, so it also resumes with null. For example, timeOutSeconds 5
    // gives up after 5 s.
    return suspendCancellableCoroutine { continuation ->
        val disposable = timeout(timeOutSeconds,TimeUnit.SECONDS).subscribe({ continuation.resume(it) }, { continuation.resume(null) })

        // Disposing on cancellation stops the timer and the source Single.
        continuation.invokeOnCancellation { disposable.dispose() }
    }
}
const val WE_MAP_PREVIEW_API = "itineraries(Preview)"
const val WE_MAP_NAVIGATION_API = "startNavigation"
const val ENV_QUALIFICATION = "qualif"

const val INFORMATION = 1
const val ERROR = 3
const val LAT = "latitude:"
const val LONG = "longitude:"
const val FLOOR = "floor:"
