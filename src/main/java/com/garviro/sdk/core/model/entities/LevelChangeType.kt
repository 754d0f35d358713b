/*
 * Converts level-change type strings into sealed variants, and variants into direction-specific
 * instruction string resources. Serialization is delegated to LevelChangeTypeSerializer.
 * fromString matches each known object's exact value and wraps anything else in Other, so
 * unrecognised values are kept rather than rejected. localizableId then picks an UP or DOWN
 * resource for the variant and returns null for Other.
 */
package com.garviro.sdk.core.model.entities

import com.garviro.sdk.core.R
import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.internal.model.serializers.LevelChangeTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Represents the type of the level change.
 *
 * @property value String value for level change type
 *
 * Known values: `elevator`, `escalator`, `stairs`, `moving walkway`, `incline plane`
 */
@Serializable(with = LevelChangeTypeSerializer::class)
sealed class LevelChangeType(val value: String) {
    data object Elevator : LevelChangeType("elevator")
    data object Escalator : LevelChangeType("escalator")
    data object Stairs : LevelChangeType("stairs")
    data object MovingWalkway : LevelChangeType("moving walkway")
    data object InclinePlane : LevelChangeType("incline plane")

    /**
     * Holds any value that fromString does not match; being a plain class, two Other instances
     * with the same value are not equal.
     */
    @Suppress("ClassName")
    class Other(value: String) : LevelChangeType(value)

    @Suppress("SpellCheckingInspection")
    companion object {
        /**
         * Matching is exact and case-sensitive, so "Stairs" or "stairs " both fall through to
         * Other(value).
         */
        fun fromString(value: String): LevelChangeType =
            when (value) {
                Elevator.value -> Elevator
                Escalator.value -> Escalator
                Stairs.value -> Stairs
                MovingWalkway.value -> MovingWalkway
                InclinePlane.value -> InclinePlane
                else -> {
                    Logger.f("Unknown level change type $value")
                    Other(value)
                }
            }
    }

    /** Localizable String ID for the level change type.*/
    fun localizableId(direction: Incline) =
        when (direction) {
            // Every Incline other than UP falls to the else branch below and gets the DOWN
            // resources.
            Incline.UP ->
                when (this) {
                    Elevator -> R.string.INSTRUCTION_UP_ELEVATOR
                    Escalator -> R.string.INSTRUCTION_UP_ESCALATOR
                    Stairs -> R.string.INSTRUCTION_UP_STAIRS
                    MovingWalkway -> R.string.INSTRUCTION_UP_MOVING_WALKWAY
                    InclinePlane -> R.string.INSTRUCTION_UP_INCLINE_PLANE
                    is Other -> {
                        Logger.f("Unknown level change type $value, using generic instruction")
                        // Null instead of a resource ID, which makes the function's result a
                        // nullable Int.
                        null
                    }
                }

            else ->
                when (this) {
                    Elevator -> R.string.INSTRUCTION_DOWN_ELEVATOR
                    Escalator -> R.string.INSTRUCTION_DOWN_ESCALATOR
                    Stairs -> R.string.INSTRUCTION_DOWN_STAIRS
                    MovingWalkway -> R.string.INSTRUCTION_DOWN_MOVING_WALKWAY
                    InclinePlane -> R.string.INSTRUCTION_DOWN_INCLINE_PLANE
                    is Other -> {
                        Logger.f("Unknown level change type $value, using generic instruction")
                        null
                    }
                }
        }
}
