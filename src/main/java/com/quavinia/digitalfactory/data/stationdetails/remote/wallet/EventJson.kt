package com.quavinia.digitalfactory.data.stationdetails.remote.wallet

/**
 * Defines an common event from the JSON from Backend
 */

abstract class EventJson(
    val title: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val tag: String? = null,
    val imageUrl: String? = null,
    val imageAuthor: String? = null,
    val description: String? = null,
    val imageDescription: String? = null,
    val eventUrl: String? = null
)
