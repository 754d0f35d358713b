package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.withIndex

/**
 * Observes whether the user is inside the station, ignoring a first emission that reports the user outside.
 */
internal suspend fun WemapViewModel.observeUserInsideStation() {
    // Only index 0 can be dropped, and only if it reports outside. E.g. false, false, true yields
    // false, true, and repeats are collapsed.
    locationObserver
        .mapToUserIsInside()
        .withIndex()
        .dropWhile { (index, isInside) -> index == 0 && !isInside }
        .map { it.value }
        .distinctUntilChanged()
        .collectLatest { isInsideStation ->
            updateInsideStation(isInsideStation)
        }
}
