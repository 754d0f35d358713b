package com.garviro.sdk.core.navigation.instructions

/**
 * The step navigation instructions.
 */
data class NavigationInstructions(val direction: Direction, val instructions: String)
