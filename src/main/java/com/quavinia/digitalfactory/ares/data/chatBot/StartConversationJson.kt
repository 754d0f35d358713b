/*
 * Conversation start response: @SerializedName maps the JSON key expires_in onto expiresIn, and
 * the other fields match by name.
 */
package com.quavinia.digitalfactory.ares.data.chatBot

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StartConversationJson(
    val conversationId: String,
    val token: String,
    @SerializedName ("expires_in")
    val expiresIn: Long,
    val streamUrl: String
) : Serializable
