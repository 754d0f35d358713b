/*
 * Holds the state of a station's navigation-app choice, pairing partner availability with the
 * selected NavigationChoice and an optional one-shot launch event; initialValue is the empty start
 * state with the choice hidden and NONE selected.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage

import com.quavinia.digitalfactory.appliGares.commons.tools.onetimevent.OneTimeEvent
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partnerAvailability.AccessibilityPartner
import com.quavinia.digitalfactory.domain.navigationchoices.repo.NavigationChoice

data class NavigationChoiceUi(
  val stationName: String,
  val shouldShowChoice: Boolean,
  val navigationChoices: AccessibilityPartner?,
  val selectedNavigationChoice: NavigationChoice,
  val launchNavigationEvent: OneTimeEvent<NavigationChoice>?,
) {
  companion object {
    /**
     * The unnamed null is positional and fills the third parameter, navigationChoices, so
     * reordering the constructor parameters would change what it sets.
     */
    val initialValue = NavigationChoiceUi(
      stationName = "",
      shouldShowChoice = false,
      null,
      launchNavigationEvent = null,
      selectedNavigationChoice = NavigationChoice.NONE,
    )
  }
}
