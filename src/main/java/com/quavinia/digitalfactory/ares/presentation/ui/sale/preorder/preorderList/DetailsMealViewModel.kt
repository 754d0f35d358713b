/*
 * Fetches one meal's details through the use case and publishes them, plus a loading flag, as
 * LiveData for the dialog's view.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavinia.digitalfactory.ares.commons.android.ext.asyncToMainThread
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxSingleSubscriber
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.domain.sale.preorder.GetMealDetailsUseCase
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp

class DetailsMealViewModel(private val getMealDetailsUseCase: GetMealDetailsUseCase) :
    BaseViewModelDisp(), IDetailsMealContrat.ViewModel {

    private val detailsMealState = MutableLiveData<MealDetailUi>()
    override fun observeDetailsMealsState(): LiveData<MealDetailUi> = detailsMealState

    private val loaderState = MutableLiveData<Boolean>()
    override fun observeLoaderState(): LiveData<Boolean> = loaderState

    override fun getDetailsMeals(placeId: Int, mealId: Int, date: String, isEvening: Boolean) {
        // The loader turns true on subscribe, and doFinally resets it after success, error or
        // disposal. Success maps the result to MealDetailUi. An error is only logged, so the
        // details LiveData keeps its previous value.
        getMealDetailsUseCase.execute(placeId, mealId, date, isEvening)
            .asyncToMainThread()
            .doOnSubscribe { loaderState.postValue(true) }
            .doOnSuccess { detailsMealState.postValue(it.toMealDetailUi()) }
            .doOnError { Logger.e(it) }
            .doFinally { loaderState.postValue(false) }
            .autoDisposable()
            .subscribe(RxSingleSubscriber("getMealDetailsUseCase"))
    }
}
