/*
 * Models which top screen the station map shows: home list, details, itinerary preview or live
 * navigation. Each state takes its full-screen flag from the matching PoiScreensNavigation entry,
 * and the extension helpers cast to or test for one variant.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.PoiScreensNavigation
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps.StepsUi

sealed class TopScreenState(val isFullScreen: Boolean = false) {
    object HomeList : TopScreenState(PoiScreensNavigation.LIST_PAGE.isFullScreen)
    object Details : TopScreenState(PoiScreensNavigation.DETAILS_PAGE.isFullScreen)
    data class Preview(val destinationName: String) :
        TopScreenState(PoiScreensNavigation.PREVIEW_ITINERARY.isFullScreen)

    data class Navigation(
        val nextSteps: Pair<StepsUi?, StepsUi?>? = null,
        val isFinished: Boolean = false
    ) : TopScreenState(PoiScreensNavigation.NAVIGATION_START_PAGE.isFullScreen)
}

/**
 * Each to* helper returns the state as that variant, or null when it is another one; for example,
 * Details.toScreenPreview() gives null.
 */
fun TopScreenState.toScreenPreview() = this as? TopScreenState.Preview

fun TopScreenState.toScreenNavigation() = this as? TopScreenState.Navigation

fun TopScreenState.toScreenDetails() = this as? TopScreenState.Details

fun TopScreenState.toScreenHomeList() = this as? TopScreenState.HomeList

/**
 * The is* helpers are the Boolean form of the same safe cast.
 */
fun TopScreenState.isScreenPreview() = this as? TopScreenState.Preview != null

fun TopScreenState.isScreenNavigation() = this as? TopScreenState.Navigation != null

fun TopScreenState.isScreenDetails() = this as? TopScreenState.Details != null

fun TopScreenState.isScreenHomeList() = this as? TopScreenState.HomeList != null
