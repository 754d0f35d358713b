/*
 * Pairs an address string with its accessibility text and offers a blank starting value.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models

data class AddressUi(
    val address: String,
    val addressAccessibility: String,
) {
    companion object {
        val initialValue = AddressUi("", "")
    }
}
