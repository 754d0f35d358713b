/*
 * Finds the track_train_btn GCButtonView, wires it to a TrackTrainClickListener that holds this
 * button and the details view, and then returns it.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.views.GCButtonView

internal class TrackTrainButtonLookup(private val detailsView: PivDetailsView) : () -> GCButtonView {
    override fun invoke(): GCButtonView {
        return detailsView.view.findViewById<GCButtonView>(R.id.track_train_btn).apply {
            setOnClickListener(TrackTrainClickListener(this, detailsView))
        }
    }
}
