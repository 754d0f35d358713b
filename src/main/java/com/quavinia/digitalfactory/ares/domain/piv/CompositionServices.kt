/*
 * Train composition held as an ordered list of ElementServices entries.
 */
package com.quavinia.digitalfactory.ares.domain.piv

data class CompositionServices (
        val elements: List<ElementServices>
)
