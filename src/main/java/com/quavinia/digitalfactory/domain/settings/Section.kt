/*
 * Holds one language string with its ordered list of settings items.
 */
package com.quavinia.digitalfactory.domain.settings

data class Section(
    val language: String,
    val value: List<SectionItem>
)
