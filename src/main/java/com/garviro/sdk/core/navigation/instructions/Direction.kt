package com.garviro.sdk.core.navigation.instructions

import com.garviro.sdk.core.R
import com.garviro.sdk.core.internal.helpers.MathUtils
import kotlin.math.PI
import kotlin.math.abs

sealed class Direction {

    /**
     * Localizable ID of the direction.
     */
    val localizableId: Int
        get() = when (this) {
            is Straight -> R.string.INSTRUCTION_IN_FRONT
            is Left -> R.string.INSTRUCTION_LEFT
            is Right -> R.string.INSTRUCTION_RIGHT
        }

    /**
     * Direction angle representation.
     */
    enum class Angle {
        NORMAL,
        SLIGHT,
        SHARP;

        /**
         * SHARP and NORMAL share the same string.
         */
        val localizableId: Int
            get() = when (this) {
                SLIGHT -> R.string.INSTRUCTION_TURN_SLIGHTLY
                else -> R.string.INSTRUCTION_TURN
            }
    }

    data object Straight : Direction()

    /**
     * Left and Right are plain classes, so two instances with the same angle are not equal.
     */
    class Left(val angle: Angle) : Direction()

    class Right(val angle: Angle) : Direction()

    companion object {
        fun fromAngle(angle: Double): Direction {
            // We calculate the difference between pi rad (180°) and the given angle.
            // The angle we got is between pi and -pi, we convert it to degrees.
            val alpha = Math.toDegrees(MathUtils.diffAngle(angle, PI))
            val alphaAbs = abs(alpha)

            return when {
                // A turn within 20° of straight ahead counts as Straight. For example, an angle of
                // PI gives alpha 0.
                alphaAbs <= 20 -> Straight
                else -> {
                    val angleDirection = alphaAbs.toAngle()
                    // A positive difference from PI means a left turn, and a negative one means a
                    // right turn.
                    if (alpha > 0) {
                        Left(angleDirection)
                    } else {
                        Right(angleDirection)
                    }
                }
            }
        }

        /**
         * Return an [Angle] according to given absolute angle in degrees.
         */
        private fun Double.toAngle(): Angle {
            return when {
                // Below 55° is slight and above 120° is sharp. 55° to 120° inclusive, for example
                // 90°, is normal.
                this < 55 -> Angle.SLIGHT
                this > 120 -> Angle.SHARP
                else -> Angle.NORMAL
            }
        }
    }
}
