/*
 * Immutable wrapper around a single action string.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

data class Value(val action:String)
