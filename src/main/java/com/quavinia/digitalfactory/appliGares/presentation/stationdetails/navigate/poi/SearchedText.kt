/*
 * Search bar state: shown text, user-typed text, and a flag set false when the text comes from a
 * selection.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi

data class SearchedText(val text: String, val manuallyTypedText: String, val isEnabled: Boolean) {
    companion object {
        val initialValue: SearchedText = SearchedText(text = "", manuallyTypedText = "", true)
    }
}
