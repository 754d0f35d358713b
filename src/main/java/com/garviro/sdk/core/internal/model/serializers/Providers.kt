package com.garviro.sdk.core.internal.model.serializers

import kotlinx.serialization.Serializable

/**
 * Representation of a 'providers' JSON object.
 *
 * @property vps the optional VPS provider, null when absent.
 */
@Serializable
internal data class Providers(
    val vps: VpsProvider? = null
)
