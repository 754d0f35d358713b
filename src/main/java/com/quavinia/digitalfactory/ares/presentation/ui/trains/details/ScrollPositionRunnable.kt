/*
 * Deferred task that toggles the head and end train labels for a captured position, and reaches
 * both labels through the listener's detailsView.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.show

internal class ScrollPositionRunnable(
    private val listener: TrainCompoScrollListener,
    private val position: Int
) : Runnable {

    override fun run() {

        // Only positions 0 and 2 change anything, so any other position leaves both labels as they
        // are.
        when (position) {

            0 -> {
                listener.detailsView.headTrainTxt.show()
                listener.detailsView.endTrainTxt.makeGone()
            }

            2 -> {
                listener.detailsView.headTrainTxt.makeGone()
                listener.detailsView.endTrainTxt.show()
            }
        }
    }
}
