/*
 * Declares RxJava Single-based lookups of a place's meals and one meal's details, keyed by date
 * and evening flag.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder

import io.reactivex.Single

interface MealsRepository {
    fun getMeals(placeId: Int, date: String, isEvening: Boolean): Single<List<Meal>>
    fun getMealDetails(placeId: Int, mealId: Int, date: String, isEvening: Boolean): Single<MealDetail>
}
