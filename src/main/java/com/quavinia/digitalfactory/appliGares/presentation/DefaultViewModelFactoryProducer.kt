/*
 * Supplies the activity's default ViewModel factory as a function object, usable wherever a
 * factory-producing lambda is expected.
 */
package com.quavinia.digitalfactory.appliGares.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Return the default [ViewModelProvider.Factory] of a [ComponentActivity]
 */
class DefaultViewModelFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The activity's property is read on each call, not cached.
        return activity.defaultViewModelProviderFactory
    }
}
