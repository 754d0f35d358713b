/*
 * Keeps a location button's icon in step with the map's follow-user mode. The constructor
 * registers the manager as a listener on the map. Each mode change is then logged and switches the
 * icon to plain, centred or rotated (following heading). Any other mode leaves the icon as it is.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.detailsStation

import android.widget.ImageView

import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.R

import io.pellatro.mapwizesdk.map.FollowUserMode
import io.pellatro.mapwizesdk.map.PellatroMap

class FollowUserButtonManager(
    val map: PellatroMap,
    var imageView: ImageView
) : PellatroMap.OnFollowUserModeChangeListener {

    init {
        map.addOnFollowUserModeChangeListener(this)
    }

    override fun onFollowUserModeChange(mode: FollowUserMode) {
        Logger.log("Mode --> ${mode.name}")
        when (mode) {
            FollowUserMode.NONE ->
                imageView.setImageResource(R.drawable.btn_localisation)
            FollowUserMode.FOLLOW_USER ->
                imageView.setImageResource(R.drawable.btn_localisation_centred)
            FollowUserMode.FOLLOW_USER_AND_HEADING ->
                imageView.setImageResource(R.drawable.btn_localisation_rotated)
            else -> {}
        }
    }
}
