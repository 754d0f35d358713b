/*
 * Immutable pair of a URL string and a title, compared by value.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

data class ServiceUi(
    val url: String,
    val title: String
)
