/*
 * Serializable holder of optional external data; customer_id stays null when absent from input.
 */
package com.garviro.sdk.core.internal.model.serializers

import kotlinx.serialization.Serializable

@Serializable
internal data class ExternalData(
    val customer_id: String? = null
)
