/*
 * Loads a place's pre-order menu and a single meal's details through PreOrderApi, mapping each
 * JSON response into domain objects.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder

import com.quavinia.digitalfactory.ares.domain.sale.preorder.Meal
import com.quavinia.digitalfactory.ares.domain.sale.preorder.MealDetail
import com.quavinia.digitalfactory.ares.domain.sale.preorder.MealsRepository

import io.reactivex.Single

class NetworkMealRepository(
    private val api: PreOrderApi
) : MealsRepository {
    override fun getMeals(placeId: Int, date: String, isEvening: Boolean): Single<List<Meal>> {
        return api.getMeals(placeId, date, isEvening).map { list ->
            list.sortedByDescending { it.mealCategory?.displayIndex }.map { it.toMeal() }
        }
    }

    override fun getMealDetails(placeId: Int, mealId: Int, date: String, isEvening: Boolean): Single<MealDetail> {
         return api.getMealDetails(placeId, mealId, date, isEvening).map { it.toMealDetail() }
    }
}
