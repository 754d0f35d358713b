/*
 * Five nullable string fields, and implementing Serializable allows Java serialization of
 * instances.
 */
package com.quavinia.digitalfactory.ares.data.chatBot

import java.io.Serializable

data class ActionJson(
    val type: String?,
    val title: String?,
    val image: String?,
    val text: String?,
    val value: String?
): Serializable
