/*
 * Shape of one WebSocket frame that treatMessage decodes, though only the first activity is read.
 */
package com.quavinia.digitalfactory.ares.data.chatBot

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MessageReceivedJson(
    @SerializedName("activities")
    val activities: List<MessageActivityJson>,
    @SerializedName("watermark")
    val watermark: String
): Serializable
