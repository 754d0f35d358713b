/*
 * Holds a map's id, name and environment tag, defaulting to production.
 */
package com.quavinia.digitalfactory.data.wemap

/**
 * Any other env value becomes QUALIF in toMapResponse.
 */
const val PROD_ENV_WEMAP = "prod"

data class MapResponseData(
    val id: Int,
    val name: String,
    val env: String = PROD_ENV_WEMAP,
)
