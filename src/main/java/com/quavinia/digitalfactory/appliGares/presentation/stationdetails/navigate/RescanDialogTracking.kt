/*
 * Invoking this forwards to the map view model so that showing the rescan dialog is tracked;
 * nothing is held besides that view model.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.WemapViewModel

internal class RescanDialogTracking(
    private val weMapViewModel: WemapViewModel
) {
    operator fun invoke() {
        weMapViewModel.trackDisplayRescanDialog()
    }
}
