/*
 * One-argument callback for a notification switch. Each time it is invoked, it passes its captured
 * context, wallet state, callbacks, label and toggle state, plus the new on/off value, to
 * handleNotificationToggle.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.notification

import android.content.Context
import androidx.compose.runtime.MutableState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletAppState

class NotificationToggleListener(private val context: Context, private val walletAppState: WalletAppState, private val callback: (Boolean, String) -> Unit, private val label: String, private val onChange: (String) -> Unit, private val toggleState: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(isOn: Boolean) {
        handleNotificationToggle(context, walletAppState, callback, label, onChange, toggleState, isOn)
    }
}
