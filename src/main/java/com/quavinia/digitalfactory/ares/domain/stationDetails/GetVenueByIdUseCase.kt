/*
 * Passes a UIC and API key to the repository's venue lookup, returning its string unchanged.
 */
package com.quavinia.digitalfactory.ares.domain.stationDetails

import io.reactivex.Single

data class GetVenueByIdUseCase(private val pellatroRepository: PellatroRepository) {

    fun execute(uic : String, apiKey : String) : Single<String>{
        return pellatroRepository.getVenueById(uic, apiKey)
    }
}
