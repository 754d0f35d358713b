/*
 * Delegates loading a meal's details, keyed by place, meal, date and evening flag, to
 * MealsRepository.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder

import io.reactivex.Single

class GetMealDetailsUseCase (private val repository: MealsRepository) {

    fun execute(placeId: Int, mealId: Int, date: String, isEvening: Boolean): Single<MealDetail> {
        return repository.getMealDetails(placeId, mealId, date, isEvening)
    }
}
