/*
 * Turns any value into an action string: Gson maps it into CardActionValue, a null action yields
 * an empty string, and any failure falls back to toString().
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import com.google.gson.GsonBuilder
import com.quavinia.digitalfactory.ares.domain.chatBot.CardActionValue

fun Any.toValue(): String {
    return try {
        GsonBuilder().disableHtmlEscaping().create().let {
            val value = it.toJsonTree(this)
            it.fromJson(
                value.asJsonObject.toString(),
                CardActionValue::class.java
            ).action ?: ""
        }
    } catch (e: Exception) {
        // A String input becomes a JSON primitive, so asJsonObject throws and the string itself is
        // returned.
        this.toString()
    }
}
