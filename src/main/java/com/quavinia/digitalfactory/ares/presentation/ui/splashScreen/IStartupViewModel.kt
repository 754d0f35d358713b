/*
 * Contract between the splash screen and its startup logic: LiveData streams the screen observes,
 * the startup and version-check actions it triggers, and the navigation callbacks the screen
 * implements.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.splashScreen

import android.app.Activity
import androidx.lifecycle.LiveData

interface IStartupViewModel {
    fun observeLoadingState(): LiveData<Boolean>

    /**
     * The activity passes this Pair to goToHome, which forwards first and second as the update and
     * forced-update extras.
     */
    fun observeAppVersionComplete(): LiveData<Pair<Boolean, Boolean>>

    fun observeErrorScreenState(): LiveData<Boolean>

    fun observeError(): LiveData<Throwable>

    fun observeComplete(): LiveData<Boolean>

    fun checkAppVersion()

    fun startup()


    //Navigation
    interface ViewNavigation {
        fun goToHome(showVersionUpdate: Pair<Boolean, Boolean>)
        fun showErrorNetwork()
        fun quitApp(activity: Activity)
    }
}
