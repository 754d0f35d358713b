/*
 * Settings section for one language with its items, as Gson parses it.
 */
package com.quavinia.digitalfactory.data.settings

data class SectionData(
    val language: String,
    val value: List<SectionItemData>
)
