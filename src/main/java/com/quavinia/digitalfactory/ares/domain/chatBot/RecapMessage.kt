/*
 * One recap row made of a title, value, type and action, all non-null strings.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

data class RecapMessage(
        val title: String,
        val value: String,
        val type: String,
        val action: String
)
