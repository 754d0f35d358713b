/*
 * Holds a phone number next to a separate text meant for accessibility.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models

data class TelephoneUi(
    val telephone: String,
    val telephoneAccessibility: String,
) {

    companion object {
        /**
         * Empty placeholder with both texts blank.
         */
        val initialValue = TelephoneUi(
            "",
            ""
        )
    }
}
