/*
 * Loads meals, serving days and delivery points for the preorder list through three use cases, and
 * exposes each result, each error and one shared loading flag as read-only LiveData. Each load
 * method runs its use case's single, sets the loader true on subscribe and maps domain objects to
 * UI models on success. Failures go to a separate error stream, and doFinally clears the loader.
 * Meals are flattened into one mixed list in which each category header comes before its meals,
 * ready for a MixedListAdapter. The three loads are independent and can be started in any order.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavinia.digitalfactory.ares.commons.android.ext.asyncToMainThread
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxSingleSubscriber
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.domain.sale.preorder.GetAllMealsUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.days.GetAllDaysUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.deliveryPoints.GetDeliveryPointsUseCase
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp

class PreOrderListViewModel(
    private val getAllMealsUseCase: GetAllMealsUseCase,
    private val getAllDaysUseCase: GetAllDaysUseCase,
    private val getDeliveryPointsUseCase: GetDeliveryPointsUseCase
) : BaseViewModelDisp(), IPreOrderListContract.ViewModel {

    //region LiveData
    private val mealsState = MutableLiveData<List<MixedListAdapter.Item>>()
    /**
     * Each load has its own error stream, so a failed days or delivery-point load is never
     * reported as a meals error.
     */
    private val mealsErrorState = MutableLiveData<Throwable>()
    private val daysState = MutableLiveData<List<DayUi>>()
    private val deliveryPointsState = MutableLiveData<List<DeliveryPointUi>>()
    private val daysErrorState = MutableLiveData<Throwable>()
    private val deliveryPointErrorState = MutableLiveData<Throwable>()
    /**
     * All three loads share this flag: each sets it true on subscribe and false when it ends, so
     * it follows the latest start or finish rather than whether any load is still running.
     */
    private val loaderState = MutableLiveData<Boolean>()
    //endregion

    override fun observeMealsState(): LiveData<List<MixedListAdapter.Item>> = mealsState
    override fun observeMealsErrorState(): LiveData<Throwable> = mealsErrorState
    override fun observeDaysState(): LiveData<List<DayUi>> = daysState
    override fun observeDeliveryPointState(): LiveData<List<DeliveryPointUi>> = deliveryPointsState
    override fun observeDaysErrorState(): LiveData<Throwable> = daysErrorState
    override fun observeDeliveryPointErrorState(): LiveData<Throwable> = deliveryPointErrorState
    override fun observeLoaderState(): LiveData<Boolean> = loaderState

    /**
     * Rebuilt on every meals success and holds category headers interleaved with their meals.
     */
    private var mixedAdapter = mutableListOf<MixedListAdapter.Item>()

    override fun getMeals(placeId: Int, uic: String, date: String, evening: Boolean) {
        getAllMealsUseCase.execute(placeId, date, evening)
            .asyncToMainThread()
            .doOnSubscribe { loaderState.postValue(true) }
            .doOnSuccess {
                // A fresh list for each result, so new meals are not appended to earlier ones and
                // the list already posted is not mutated.
                mixedAdapter = mutableListOf()
                // groupBy keeps categories in first-seen order: meals A, B and C in categories 2,
                // 1 and 2 become header 2, A, C, header 1, B.
                it.map { it.toMealUi() }
                    .groupBy { it.idCategory }
                    .forEach { (idCateg, mealsUi) ->
                        mixedAdapter.add(idCateg.toMealCategoryUi())

                        mealsUi.forEach {
                            mixedAdapter.add(it)
                        }
                    }

                // postValue delivers on the main thread; if it is called again before dispatch,
                // observers get only the latest list.
                mealsState.postValue(mixedAdapter)
            }
            .doOnError {
                Logger.e("getAllMealsUseCase doOnError $it")
                mealsErrorState.postValue(it)
            }
            .doFinally {
                // doFinally runs after both success and error, so the loader is cleared either
                // way.
                loaderState.postValue(false)
            }
            .autoDisposable()
            .subscribe(RxSingleSubscriber("getCategoriesByMoments"))
    }

    /**
     * Maps each returned day to DayUi and posts the whole list at once.
     */
    override fun getDays(placeId: Int, evening: Boolean) {
        getAllDaysUseCase
            .execute(placeId, evening)
            .asyncToMainThread()
            .doOnSubscribe { loaderState.postValue(true) }
            .doOnSuccess { data ->
                daysState.postValue(data.map { it.toDayUi() })
            }
            .doOnError {
                Logger.e("getDays doOnError $it")
                daysErrorState.postValue(it)
                loaderState.postValue(false)
            }
            .doFinally {
                loaderState.postValue(false)
            }
            .autoDisposable()
            .subscribe(RxSingleSubscriber("getDays"))
    }

    /**
     * Loads the delivery points for uic and maps each one to DeliveryPointUi before posting.
     */
    override fun getDeliveryPoints(uic: String) {
        getDeliveryPointsUseCase.execute(uic)
            .asyncToMainThread()
            .doOnSubscribe { loaderState.postValue(true) }
            .doOnSuccess { data -> deliveryPointsState.postValue(data.map { it.toDeliveryPointUi() }) }
            .doOnError {
                Logger.e("getAllMealsUseCase doOnError $it")
                deliveryPointErrorState.postValue(it)
                loaderState.postValue(false)
            }
            .doFinally {
                loaderState.postValue(false)
            }
            .autoDisposable()
            .subscribe(RxSingleSubscriber("getCategoriesByMoments"))
    }
}
