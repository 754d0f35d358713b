/*
 * Immutable state for the station search screen; every field has a default, so a bare constructor
 * gives an idle, empty search list.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.search

data class PivSearchStationViewState(
    val stations: List<PivStopUi> = emptyList(),
    val isLoading: Boolean = false,
    val searchedText: String = "",
    val displayType: DisplayType = DisplayType.SEARCH_LIST,
    val favoriteList: List<FavouriteDestinationUi> = emptyList()
)
