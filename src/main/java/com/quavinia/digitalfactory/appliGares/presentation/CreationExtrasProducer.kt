package com.quavinia.digitalfactory.appliGares.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A lambda which represent [CreationExtras], falling back to the activity's default ones
 */
class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
            // Activity defaults apply only when no producer is given; a given producer's result
            // always wins.
            return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        }
}
