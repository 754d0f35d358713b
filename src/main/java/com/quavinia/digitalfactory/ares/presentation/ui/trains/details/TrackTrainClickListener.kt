/*
 * Handles taps on the track-train button by first checking whether notifications are enabled for
 * the app, and only then asks the view model about tracking.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import android.view.View
import androidx.core.app.NotificationManagerCompat
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.views.GCButtonView

internal class TrackTrainClickListener(
    private val buttonView: GCButtonView,
    private val detailsView: PivDetailsView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The button's context serves only to obtain NotificationManagerCompat, and the result
        // reflects the app-level notification setting.
        val permission = NotificationManagerCompat.from(buttonView.context).areNotificationsEnabled()
        if(permission) {
            detailsView.viewModel.isTrainTracked(detailsView.stationUic, detailsView.trainRef)
        }else{
            val permissionPushText = detailsView.view.context.getString(R.string.piv_activate_push_notif)
            detailsView.showAlertMessage(permissionPushText, true)
        }
    }
}
