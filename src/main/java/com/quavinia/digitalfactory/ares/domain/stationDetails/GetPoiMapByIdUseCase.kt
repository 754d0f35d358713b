/*
 * Forwards an id and API key to the repository, returning its string result unchanged.
 */
package com.quavinia.digitalfactory.ares.domain.stationDetails

import io.reactivex.Single

data class GetPoiMapByIdUseCase(private val pellatroRepository: PellatroRepository) {

    fun execute(id : String, apiKey : String) : Single<String>{
        return pellatroRepository.getPoiMapById(id, apiKey)
    }
}
