/*
 * Acts as a function that finds the train details button in the details view and returns it.
 * Clicking the button opens the train steps and then sends a tracking event with the destination
 * station. Each call replaces the button's click listener.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.views.GCButtonView

internal class TrainDetailBtnProvider(private val detailsView: PivDetailsView,
                                      private val goToTrainSteps: () -> Unit,
                                      private val sendTrackingSteps: (String) -> Unit
) : () -> GCButtonView {

    override fun invoke(): GCButtonView =
        detailsView.view.findViewById<GCButtonView>(R.id.train_details_btn)
                .also { trainStepsBtn ->
                    trainStepsBtn.setOnClickListener {
                        goToTrainSteps()
                        // destinationStation is read when the button is clicked, not when the
                        // listener is set, so it reflects the current value.
                        sendTrackingSteps(detailsView.destinationStation)
                    }
                }
}
