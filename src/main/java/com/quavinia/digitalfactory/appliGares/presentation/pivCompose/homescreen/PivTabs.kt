/*
 * The two home-screen tabs: departures and arrivals.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.homescreen

enum class PivTabs {
    DEPARTURE, ARRIVAL
}
