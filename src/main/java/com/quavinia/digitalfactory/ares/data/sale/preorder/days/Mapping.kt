/*
 * Converts a DaysJson into the domain Days, replacing each null with a non-null default.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.days

import com.quavinia.digitalfactory.ares.domain.sale.preorder.days.Days

fun DaysJson.toDays() : Days {
    return Days(
        this.name ?: "",
        this.date ?: "",
        this.isClosed ?: false,
        this.hours?.hours ?: emptyList(),
    )
}
