package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList

import androidx.lifecycle.LiveData

interface IDetailsMealContrat {

    /**
     * getDetailsMeals returns nothing; its result arrives through observeDetailsMealsState and
     * progress through observeLoaderState.
     */
    interface ViewModel {
        /**
         * Observable that returns the details of a meal.
         */
        fun observeDetailsMealsState(): LiveData<MealDetailUi>

        /**
         * Observable that returns the loading state of the liste.
         */
        fun observeLoaderState(): LiveData<Boolean>

        /**
         * get details of a meal.
         */
        fun getDetailsMeals(placeId: Int, mealId: Int, date: String, isEvening: Boolean)
    }
}
