/*
 * Contract for short-term info screens: three observable streams for items, errors and a loading
 * flag, filled by getAllShortTermInfo.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.stationShortTermInfo

import androidx.lifecycle.LiveData

interface IPivShortTermInfoViewModel {

    fun observeShortInfoData(): LiveData<List<ShortTermInfoUi>>

    fun observeShortInfoError(): LiveData<Throwable>

    fun observeShortInfoLoader(): LiveData<Boolean>

    fun getAllShortTermInfo(uic: String)

}
