/*
 * Records analytics for the screen where a navigation app is chosen at a station, passing each
 * event to the injected AnalyticsStatSender. onDisplay sends one "page.display" event, while
 * onChoiceSelected, onValidate and onMemorize each send a "click.action" event. The click events
 * share the same page keys and differ only in the "click" value, with the caller's choice string
 * in "click_chapter2". Every event carries the station name in "travel_station_name".
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.TrackingEvent
import javax.inject.Inject

class NavigationChoicesAnalytics @Inject constructor(private val analyticsStatSender: AnalyticsStatSender) {

  fun onDisplay(stationName: String) {
    // Only this event passes isWithTalkBack = true; the three click events use the logEvent
    // default.
    analyticsStatSender.logEvent(
      TrackingEvent(
        name = "page.display",
        map = object : HashMap<String, String>() {
          init {
            this["page"] = "Choix app"
            this["page_chapter1"] = "Itinéraire"
            this["page_chapter2"] = "Navigation"
            this["page_chapter3"] = "POC Accessibilité"
            this["travel_station_name"] = stationName
          }
        }
      ),
      isWithTalkBack = true
    )
  }

  fun onChoiceSelected(stationName: String, choice: String) {
    analyticsStatSender.logEvent(
      TrackingEvent(
        name = "click.action",
        map = object : HashMap<String, String>() {
          init {
            this["page"] = "Choix app"
            this["page_chapter1"] = "Itinéraire"
            this["page_chapter2"] = "Navigation"
            this["page_chapter3"] = "POC Accessibilité"
            // Since all click events share the name "click.action", this label is what separates
            // selecting from validating ("Aller") and memorizing ("Mémoriser").
            this["click"] = "Sélectionner"
            this["click_chapter1"] = "App"
            this["click_chapter2"] = choice
            this["click_chapter3"] = "POC Accessibilité"
            this["travel_station_name"] = stationName
          }
        }
      )
    )
  }

  fun onValidate(stationName: String, choice: String) {
    analyticsStatSender.logEvent(
      TrackingEvent(
        name = "click.action",
        map = object : HashMap<String, String>() {
          init {
            this["page"] = "Choix app"
            this["page_chapter1"] = "Itinéraire"
            this["page_chapter2"] = "Navigation"
            this["page_chapter3"] = "POC Accessibilité"
            this["click"] = "Aller"
            this["click_chapter1"] = "App"
            // The choice string is stored as given, with no check or mapping.
            this["click_chapter2"] = choice
            this["click_chapter3"] = "POC Accessibilité"
            this["travel_station_name"] = stationName
          }
        }
      )
    )
  }

  fun onMemorize(stationName: String, choice: String) {
    analyticsStatSender.logEvent(
      TrackingEvent(
        name = "click.action",
        map = object : HashMap<String, String>() {
          init {
            this["page"] = "Choix app"
            this["page_chapter1"] = "Itinéraire"
            this["page_chapter2"] = "Navigation"
            this["page_chapter3"] = "POC Accessibilité"
            this["click"] = "Mémoriser"
            this["click_chapter1"] = "App"
            this["click_chapter2"] = choice
            this["click_chapter3"] = "POC Accessibilité"
            this["travel_station_name"] = stationName
          }
        }
      )
    )
  }
}
