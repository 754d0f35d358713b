/*
 * Wraps lambdas in a BuildingManagerListener so callers pass only the callbacks they need; the
 * level-change lambda is required, while the focus and error lambdas default to null.
 */
@file:JvmName("BuildingManagerListenerKt")

package com.garviro.sdk.map.buildings

import com.garviro.sdk.core.model.entities.Level

fun BuildingManagerListener(
    onActiveLevelChanged: (building: Building, level: Level) -> Unit,
    onFocusedBuildingChanged: ((building: Building?) -> Unit)? = null,
    onError: ((error: Throwable) -> Unit)? = null,
): BuildingManagerListener = object : BuildingManagerListener {

    override fun onActiveLevelChanged(building: Building, level: Level) {
        onActiveLevelChanged.invoke(building, level)
    }

    override fun onFocusedBuildingChanged(building: Building?) {
        // When this lambda is null the safe call skips it, so the event does nothing.
        onFocusedBuildingChanged?.invoke(building)
    }

    override fun onError(error: Throwable) {
        onError?.invoke(error)
    }
}
