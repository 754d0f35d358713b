/*
 * Handles a failed navigation start in this order: prints the error, passes its text to onFailure,
 * stops navigation on the manager, then publishes FailureItinerary with an empty callback.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager

import io.reactivex.rxjava3.functions.Consumer

internal class NavigationFailureConsumer(
    private val onFailure: (String) -> Unit,
    private val manager: WeMapManager
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        println("Failed to start navigation with error: $it")
        onFailure(it.toString())

        manager.stopNavigation() //stop navigation in wemap
        manager.onItineraryError {
        }
    }
}
