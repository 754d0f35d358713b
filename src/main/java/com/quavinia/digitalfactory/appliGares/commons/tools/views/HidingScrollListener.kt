/*
 * Turns RecyclerView scroll events into onHide and onShow callbacks that subclasses implement.
 * Scroll distance adds up only in the direction that would change visibility. Passing 150 pixels
 * either way switches the controls. Reaching the first item shows them again. The scroll state is
 * tracked so hiding happens only while the list is idle or settling, not while the user is
 * dragging.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.views

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class HidingScrollListener : RecyclerView.OnScrollListener() {
    private val HIDE_THRESHOLD = 150
    private var mScrolledDistance = 0
    private var mControlsVisible = true
    private var state = RecyclerView.SCROLL_STATE_DRAGGING

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        state = newState
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // A null layout manager counts as position 0, which keeps the controls shown.
        val firstVisiblePosition: Int = (recyclerView.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition() ?: 0
        if (firstVisiblePosition == 0) {
            if (!mControlsVisible) {
                onShow()
                mControlsVisible = true
            }
        } else {
            if (mScrolledDistance > HIDE_THRESHOLD && mControlsVisible) {
                // While the user drags, hiding waits; the distance keeps growing, so a later
                // onScrolled in the settling state hides.
                if (listOf(RecyclerView.SCROLL_STATE_IDLE, RecyclerView.SCROLL_STATE_SETTLING).contains(state)) {
                    onHide()
                    mControlsVisible = false
                    mScrolledDistance = 0
                }
            } else if (mScrolledDistance < -HIDE_THRESHOLD && !mControlsVisible) {
                onShow()
                mControlsVisible = true
                mScrolledDistance = 0
            }
        }
        // && binds tighter than ||. Example: with controls visible, dy 80 then 80 gives 160, above
        // 150, so they hide and the count resets to 0.
        if (mControlsVisible && dy > 0 || !mControlsVisible && dy < 0) {
            mScrolledDistance += dy
        }
    }

    abstract fun onHide()
    abstract fun onShow()
}
