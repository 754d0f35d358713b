package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.utils

import android.content.Context
import android.net.Uri
import com.quavinia.digitalfactory.appliGares.commons.os.openAppWithPackageName

const val STREET_NAV_SCHEME = "streetnav"
const val STREET_NAV_AUTHORITY = "open_route"
const val STREET_NAV_QUERY_POI_ID = "poiId"
const val STREET_NAV_QUERY_MAP_ID = "mapId"

fun navigateToStreetNav(context: Context, poiId: String, mapId: String) {
    // appendQueryParameter percent-encodes each value, so spaces or ampersands in the ids cannot
    // split a parameter.
    val deepLinkIntentUri = Uri.Builder()
        .scheme(STREET_NAV_SCHEME)
        .authority(STREET_NAV_AUTHORITY)
        .appendQueryParameter(STREET_NAV_QUERY_POI_ID, poiId)
        .appendQueryParameter(STREET_NAV_QUERY_MAP_ID, mapId)
        .build()

    context.openAppWithPackageName("com.nvibe.streetnav", deepLinkIntentUri)
}

fun navigateToStreetNav(context: Context, latitude: String, longitude: String, floor: String, trackName: String, mapId: String) {
    // These parameter keys are inline literals, while the map id key uses the shared constant.
    val deepLinkIntentUri = Uri.Builder()
        .scheme(STREET_NAV_SCHEME)
        .authority(STREET_NAV_AUTHORITY)
        .appendQueryParameter("lat", latitude)
        .appendQueryParameter("long", longitude)
        .appendQueryParameter("floor", floor)
        .appendQueryParameter("trackName", trackName)
        .appendQueryParameter(STREET_NAV_QUERY_MAP_ID, mapId)
        .build()

    context.openAppWithPackageName("com.nvibe.streetnav", deepLinkIntentUri)
}
