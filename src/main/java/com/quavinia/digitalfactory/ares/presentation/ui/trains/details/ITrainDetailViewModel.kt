/*
 * The read-only LiveData streams a train detail screen observes: the detail itself, errors,
 * tracked trains, and the tracking and button states.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import androidx.lifecycle.LiveData

interface ITrainDetailViewModel {

    fun observeTrainDetails(): LiveData<PivDetailUi>
    fun observeErrorState(): LiveData<Throwable>
    fun observeTrackedTrains(): LiveData<List<String>>
    fun observeIsTrainTrackedState(): LiveData<Pair<Boolean, Boolean>>
    fun observeBtnTrackedTrainState(): LiveData<Boolean>
    fun observeBtnTrackedTrainClick(): LiveData<Boolean>
}
