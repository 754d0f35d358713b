package com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities

/**
 * Empty levels with a null height means the user is outdoor, as built by outdoor().
 */
internal data class LevelsData(
    val levels: List<Float>,
    val heightFromFloor: Float?,
) {
    companion object {
        /**
         * Data representing a case when the user is outdoor.
         */
        fun outdoor() =
            LevelsData(
                levels = emptyList(),
                heightFromFloor = null
            )
    }
}
