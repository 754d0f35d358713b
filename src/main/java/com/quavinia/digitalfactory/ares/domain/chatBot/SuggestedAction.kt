/*
 * Wraps a list of CardAction values as a single immutable value.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

data class SuggestedAction(val actions:List<CardAction>)
