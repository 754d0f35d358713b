/*
 * Holds one agenda event as non-null strings; the dates are plain text, so comparing them compares
 * characters, not times.
 */
package com.quavinia.digitalfactory.domain.stationdetails

data class Agenda(
    val title: String,
    val startDate: String,
    val endDate: String,
    val tag: String,
    val imageUrl: String,
    val imageAuthor: String,
    val description: String,
    val imageDescription: String,
    val eventUrl: String,
)
