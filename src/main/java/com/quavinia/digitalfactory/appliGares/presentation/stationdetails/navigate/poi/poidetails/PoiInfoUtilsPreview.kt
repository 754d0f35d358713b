/*
 * Renders PoiInfoBulletSectionUi in the Compose preview with a hand-built point of interest: a
 * long street name, a closing status, one opening-time entry, a phone number and two websites. The
 * sample starts from PoiDetailUi.initialValue and swaps in only poiInfoUtils, so every other field
 * keeps its initial value. The callbacks are all empty lambdas, so taps in the preview have no
 * effect.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.AddressUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiDetailUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiInfoUtils
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiWebSites
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.TelephoneUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.InfoStatusOpeningUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.OpeningTimeUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StatusOpening
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StatusOpeningPreview

@Preview
@Composable
private fun PoiInfoUtilsPreview() {
    // The trailing { _ -> } fills the last parameter of PoiInfoUtils, a one-argument function
    // whose argument is ignored here.
    val poiDetailUi =
        PoiDetailUi.initialValue.copy(
            poiInfoUtils =
                PoiInfoUtils(
                    address =
                        AddressUi(
                            streetName = "Arrêt de bus « La Fayette—Magenta Gare du Nord », situé Boulevard de Magenta.",
                            postalCode = "",
                        ),
                    infoStatusOpening =
                        InfoStatusOpeningUi(
                            timeClosing = "20",
                            statusOpening = StatusOpening.CLOSED_IN,
                            status = StatusOpeningPreview.CLOSED,
                        ),
                    openingTimes =
                        listOf(
                            OpeningTimeUi(
                                true,
                                3,
                                false,
                                "07:00",
                                "22:00",
                                "",
                            ),
                        ),
                    telephone = TelephoneUi(telNumber = "01 23 45 67 89", telLink = "01 23 45 67 89"),
                    webSites =
                        listOf(
                            PoiWebSites(label = "", url = "www.railway.example", onClick = {}),
                            PoiWebSites(
                                label = "railway",
                                url = "www.railway2.example",
                                onClick = {},
                            ),
                        ),
                ) { _ -> },
        )

    // The phone callback receives two arguments, and both are ignored, just as the map and website
    // handlers do nothing.
    PoiInfoBulletSectionUi(poiDetailUi = poiDetailUi, onPhoneClicked = { _, _ -> }, onMapAppClicked = {})
}
