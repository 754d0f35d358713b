/*
 * Departure strategy for MapToPivUi: it passes the given PivServices and the injected
 * AndroidResources to the toPivUiDeparture extension and returns the PivUi built there.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.mapstrategy

import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.AndroidResources
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.PivUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.toPivUiDeparture
import com.quavinia.digitalfactory.domain.piv.PivServices

import javax.inject.Inject

class MapToDeparturePivUi @Inject constructor(
    private val androidResources: AndroidResources,
): MapToPivUi {

    /**
     * The class holds no state besides the injected resources, so each call depends only on its
     * argument and those resources.
     */
    override fun mapToPivUi(pivServices: PivServices): PivUi =
        pivServices.toPivUiDeparture(
            androidResources,
        )
}
