/*
 * Settings view model contract: start a check, then observe its error or Boolean result.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.settings

import androidx.lifecycle.LiveData

interface ISettingsViewModel {
    fun redirect()
    fun observeErrorState(): LiveData<Throwable>
    fun observeLoaderAccountState(): LiveData<Boolean>
}
