/*
 * Holds a single settings entry as non-null strings: titles, link, section key and type.
 */
package com.quavinia.digitalfactory.domain.settings

data class SectionItem(
    val title: String,
    val url: String,
    val sectionTitle: String,
    val section: String,
    val type: String
)
