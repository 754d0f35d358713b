/*
 * Supplies the arrivals variant of the shared PIV state manager ViewModel. Hilt injects the use
 * case and mapper bound under the arrival qualifiers, along with shared dependencies. Everything
 * is forwarded to PivStateManagerViewModel, since this class adds no members of its own.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.arrivals

import dagger.hilt.android.lifecycle.HiltViewModel
import com.quavinia.digitalfactory.appliGares.di.MapToArrival
import com.quavinia.digitalfactory.domain.di.GetPivArrival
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
 * Constructor parameters are plain parameters, not properties, so they are only passed on to the
 * base. The base call is positional: the literal false goes third, and androidResources moves
 * after analyticsStatSender. The argument order must therefore follow the base constructor's
 * signature, not the order declared here.
 */
@HiltViewModel
class PivArrivalsViewModel @Inject constructor(
    @GetPivArrival getPivServicesUseCase: GetPivServicesUseCase,
    @MapToArrival mapToPivUi: MapToPivUi,
    androidResources: AndroidResources,
    sharedPreferences: SharedPreferences,
    analyticsStatSender: AnalyticsStatSender,
    saveFavouriteDestinationUseCase: SaveFavouriteDestinationUseCase,
    removeFavouriteDestinationUseCase: RemoveFavouriteDestinationUseCase,
    getCurrentStationUseCase: GetCurrentStationUseCase,
) : PivStateManagerViewModel(
    getPivServicesUseCase,
    mapToPivUi,
    false,
    sharedPreferences,
    analyticsStatSender,
    androidResources,
    saveFavouriteDestinationUseCase,
    removeFavouriteDestinationUseCase,
    getCurrentStationUseCase
)
