package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList

import androidx.lifecycle.LiveData
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter

interface IPreOrderListContract {

    /**
     * Each get function returns nothing; results arrive on the matching observe state and failures
     * on its error counterpart. All states are nullable, so observers must handle null.
     */
    interface ViewModel {
        /**
         * Observable that returns the list of meals.
         */
        fun observeMealsState(): LiveData<List<MixedListAdapter.Item>>

        /**
         * Observable that returns an error map to the meals.
         */
        fun observeMealsErrorState(): LiveData<Throwable>

        /**
         * Observable that returns the list of days.
         */
        fun observeDaysState(): LiveData<List<com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.DayUi>>

        /**
         * Observable that returns an error map to the days.
         */
        fun observeDaysErrorState(): LiveData<Throwable>

        /**
         * Observable that returns the list of delivery points.
         */
        fun observeDeliveryPointState(): LiveData<List<com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.DeliveryPointUi>>

        /**
         * Observable that returns an error map to the delivery points.
         */
        fun observeDeliveryPointErrorState(): LiveData<Throwable>

        /**
         * list of menus
         */
        fun getMeals(placeId: Int, uic: String, date: String, evening: Boolean)

        /**
         * list of deliveryPoints
         */
        fun getDeliveryPoints(uic: String)

        /**
         * Observable that returns the loading state of the liste.
         */
        fun observeLoaderState(): LiveData<Boolean>

        /**
         * list of days
         */
        fun getDays(placeId: Int, evening: Boolean)
    }
}
