/*
 * Opening-status UI data with nullable minutes text; initialValue seeds a starting state with
 * empty minutes, OPEN_IN status and OPEN preview.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

data class InfoStatusOpeningUi(val minutes: String?, val status: StatusOpening, val statusPreview: StatusOpeningPreview) {
    companion object {
        val initialValue = InfoStatusOpeningUi("", StatusOpening.OPEN_IN, StatusOpeningPreview.OPEN)
    }
}
