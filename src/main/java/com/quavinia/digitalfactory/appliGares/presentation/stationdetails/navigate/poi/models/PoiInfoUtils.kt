/*
 * Groups the display data for one point of interest, covering address, opening state and times,
 * phone and links, with a callback that takes a Boolean about opening hours.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.InfoStatusOpeningUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.OpeningTimeUi

data class PoiInfoUtils(
    val addressUi: AddressUi,
    val poiInfoStatusOpening: InfoStatusOpeningUi,
    val openingTimesPoi: List<OpeningTimeUi>,
    val telephoneUi: TelephoneUi,
    val websites: List<PoiWebSites> = emptyList(),
    val trackingHours: (Boolean) -> Unit,
) {

    companion object {
        /**
         * A blank instance with empty strings and lists, the shared initial status and telephone
         * values, and a callback that does nothing.
         */
        val initialData = PoiInfoUtils(
            AddressUi("", ""),
            InfoStatusOpeningUi.Companion.initialValue,
            emptyList(),
            TelephoneUi.initialValue,
            emptyList(),
            {}
        )
    }
}
