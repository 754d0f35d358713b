/*
 * Forwards each invoke to the wrapped no-argument onClick callback, adding nothing.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

internal class ChipItemClick3(
    val onClick: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onClick.invoke()
    }
}
