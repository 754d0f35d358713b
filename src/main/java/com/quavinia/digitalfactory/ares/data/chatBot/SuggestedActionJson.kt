/*
 * Holds the non-null list of card actions stored under actions.
 */
package com.quavinia.digitalfactory.ares.data.chatBot

import java.io.Serializable

data class SuggestedActionJson(
    val actions:  List<CardActionJson>
) : Serializable
