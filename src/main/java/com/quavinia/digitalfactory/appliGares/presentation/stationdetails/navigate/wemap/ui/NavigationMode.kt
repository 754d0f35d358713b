/*
 * Which map mode is active: itinerary preview, live navigation, or neither.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

enum class NavigationMode {
    PREVIEW, NAVIGATION, NONE
}
