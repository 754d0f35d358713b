/*
 * Gson response model that reads only requestId; other JSON keys are ignored.
 */
package com.quavinia.digitalfactory.data.salesforce

data class EventResponseJson(
    val requestId: String
)
