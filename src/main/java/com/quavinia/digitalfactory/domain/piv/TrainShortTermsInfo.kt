/*
 * Serializable record of a description with its source, category, and start and end dates kept as
 * unparsed strings.
 */
package com.quavinia.digitalfactory.domain.piv

import kotlinx.serialization.Serializable

@Serializable
data class TrainShortTermsInfo(
    val description: String,
    val source: String,
    val category: String,
    val startDate: String,
    val endDate: String,
)
