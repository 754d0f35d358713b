/*
 * Converts domain settings sections into UI models, keeping the order of both the sections and
 * their items.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting

import com.quavinia.digitalfactory.domain.settings.Section
import com.quavinia.digitalfactory.domain.settings.SectionItem

/**
 * An empty list gives an empty list, and each section keeps its language.
 */
internal fun List<Section>.toSettingUiList(): List<SectionUi> {
   return this.map {
      SectionUi(
         it.language,
         it.value.map { sectionItem -> sectionItem.toSettingUiItem() }
      )
   }
}

/**
 * Copies all five fields across by name, unchanged.
 */
internal fun SectionItem.toSettingUiItem() = SectionItemUi(
   title = title,
   url = url,
   sectionTitle = sectionTitle,
   section = section,
   type = type
)
