package com.quavinia.digitalfactory.domain.wemap

/**
 * The indoor map of a station: its id, its name and the environment it is published in.
 */
data class MapResponse(
    val id: Int,
    val name: String,
    val env: WeMapEnvironment,
)
