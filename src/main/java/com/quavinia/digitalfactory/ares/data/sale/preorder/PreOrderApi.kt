/*
 * Declares Retrofit GET endpoints for a place's menu and one meal's details, each delivering one
 * parsed response as an RxJava Single.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface PreOrderApi {
    @GET("/API/PreOrder/Menu")
    fun getMeals(@Query("id") placeId: Int, @Query("date")  date: String, @Query("evening") isEvening: Boolean): Single<List<MealJson>>

    /**
     * The menu endpoint sends the place as "id", but this one sends it as "placeId".
     */
    @GET("/API/PreOrder/MealDetails")
    fun getMealDetails(@Query("placeId") placeId: Int, @Query("mealId") mealId: Int, @Query("date")  date: String, @Query("evening") isEvening: Boolean): Single<MealDetailJson>
}
