/*
 * Sends one analytics click event when the user picks a navigation partner. Whether the screen
 * came from the wallet decides the tags: wallet clicks send "click.action" on page "En gare" with
 * page_chapter1 "Gare", and other clicks send "click.navigation" on "Mon espace" with
 * "Configuration".
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partner

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.TrackingEvent

import javax.inject.Inject

class PartnerSectionAnalytics @Inject constructor(
    private val analyticsStatSender: AnalyticsStatSender
) {

    fun trackClickItemPartner(stationName: String, partnerName: String, isFromWallet: Boolean) {
        val pageName = if (isFromWallet) "En gare" else "Mon espace"
        val eventName = if (isFromWallet) "click.action" else "click.navigation"
        val clickChapter2 = if (isFromWallet) "Gare" else "Configuration"

        analyticsStatSender.logEvent(
            TrackingEvent(eventName, object : HashMap<String, String>() {init {
                put("page", pageName)
                put("page_chapter1", clickChapter2)
                // Only wallet events carry page_chapter2; the other path leaves the key out
                // instead of sending an empty value.
                if (isFromWallet) put("page_chapter2", "Consultation")
                put("click", "Mémoriser")
                put("click_chapter1", "App")
                put("click_chapter2", partnerName)
                put("click_chapter3", "POC Accessibilité")
                put("travel_station_name", stationName)
            }
        }))

    }
}
