/*
 * Holds one short-term train info entry: category, description, date, priority, drawable and text
 * colour.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

data class TrainShortTermsInfoUi(
    val category: String,
    val description: String,
    val drawable: Int,
    val priority: Int,
    val textColor: Int,
    val date: String
)
