/*
 * A linked service for a train entry, given by a title, a url and a list of uic strings.
 */
package com.quavinia.digitalfactory.ares.domain.piv

data class Service(
        val title: String,
        val url: String,
        val uic: List<String>
)
