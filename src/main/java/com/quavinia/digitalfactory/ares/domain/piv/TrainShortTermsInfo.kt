/*
 * Holds a description with its source and category, plus start and end date-times that may each be
 * null.
 */
package com.quavinia.digitalfactory.ares.domain.piv

import org.threeten.bp.LocalDateTime

data class TrainShortTermsInfo (
    val description : String,
    val source: String,
    val category: String,
    val startDate: LocalDateTime?,
    val endDate: LocalDateTime?
    )
