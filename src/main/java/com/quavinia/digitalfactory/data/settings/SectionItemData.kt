/*
 * One settings entry as parsed from the remote config JSON.
 */
package com.quavinia.digitalfactory.data.settings

data class SectionItemData(
    val title: String,
    val url: String,
    val sectionTitle: String,
    val section: String,
    val type: String
)
