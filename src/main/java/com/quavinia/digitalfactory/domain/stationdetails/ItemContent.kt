/*
 * Wraps the ordered list of ContentSection values that make up one item.
 */
package com.quavinia.digitalfactory.domain.stationdetails

data class ItemContent(
    val sections: List<ContentSection>,
)
