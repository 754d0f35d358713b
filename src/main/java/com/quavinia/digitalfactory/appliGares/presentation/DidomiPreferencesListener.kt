/*
 * Listens for Didomi consent preference events and only logs the agree-to-all and disagree-to-all
 * clicks, while every other event keeps the base listener's behaviour.
 */
package com.quavinia.digitalfactory.appliGares.presentation

import android.util.Log
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent

class DidomiPreferencesListener : EventListener() {
    override fun preferencesClickAgreeToAll(event: PreferencesClickAgreeToAllEvent) {
        // Logged at error level; consent state is not touched here.
        Log.e("Didomi", "AgreeToAll")
    }
    override fun preferencesClickDisagreeToAll(event: PreferencesClickDisagreeToAllEvent) {
        Log.e("Didomi", "DisagreeToAll")
    }
}
