/*
 * Serializable list of ElementServices entries; ElementServices also needs a kotlinx serializer.
 */
package com.quavinia.digitalfactory.domain.piv

import kotlinx.serialization.Serializable

@Serializable
data class CompositionServices(
    val elements: List<ElementServices>
)
