/*
 * Serializable value pairing a title and URL with a list of uic strings.
 */
package com.quavinia.digitalfactory.domain.piv

import kotlinx.serialization.Serializable

@Serializable
data class Service(
    val title: String,
    val url: String,
    val uic: List<String>
)
