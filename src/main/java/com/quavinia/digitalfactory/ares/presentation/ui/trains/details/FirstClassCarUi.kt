/*
 * Holds only the text of a single first-class car, as carried in FirstClassCarListUi.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

data class FirstClassCarUi(
    val text: String
)
