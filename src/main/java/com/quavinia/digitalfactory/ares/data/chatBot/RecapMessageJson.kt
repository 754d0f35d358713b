/*
 * One element of a FormRecapitulation array, where every field may be null.
 */
package com.quavinia.digitalfactory.ares.data.chatBot

data class RecapMessageJson (
    val property: String?,
    val value: String?,
    val type: String?,
    val action: Action?
)
