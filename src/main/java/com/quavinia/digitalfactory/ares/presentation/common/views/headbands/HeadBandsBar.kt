/*
 * Builds a band from the setters' values and adds it at the top of the activity's content frame.
 * show first removes any band already there, found by its fixed id, and that id is what keeps it
 * to one band per activity. Taps and swipes reach the band through a GestureFilter; only a single
 * tap runs the action and only an upward swipe removes it.
 */
package com.quavinia.digitalfactory.ares.presentation.common.views.headbands

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.quavinia.digitalfactory.ares.presentation.R

/**
 * Message band shown at the top of an activity (location or Bluetooth state): an icon and a
 * message, a tap runs the action, a swipe up dismisses it. A band that is not cancelable leaves
 * after its duration; a cancelable one stays until dismissed. One band at a time per activity.
 */
class HeadBandsBar private constructor(private val activity: Activity) {

    @StringRes private var message: Int = 0
    @DrawableRes private var icon: Int = 0
    private var marginTop = 0
    /**
     * How long, in ms, a non-cancelable band stays; 3000 by default.
     */
    private var duration = DEFAULT_DURATION
    private var cancelable = false
    private var action: OnActionClickListener? = null

    fun setMessage(@StringRes message: Int) = apply { this.message = message }
    fun setIcon(@DrawableRes icon: Int) = apply { this.icon = icon }
    fun setMarginTop(marginTop: Int) = apply { this.marginTop = marginTop }
    fun setDuration(duration: Long) = apply { this.duration = duration }
    fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
    fun setAction(action: OnActionClickListener) = apply { this.action = action }

    @SuppressLint("ClickableViewAccessibility")
    fun show(): HeadBandsBar {
        dismiss(activity)
        val band = TextView(activity).apply {
            id = R.id.head_bands_bar
            // A message of 0 means none, so the band shows only its icon.
            if (message != 0) setText(message)
            setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
            compoundDrawablePadding = PADDING
            // Padding and icon gap are 24 raw pixels, not scaled by density.
            setPadding(PADDING, PADDING, PADDING, PADDING)
            setBackgroundResource(R.color.white)
            gravity = Gravity.CENTER_VERTICAL
        }
        val gestures = GestureFilter(activity, object : GestureFilter.GestureListener {
            override fun onSwipe(dir: Int) {
                if (dir == GestureFilter.SWIPE_UP) dismiss(activity)
            }
            override fun onDoubleTap() {}
            override fun onSingleTapUp() {
                action?.onClick()
            }
        })
        // Returning the detector's result lets it claim the whole gesture from the down event on.
        band.setOnTouchListener { _, event -> gestures.onTouchEvent(event) }
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP)
        params.topMargin = marginTop
        content(activity).addView(band, params)
        // Removes this band, not whatever band holds the id by then; the parent check skips a band
        // already swiped away or replaced.
        if (!cancelable) Handler(Looper.getMainLooper()).postDelayed({ if (band.parent != null) (band.parent as ViewGroup).removeView(band) }, duration)
        return this
    }

    companion object {
        private const val DEFAULT_DURATION = 3000L
        private const val PADDING = 24

        private fun content(activity: Activity): ViewGroup = activity.findViewById(android.R.id.content)

        fun build(activity: Activity): HeadBandsBar = HeadBandsBar(activity)

        /** Removes the band shown on this activity, if any. */
        fun dismiss(activity: Activity) {
            val content = content(activity)
            // Finds the first view with the band's id under the content frame; with none, nothing
            // happens.
            content.findViewById<TextView>(R.id.head_bands_bar)?.let { content.removeView(it) }
        }
    }
}
