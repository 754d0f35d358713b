/*
 * Fills the short-term info section of a train details view from PivDetailsUi. handleSuccess
 * chooses the info list and the station to report, then setInfoConj shows or hides the container,
 * rebuilds the overlapping category icons and the alert count, and wires a click that toggles the
 * shared showSheet state. setUpShortTermsInfo installs Compose content that reads showSheet and
 * gives ShortInfoList a callback that sets it false. The tracking callbacks are passed through
 * unchanged and run only from clicks or from ShortInfoList.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.widget.Constraints
import androidx.core.content.ContextCompat
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.os.makeGone
import com.quavinia.digitalfactory.appliGares.commons.os.show
import com.quavinia.digitalfactory.appliGares.databinding.FragmentDetailsPivBinding
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.shortinfo.ShortInfoList

internal fun handleSuccess(
    view: View,
    isCollapsed: MutableState<Boolean>,
    pivDetailsUi: PivDetailsUi,
    binding: FragmentDetailsPivBinding,
    showSheet: MutableState<Boolean>,
    context: Context,
    isDeparture: Boolean,
    sendInfoConjTracking: (isDeparture: Boolean, trainType: String?, destinationOrOrigin: String?) -> Unit,
    sendInfoConjTrackingPageDisplay: (isDeparture: Boolean, trainType: String?, oldStation: String?) -> Unit,
    closeInfoConjTrackingPageTracking: (isDeparture: Boolean, trainType: String?, oldStation: String?) -> Unit,
) {
    // When collapsed, an empty list is passed, so the container is hidden, no icons are drawn and
    // the count uses zero; departures report the destination, arrivals the origin.
    setInfoConj(
        binding,
        if (isCollapsed.value) emptyList() else pivDetailsUi.trainShortTermsInfo,
        pivDetailsUi.pivUi.trainType,
        if (isDeparture) pivDetailsUi.pivUi.destination else pivDetailsUi.pivUi.origin,
        isDeparture,
        showSheet,
        context,
        sendInfoConjTracking,
        sendInfoConjTrackingPageDisplay,
        closeInfoConjTrackingPageTracking
    )
    // The view is shown after setup whatever the list held.
    view.show()
}

private fun setInfoConj(
    binding: FragmentDetailsPivBinding,
    trainShortTermsInfo: List<TrainShortTermsInfoUi>,
    trainType: String?,
    oldStation: String?,
    isDeparture: Boolean,
    showSheet: MutableState<Boolean>,
    context: Context,
    sendInfoConjTracking: (isDeparture: Boolean, trainType: String?, destinationOrOrigin: String?) -> Unit,
    sendInfoConjTrackingPageDisplay: (isDeparture: Boolean, trainType: String?, oldStation: String?) -> Unit,
    closeInfoConjTrackingPageTracking: (isDeparture: Boolean, trainType: String?, oldStation: String?) -> Unit,
) {
    if (trainShortTermsInfo.isNotEmpty()) {
        // hideModal is a no-op here, so dismissal only clears showSheet and forwards the close
        // tracking.
        setUpShortTermsInfo(
            binding,
            showSheet,
            trainShortTermsInfo,
            {},
            { closeInfoConjTrackingPageTracking(isDeparture, trainType, oldStation) })
        binding.infoConjContainer.show()
    } else {
        binding.infoConjContainer.makeGone()
    }

    // Cleared first so repeated calls don't stack icons from earlier binds.
    binding.infoConjIconContainer.removeAllViews()

    // Overlapping category icons: every icon after the first is shifted left
    trainShortTermsInfo.distinctCategoryIcon().forEachIndexed { index, item ->
        val view = ImageView(context)
        view.id = ImageView.generateViewId()
        val params = Constraints.LayoutParams(
            context.resources.getDimension(com.intuit.sdp.R.dimen._25sdp).toInt(),
            context.resources.getDimension(com.intuit.sdp.R.dimen._25sdp).toInt(),
        )
        // A negative 5sdp start margin makes each later 25sdp icon overlap its predecessor, e.g.
        // three icons span 65sdp instead of 75.
        if (index != 0) {
            params.marginStart = -context.resources.getDimension(com.intuit.sdp.R.dimen._5sdp).toInt()
        }
        view.layoutParams = params
        view.setImageDrawable(ContextCompat.getDrawable(context, item.drawable))
        binding.infoConjIconContainer.addView(view)
        view.contentDescription = item.category
    }

    // The count is of all info items, not of distinct icons, and serves as both the plural
    // selector and the format argument.
    binding.alertNumberText.text = context.resources.getQuantityString(
        R.plurals.infos_conj_alert_text,
        trainShortTermsInfo.size,
        trainShortTermsInfo.size,
    )

    // Each click logs first, then flips showSheet; the page-display event is sent only when the
    // flip opens the sheet.
    binding.infoConjContainer.setOnClickListener {
        sendInfoConjTracking(isDeparture, trainType, oldStation)
        showSheet.value = !showSheet.value
        if (showSheet.value) sendInfoConjTrackingPageDisplay(isDeparture, trainType, oldStation)
    }

}

private fun setUpShortTermsInfo(
    binding: FragmentDetailsPivBinding,
    showSheet: MutableState<Boolean>,
    trainShortTermsInfo: List<TrainShortTermsInfoUi>,
    hideModal: () -> Unit,
    closeInfoConjTrackingPageTracking: () -> Unit
) {
    // The content reads showSheet.value, so Compose adds or removes ShortInfoList whenever that
    // state changes, including from the click listener.
    binding.composeView.setContent {
        if (showSheet.value) {
            ShortInfoList(
                trainShortTermsInfo,
                { showSheet.value = false; hideModal() },
                { closeInfoConjTrackingPageTracking() }
            )
        }
    }
}
