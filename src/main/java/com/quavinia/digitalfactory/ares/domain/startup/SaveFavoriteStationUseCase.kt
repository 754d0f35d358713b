/*
 * Stores one favorite station through the local repository; the call is synchronous and returns
 * nothing.
 */
package com.quavinia.digitalfactory.ares.domain.startup

import com.quavinia.digitalfactory.ares.domain.favorites.FavoriteStation

class SaveFavoriteStationUseCase (
    private val repository: StartupLocalRepository
){
    fun execute(favoris: FavoriteStation){
        repository.saveFavoriteStation(favoris)
    }
}
