/*
 * Wraps a no-argument callback; each invoke just forwards to onClick.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

internal class ChipItemClick1(
    val onClick: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onClick.invoke()
    }
}
