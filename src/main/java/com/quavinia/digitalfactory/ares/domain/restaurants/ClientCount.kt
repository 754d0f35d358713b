package com.quavinia.digitalfactory.ares.domain.restaurants

/**
 * Guest counts offered when booking a table, as the spinner shows them.
 */
val clientCount: List<String> = (1..10).map { it.toString() }
