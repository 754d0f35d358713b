/*
 * Turns a navigation step into a localized instruction text paired with its turn direction.
 * getInstructionDetails derives the Direction from the step angle, then picks exactly one template
 * in priority order: gate, level change (subway exit, typed change with target level, untyped
 * change), last step, and finally a left, right or straight turn. All strings come from the given
 * context's resources, so a context built by getContextForLocale produces the instructions in that
 * locale.
 */
package com.garviro.sdk.core.navigation.instructions

import android.content.Context
import android.content.res.Configuration
import com.garviro.sdk.core.R
import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.model.entities.Step
import java.util.Locale

object NavigationInstructionsHandler {

    /**
     * Returns a localized context for the given [locale] and the given [context].
     */
    fun getContextForLocale(locale: Locale, context: Context): Context {
        // Copying the configuration leaves the caller's context untouched; only the returned
        // context carries the new locale.
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)

        return context.createConfigurationContext(config)
    }

    /**
     * Retrieve the navigation instructions for the given step and the given context.
     *
     * @param context The context to localize the instructions.
     * @param includeStreetName Include the name of the steps (useful for voice guidance).
     * @param step The navigation step.
     * @return The instructions.
     */
    internal fun getInstructionDetails(
        context: Context,
        step: Step,
        includeStreetName: Boolean = true,
    ): NavigationInstructions {
        val res = context.resources
        val direction = Direction.fromAngle(step.angle)
        // A null or excluded street name becomes empty, which also empties the preposition below,
        // so templates receive blank slots that the final trim cleans up.
        val streetName = if (includeStreetName) (step.name ?: "") else ""
        val overallInstruction: String
        val preposition = if (streetName.isEmpty()) "" else res.getString(R.string.INSTRUCTION_TURN_PREPOSITION)
        val levelChange = step.levelChange

        // Gate
        if (step.extras.isGate) {
            overallInstruction = res.getString(R.string.INSTRUCTION_GATE, streetName)
        }
        // Level change
        else if (levelChange != null) {
            val levelType = levelChange.type
            val levelSubwayEntrance = step.extras.subwayEntranceName
            val toLevel: String

            // Subway exit
            if (levelSubwayEntrance != null) {
                overallInstruction = res.getString(R.string.INSTRUCTION_SUBWAY_EXIT, levelSubwayEntrance)
            }
            // Level change with a known type
            else if (levelType != null) {
                // The target level is the first level of the step coordinate plus the level
                // difference; for example level 1 with a difference of -2 gives "-1". With no
                // known level, the target part is left empty and the problem is logged.
                val currentLevel = step.coordinate.levels.firstOrNull()
                if (currentLevel != null) {
                    toLevel = res.getString(
                        R.string.INSTRUCTION_LEVEL_CHANGE_TARGET, floatToString(currentLevel + levelChange.difference)
                    )
                } else {
                    Logger.f("Could not append target level to instruction because current level"
                            + " is unknown for step " + step)
                    toLevel = ""
                }

                // Type specific instruction, if any
                val wheelChairInstructionStringId: Int? = levelType.localizableId(levelChange.direction)
                val instructionString = if (wheelChairInstructionStringId != null) {
                    res.getString(wheelChairInstructionStringId, toLevel)
                } else {
                    // The generic level-change template takes two arguments, so the target level
                    // fills the first and an empty string fills the street-name slot.
                    res.getString(levelChange.direction.localizableId, toLevel, "")
                }
                overallInstruction = instructionString
            }
            // Level change without a type
            else {
                overallInstruction = res.getString(levelChange.direction.localizableId, preposition, streetName)
            }
        }
        // Last step of the itinerary
        else if (step.isLastStep) {
            // The joined text is trimmed so that an empty preposition or direction word leaves no
            // stray space.
            val betweenVerbAndWhoDoIt =
                res.getString(R.string.INSTRUCTION_LAST_STEP_PREPOSITION) + " " + res.getString(direction.localizableId)
            overallInstruction = res.getString(R.string.INSTRUCTION_LAST_STEP, betweenVerbAndWhoDoIt.trim())
        }
        // Steps and directions
        else {
            val turn = res.getString(direction.localizableId)
            overallInstruction = when (direction) {
                is Direction.Right -> res.getString(direction.angle.localizableId, turn, preposition, streetName)
                is Direction.Left -> res.getString(direction.angle.localizableId, turn, preposition, streetName)
                is Direction.Straight -> res.getString(R.string.INSTRUCTION_STRAIGHT,
                                             if (streetName.isEmpty()) turn else "$turn $preposition $streetName")
            }
        }

        return NavigationInstructions(direction, overallInstruction.trim())
    }

    /**
     * Whole values print without decimals (2.0 becomes "2"), while others keep their default float
     * text (1.5 becomes "1.5").
     */
    private fun floatToString(value: Float): String {
        return if (value % 1 == 0f) {
            String.format(null, "%.0f", value)
        } else {
            String.format("%s", value)
        }
    }
}
