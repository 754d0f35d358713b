package com.quavinia.digitalfactory.appliGares.presentation.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.annotation.CallSuper

/**
 * A receiver base with a concrete onReceive, so that the Hilt base of an @AndroidEntryPoint
 * receiver can inject in onReceive and subclasses call super.onReceive first.
 */
abstract class HiltBroadcastReceiver : BroadcastReceiver() {
    @CallSuper
    override fun onReceive(context: Context, intent: Intent?) {
    }
}
