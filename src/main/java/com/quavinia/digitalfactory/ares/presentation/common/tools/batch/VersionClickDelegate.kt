package com.quavinia.digitalfactory.ares.presentation.common.tools.batch

import android.os.SystemClock
import android.view.View

/**
 * Click listener of the version label: calls [onVersionClick] on the [TAPS_NEEDED]th tap in a row,
 * each tap coming less than [MAX_DELAY_MS] after the previous one; a slower tap starts over.
 */
class VersionClickDelegate(private val onVersionClick: (View) -> Unit) : View.OnClickListener {

    private var taps = 0
    private var lastTapTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        taps = if (now - lastTapTime < MAX_DELAY_MS) taps + 1 else 1
        lastTapTime = now
        if (taps == TAPS_NEEDED) {
            taps = 0
            onVersionClick(v)
        }
    }

    companion object {
        const val TAPS_NEEDED = 7
        const val MAX_DELAY_MS = 1000L
    }
}
