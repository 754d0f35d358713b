/*
 * Exposes read-only LiveData for the favorite-status check, the add and remove outcomes, and the
 * favorite station list.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.favorites

import androidx.lifecycle.LiveData

interface IFavoriteStationsViewModel {
    fun observeFavoriteStationStatus(): LiveData<Boolean>
    fun observeAddFavoriteStation(): LiveData<Boolean>
    fun observeRemoveFavoriteStation(): LiveData<Boolean>
    fun observeRetrieveFavoritesStations(): LiveData<List<FavoriteStationUi>>
}
