/*
 * Lists three direction values: both, departure or arrival.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget.ui

enum class DirectionAvailability {
    BOTH, DEPARTURE, ARRIVAL
}
