/*
 * Holds whether the user chose opt-out; initialValue starts with opt-out off.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.consent

data class ConsentState(
    val isOptOut: Boolean
) {
    companion object {
        val initialValue = ConsentState(isOptOut = false)
    }
}
