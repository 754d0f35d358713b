/*
 * Converts settings data to the domain Section and SectionItem, mapping every item in a section
 * and copying fields one to one.
 */
package com.quavinia.digitalfactory.data.settings

import com.quavinia.digitalfactory.domain.settings.Section
import com.quavinia.digitalfactory.domain.settings.SectionItem

fun SectionData.toDomain(): Section =
    Section(
        language, value.map { it.toDomain() }
    )

fun SectionItemData.toDomain(): SectionItem =
    SectionItem(
        title = title,
        url = url,
        sectionTitle = sectionTitle,
        section = section,
        type = type
    )
