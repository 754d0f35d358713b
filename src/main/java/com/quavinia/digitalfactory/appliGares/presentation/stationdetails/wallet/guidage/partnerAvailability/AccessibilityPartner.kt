/*
 * Result of a partner lookup: the navigation choices offered at a station and its map id.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partnerAvailability

import com.quavinia.digitalfactory.domain.navigationchoices.repo.NavigationChoice

data class AccessibilityPartner(
    val navigationChoiceList: List<NavigationChoice>,
    val weMapId: String
)
