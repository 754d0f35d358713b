package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.compose.rememberNavController
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonContent
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonTypeEnum
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_900
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.AddressUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiDetailServices
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiDetailUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiDetailUiInfoSecondary
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiInfoUtils
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiWebSites
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.TelephoneUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.InfoStatusOpeningUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.OpeningTimeUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StatusOpening
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StatusOpeningPreview
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.TransportUi

// Preview of the POI detail with sample data and no-op callbacks.
@Composable
fun DetailPoiPreview() {
    // Every argument here is positional, so each one must follow the parameter order of DetailPoi
    // and of PoiDetailUi. Several neighbours share a type, such as the two true flags and the runs
    // of empty lambdas, so a reordered signature can still compile while passing these values to
    // the wrong parameters. rememberNavController() is itself a composable call, so this preview
    // only works inside composition, which the @Composable annotation provides. The controller is
    // remembered across recompositions, but no destinations are set up for it here, and every
    // callback is a no-op, so tapping the preview's buttons does nothing.
    DetailPoi(
        PoiDetailUi(
            "12345",
            "Brioche Dorée",
            "Restauration rapide",
            "",
            Color.Yellow,
            "dddd",
            Pair(0, carbon_900),
            listOf(
                PoiDetailUiInfoSecondary(
                    R.drawable.poi_dot,
                    "Ouvert",
                    "text ",
                    R.color.green,
                    R.color.details_poi__open_background
                ),
                PoiDetailUiInfoSecondary(
                    R.drawable.ic_accessibility,
                    "PMR/PSH",
                    "text ",
                    R.color.blackCarbon,
                    R.color.details_poi_grey_background
                ),
                PoiDetailUiInfoSecondary(
                    R.drawable.ic_navigation,
                    "2 min",
                    "text ",
                    R.color.blackCarbon,
                    R.color.details_poi_grey_background
                )
            ),
            listOf(
                ButtonContent(
                    ButtonTypeEnum.PRINCIPAL,
                    "Y aller",
                    "description du button",
                    R.drawable.ic_navigation,
                    {}
                ),
                ButtonContent(
                    ButtonTypeEnum.GENERIC,
                    "Appeler",
                    "description du button",
                    R.drawable.ic_call,
                    {}
                ),
                ButtonContent(
                    ButtonTypeEnum.GENERIC,
                    "Site Web",
                    "description du button",
                    R.drawable.ic_captive_portal,
                    {}
                )
            ),
            PoiInfoUtils(
                AddressUi("Hall 1", "Hall 1"),
                InfoStatusOpeningUi("20", StatusOpening.CLOSED_IN, StatusOpeningPreview.CLOSED),
                listOf(OpeningTimeUi(true, 3, false, "07:00", "22:00", "")),
                TelephoneUi("04 04 05 05", "04 04 05 05"),
                listOf(PoiWebSites("", "www.station-app.example", {})),
                {}
            ),
            PoiDetailServices(
                "Ce que propose ce service",
                "Vous avez perdu un objet ? Réalisez dès à présent votre déclaration de perte en cliquant ici ou auprès de l’un de nos bureaux d'objets trouvés en gare. Ce service en ligne est",
                blackCarbon,
                emptyList(),
                null
            ),
            emptyList(),
            {},
            listOf(TransportUi.initialValue, TransportUi.initialValue, TransportUi.initialValue),
            null,
            null
        ),
        {},
        {},
        {},
        true,
        true,
        Modifier,
        {},
        { _, _ -> },
        {},
        {},
        rememberNavController(),
        "Gare de lyon"
    )
}
