/*
 * Holds a callback and a POI, and each call passes that same poi to onNavigationStart, so it can
 * serve as a remembered click handler.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiDetailUi

internal class ButtonDetailsPoiNavigationClick(
    val onNavigationStart: (PoiDetailUi) -> Unit,
    val poi: PoiDetailUi,
) : Function0<Unit> {
    override fun invoke() {
        onNavigationStart.invoke(poi)
    }
}
