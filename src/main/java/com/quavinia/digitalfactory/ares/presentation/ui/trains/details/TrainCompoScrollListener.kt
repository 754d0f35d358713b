/*
 * On every scroll callback, reads the details view's current position and posts a
 * ScrollPositionRunnable that applies it one second later.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import android.os.Handler
import androidx.recyclerview.widget.RecyclerView

internal class TrainCompoScrollListener(val detailsView: PivDetailsView) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val position = detailsView.getPosition()
        Handler().postDelayed(ScrollPositionRunnable(this, position), 1000)
    }
}
