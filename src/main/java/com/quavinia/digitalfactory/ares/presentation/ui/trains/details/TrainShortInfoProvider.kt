/*
 * Acts as a function that finds the short-info text in the details view and returns it. Tapping
 * the text opens the short-term info details for the current list and then sends a tracking event
 * with the destination station. Each call replaces the listener.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import android.widget.TextView
import com.quavinia.digitalfactory.ares.presentation.ui.trains.TrainShortTermstInfoUi
import com.quavinia.digitalfactory.ares.presentation.R

internal class TrainShortInfoProvider(private val detailsView: PivDetailsView,
                                      private val goToTrainShortTermInfoDetails: (List<TrainShortTermstInfoUi>) -> Unit,
                                      private val sendTrackingInfoTrain: (String) -> Unit) : () -> TextView {

    override fun invoke(): TextView =
        detailsView.view.findViewById<TextView>(R.id.train_short_info) .also { info ->
            info.setOnClickListener {
                // Both the info list and destinationStation are read at tap time, so later changes
                // to detailsView are picked up without calling this again.
                goToTrainShortTermInfoDetails(detailsView.trainShortTermsInfo)
                sendTrackingInfoTrain(detailsView.destinationStation)
            }
        }
}
