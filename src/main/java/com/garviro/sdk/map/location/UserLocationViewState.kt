/*
 * Two looks of the user indicator: on the focused building's active level, or off it.
 */
package com.garviro.sdk.map.location

enum class UserLocationViewState {
    NORMAL,
    OUT_OF_ACTIVE_LEVEL,
}
