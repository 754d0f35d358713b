/*
 * Groups the display entries of one settings section under its language.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting

data class SectionUi(
   val language: String,
   val value: List<SectionItemUi>,
)
