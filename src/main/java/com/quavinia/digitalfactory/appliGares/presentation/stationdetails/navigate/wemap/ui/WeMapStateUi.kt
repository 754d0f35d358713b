/*
 * Gathers every piece of state the WeMap navigation screen renders into one snapshot, including
 * WeMapData, the UserInBoundsPopUp, the VPS and rescan states, the current Station and its
 * distance text. All its fields are val, so a changed state needs a new instance, such as one made
 * with copy(). initialValue builds the starting snapshot from each nested type's own initialValue.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import com.quavinia.digitalfactory.appliGares.commons.tools.onetimevent.OneTimeEvent
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.vps.VPSState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager
import com.quavinia.digitalfactory.domain.stations.Station

data class WeMapStateUi(
    val isLoading: Boolean,
    val imageBtnLocation: WeMapManager.PositionViewState,
    val isNavigationReady: OneTimeEvent<Byte>?,
    val wemapData: WeMapData,
    val userInBounds: UserInBoundsPopUp,
    val isPopUpApproachStation: Boolean,
    val isShowBannerOnBoarding: Boolean,
    val vpsState: VPSState,
    val showVpsView: Boolean,
    val topScreenState: TopScreenState,
    val rescanVPSState: RescanVPSState,
    val currentStation: Station,
    val distanceToStation: String,
    val isReadyForScanInsideStation: Boolean
) {
    companion object {
        /**
         * Starting snapshot: nothing loading, location button DISABLED, no navigation-ready event
         * yet, all pop-ups and the VPS view hidden, the HomeList top screen and an empty distance
         * string.
         */
        val initialValue = WeMapStateUi(
            isLoading = false,
            imageBtnLocation = WeMapManager.PositionViewState.DISABLED,
            isNavigationReady = null,
            wemapData = WeMapData.initialValue,
            userInBounds = UserInBoundsPopUp.initialValue,
            isPopUpApproachStation = false,
            isShowBannerOnBoarding = false,
            vpsState = VPSState.UNKNOWN,
            showVpsView = false,
            topScreenState = TopScreenState.HomeList,
            rescanVPSState = RescanVPSState(),
            currentStation = Station.initialValue,
            distanceToStation = "",
            isReadyForScanInsideStation = false
        )
    }
}
