package com.garviro.sdk.core.internal.model.entities.graph

import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.LevelChange
import com.garviro.sdk.core.model.entities.Step

/**
 * What StepsBuilder gathers for one step while walking a graph route: where it starts, the edge
 * name, its level change and extras, and the distance and duration summed over its edges. A step
 * with no duration (the closing one) gets one from its distance when the Step is built.
 */
internal class MinStepInfo(
    val coordinate: Coordinate,
    val name: String? = null,
    val levelChange: LevelChange? = null,
    val extras: Step.Extras? = null,
    var distance: Double? = null,
    var duration: Float? = null
)
