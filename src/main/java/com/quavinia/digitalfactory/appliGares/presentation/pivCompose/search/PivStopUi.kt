/*
 * One station entry in search results, holding its uic code, display name and favourite flag.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.search

data class PivStopUi(
    val uic:String,
    val stationName: String,
    val isFavorite: Boolean
){
    companion object {
        /**
         * Blank placeholder entry with empty strings and no favourite.
         */
        val initialValue = PivStopUi("", "", false)
    }
}
