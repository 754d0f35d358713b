/*
 * Decides whether a station offers accessibility partner navigation. The remote config flag must
 * be on, and the UIC code must match one of three hard-coded stations. A match yields both
 * navigation choices and that station's map id; anything else yields null.
 */
@file:JvmName("PartnerAvailabilityKt")

package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partnerAvailability

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quavinia.digitalfactory.domain.navigationchoices.repo.NavigationChoice

private val ParisNord = UicMapId(
    uic = "0087271007",
    mapId = "23274"
)
private val ParisMontparnasse = UicMapId(
    uic = "0087391003",
    mapId = "23259"
)
private val LyonSaintExupéry = UicMapId(
    uic = "0087762906",
    mapId = "24775"
)

private val listOfPartnerStations = listOf(
    ParisNord,
    ParisMontparnasse,
    LyonSaintExupéry
)

private const val ACCESSIBILITY_PARTNER_ENABLED = "isAccessibilityPartnerEnabled"
const val DEFAULT_ACCESSIBILITY_PARTNER_ENABLED = false

fun getPartnerAvailability(uic: String): AccessibilityPartner? {
    return if (getIsAccessibilityPartnerEnabled()) {
        // Matching is exact string equality, so a code without the leading zeros, such as
        // "87271007", finds no station.
        val partner = listOfPartnerStations.find { uic == it.uic }
        partner?.run {
            AccessibilityPartner(
                navigationChoiceList = listOf(
                    NavigationChoice.IN_APP_NAVIGATION,
                    NavigationChoice.STREETNAV_NAVIGATION,
                ),
                weMapId = mapId,
            )
        }
    } else {
        null
    }
}

fun getIsAccessibilityPartnerEnabled(): Boolean {
    return try {
        // Any failure while reading Remote Config falls back to false, which hides the partner
        // feature.
        FirebaseRemoteConfig.getInstance().getBoolean(ACCESSIBILITY_PARTNER_ENABLED)
    } catch (_: Throwable) {
        DEFAULT_ACCESSIBILITY_PARTNER_ENABLED
    }
}
