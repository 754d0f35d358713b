/*
 * Holds one settings entry for display: its title, link, section and type.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting

data class SectionItemUi(
   val title: String,
   val url: String,
   val sectionTitle: String,
   val section: String,
   val type: String,
)
