/*
 * Gson wrapper that serializes a list of events under the key items.
 */
package com.quavinia.digitalfactory.data.salesforce

data class EventListJson(
    val items: List<Event>
)
