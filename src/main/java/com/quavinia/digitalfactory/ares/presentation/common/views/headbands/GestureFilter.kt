/*
 * Wraps a GestureDetector and reports to one listener: a fling of at least 40 px becomes a swipe
 * in one of four directions, and taps and double taps pass straight on.
 */
package com.quavinia.digitalfactory.ares.presentation.common.views.headbands

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

/**
 * Turns the touch events of a head band into swipes (by direction), single taps and double taps.
 */
class GestureFilter(context: Context, private val listener: GestureListener) {

    interface GestureListener {
        fun onSwipe(dir: Int)
        fun onDoubleTap()
        fun onSingleTapUp()
    }

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Claiming the down event makes the touch listener return true, so the rest of the gesture
        // still arrives.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // With no start event the distance can't be found, so the fling is not handled.
            val start = e1 ?: return false
            val dx = e2.x - start.x
            val dy = e2.y - start.y
            if (maxOf(abs(dx), abs(dy)) < SWIPE_MIN_DISTANCE) return false
            // The longer axis wins, ties going horizontal: dx -100, dy 30 gives SWIPE_LEFT.
            listener.onSwipe(
                if (abs(dy) > abs(dx)) (if (dy < 0) SWIPE_UP else SWIPE_DOWN)
                else (if (dx < 0) SWIPE_LEFT else SWIPE_RIGHT)
            )
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            listener.onSingleTapUp()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            listener.onDoubleTap()
            return true
        }
    })

    fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event)

    companion object {
        const val SWIPE_UP = 1
        const val SWIPE_DOWN = 2
        const val SWIPE_LEFT = 3
        const val SWIPE_RIGHT = 4
        private const val SWIPE_MIN_DISTANCE = 40
    }
}
