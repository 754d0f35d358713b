/*
 * Emits the same-package clientCount list as a Single, with no repository call.
 */
package com.quavinia.digitalfactory.ares.domain.restaurants

import io.reactivex.Single

open class GetRestaurantClientsCountUseCase{
    open fun execute():Single<List<String>>{
        return Single.just(clientCount)
    }
}
