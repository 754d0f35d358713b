/*
 * Bot availability reply; SerializedName binds isBotAvailable to that exact JSON key.
 */
package com.quavinia.digitalfactory.ares.data.chatBot

import com.google.gson.annotations.SerializedName

data class ChatBotJson(
    @SerializedName("isBotAvailable")
    val isBotAvailable: Boolean?,
    val directLineKey: String
)
