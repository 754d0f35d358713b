/*
 * Holds one non-null value field of type ValueJson, compared by data-class equality.
 */
package com.quavinia.digitalfactory.ares.data.chatBot

data class Action(
    val value: ValueJson
)
