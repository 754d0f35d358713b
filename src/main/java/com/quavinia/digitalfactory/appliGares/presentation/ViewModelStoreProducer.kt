/*
 * Hands out the activity's ViewModelStore on demand, so ViewModels obtained through it live as
 * long as the activity.
 */
package com.quavinia.digitalfactory.appliGares.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * A lambda to get [ViewModelStore]
 */
class ViewModelStoreProducer(
    private val activity: ComponentActivity
) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
