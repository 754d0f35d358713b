/*
 * Conveying phases: not conveying, conveying without known positions, or conveying with
 * extrapolated positions available.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems.levelchange

enum class ConveyingState {
    NotConveying,
    ConveyingWithoutInfo,
    ConveyingWithPositions;

    fun isConveyingWithPositions() = this == ConveyingWithPositions
    fun isNotConveying() = this == NotConveying
}
