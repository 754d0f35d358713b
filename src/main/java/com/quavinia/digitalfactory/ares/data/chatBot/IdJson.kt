/*
 * Holds one non-null id string and can be Java-serialized.
 */
package com.quavinia.digitalfactory.ares.data.chatBot

import java.io.Serializable

data class IdJson(
    val id: String
): Serializable
