/*
 * Builds the departures view model as a Hilt-injected subclass of PivStateManagerViewModel that
 * adds no behaviour of its own. The @GetPivDeparture and @MapToDeparture qualifiers pick which
 * GetPivServicesUseCase and MapToPivUi bindings are injected. The superclass call fixes
 * isDeparture = true, and every other dependency is passed through unchanged.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.departures

import dagger.hilt.android.lifecycle.HiltViewModel
import com.quavinia.digitalfactory.appliGares.di.MapToDeparture
import com.quavinia.digitalfactory.domain.di.GetPivDeparture
import android.content.SharedPreferences

import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.AndroidResources
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basePivViewModel.PivStateManagerViewModel
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.mapstrategy.MapToPivUi
import com.quavinia.digitalfactory.domain.piv.departureArrival.GetPivServicesUseCase
import com.quavinia.digitalfactory.domain.piv.favouritedestination.remove.RemoveFavouriteDestinationUseCase
import com.quavinia.digitalfactory.domain.piv.favouritedestination.save.SaveFavouriteDestinationUseCase
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase

import javax.inject.Inject

/**
 * All logic lives in the base class, so departure behaviour changes through the qualified bindings
 * or the base class itself. DeparturesScreen also sets isDeparture = true and
 * ScreenType.DEPARTURE, so the screen, the qualifiers and this flag must keep pointing at the same
 * direction.
 */
@HiltViewModel
class PivDeparturesViewModel @Inject constructor(
    @GetPivDeparture getPivServicesUseCase: GetPivServicesUseCase,
    @MapToDeparture mapToPivUi: MapToPivUi,
    sharedPreferences: SharedPreferences,
    analyticsStatSender: AnalyticsStatSender,
    androidResources: AndroidResources,
    saveFavouriteDestinationUseCase: SaveFavouriteDestinationUseCase,
    removeFavouriteDestinationUseCase: RemoveFavouriteDestinationUseCase,
    getCurrentStationUseCase: GetCurrentStationUseCase,
) : PivStateManagerViewModel(
    getPivServicesUseCase = getPivServicesUseCase,
    mapToPivUi = mapToPivUi,
    isDeparture = true,
    sharedPreferences = sharedPreferences,
    sender = analyticsStatSender,
    androidResources = androidResources,
    saveFavouriteDestinationUseCase = saveFavouriteDestinationUseCase,
    removeFavouriteDestinationUseCase = removeFavouriteDestinationUseCase,
    getCurrentStationUseCase = getCurrentStationUseCase,
)
