package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.userNavigationMap

import io.pellatro.mapwizesdk.api.Floor

/**
 * Copies the floor's number, converted with toInt(), and its name into a FloorInfoUi.
 */
fun Floor.toFloorInfoUi(): FloorInfoUi =
    FloorInfoUi(
        number.toInt(),
        name)
