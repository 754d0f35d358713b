/*
 * Immutable value holder for one short-term info entry, where every field, the dates included, is
 * a plain string.
 */
package com.quavinia.digitalfactory.ares.domain.shortTermInformations

data class ShortTermInfoService(
    val value: String,
    val category: String,
    val startDate: String,
    val endDate: String,
    val typeImpact: String,
    val typeMessage:String
)
