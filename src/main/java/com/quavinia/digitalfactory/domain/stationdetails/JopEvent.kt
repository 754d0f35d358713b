/*
 * Immutable event record with ten non-null String properties; both dates stay plain strings and
 * are not parsed here.
 */
package com.quavinia.digitalfactory.domain.stationdetails

data class JopEvent(
    val title: String,
    val startDate: String,
    val endDate: String,
    val tag: String,
    val imageUrl: String,
    val imageAuthor: String,
    val description: String,
    val imageDescription: String,
    val eventUrl: String,
    val picto: String,
)
