/*
 * Delegates fetching meals for a place, date and evening flag to the repository.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder

import io.reactivex.Single

class GetAllMealsUseCase(private val repository: MealsRepository) {

    fun execute(placeId: Int, date: String, isEvening: Boolean): Single<List<Meal>> {
        return repository.getMeals(placeId, date, isEvening)
    }
}
