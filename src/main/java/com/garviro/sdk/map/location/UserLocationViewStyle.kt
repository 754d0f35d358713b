/*
 * Describes how the user-location marker looks and turns that description into MapLibre location
 * options for a given view state. toOptions starts from caller-supplied base options and overlays
 * either the normal drawables and tints or, off the active level, the out-of-level drawables plus
 * tints with their alpha replaced. default() gives a preset tint set with no custom drawables.
 */
package com.garviro.sdk.map.location

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import com.garviro.sdk.map.helpers.MapConstants
import org.maplibre.android.location.LocationComponentOptions

/**
 * A null drawable leaves the base options' drawable in place. Tint colors are passed to the
 * builder exactly as stored, null included.
 */
data class UserLocationViewStyle(
    val foregroundDrawable: Int? = null,
    val backgroundDrawable: Int? = null,
    val bearingDrawable: Int? = null,
    val foregroundTintColor: Int? = null,
    val backgroundTintColor: Int? = null,
    val bearingTintColor: Int? = null,
    val outOfActiveLevelStyle: OutOfActiveLevelStyle = OutOfActiveLevelStyle()
) {
    /**
     * Its alpha (0..1) fades every tint in the out-of-level state, including the outer style's
     * backgroundTintColor.
     */
    data class OutOfActiveLevelStyle(
        val foregroundDrawable: Int? = null,
        val bearingDrawable: Int? = null,
        val foregroundTintColor: Int? = null,
        val bearingTintColor: Int? = null,
        val alpha: Float = 0.5f
    )

    companion object {
        fun default() = UserLocationViewStyle(
            foregroundTintColor = MapConstants.WEMAP_BLUE,
            backgroundTintColor = Color.WHITE,
            bearingTintColor = MapConstants.WEMAP_BLUE,
            outOfActiveLevelStyle = OutOfActiveLevelStyle(
                foregroundTintColor = Color.GRAY,
                bearingTintColor = MapConstants.WEMAP_BLUE
            )
        )
    }

    internal fun toOptions(
        baseOptions: LocationComponentOptions,
        state: UserLocationViewState
    ): LocationComponentOptions {
        val builder = baseOptions.toBuilder()

        // The out-of-level branch never applies the outer foreground, bearing or background
        // drawables. Any drawable not overridden here keeps its value from baseOptions.
        return when (state) {
            UserLocationViewState.NORMAL -> {
                builder.applyActiveLevelStyle()
            }
            UserLocationViewState.OUT_OF_ACTIVE_LEVEL -> {
                builder
                    .foregroundTintColor(applyAlpha(outOfActiveLevelStyle.foregroundTintColor))
                    .backgroundTintColor(applyAlpha(backgroundTintColor))
                    .bearingTintColor(applyAlpha(outOfActiveLevelStyle.bearingTintColor))
                    .apply {
                        outOfActiveLevelStyle.foregroundDrawable?.let { foregroundDrawable(it) }
                        outOfActiveLevelStyle.bearingDrawable?.let { bearingDrawable(it) }
                    }
            }
        }.build()
    }

    private fun LocationComponentOptions.Builder.applyActiveLevelStyle(): LocationComponentOptions.Builder =
        apply {
            foregroundDrawable?.let { foregroundDrawable(it) }
            bearingDrawable?.let { bearingDrawable(it) }
            backgroundDrawable?.let { backgroundDrawable(it) }
            foregroundTintColor(foregroundTintColor)
            backgroundTintColor(backgroundTintColor)
            bearingTintColor(bearingTintColor)
        }

    // Replaces the color's alpha with the out-of-active-level alpha (0..1 scaled to 0..255).
    private fun applyAlpha(@ColorInt color: Int?):Int? = color?.let {
        // With the default alpha 0.5, 0.5 * 255 = 127.5, and toInt truncates this to 127. A null
        // color skips this call and stays null.
        ColorUtils.setAlphaComponent(
            it,
            (outOfActiveLevelStyle.alpha * 255).toInt()
        )
    }
}
