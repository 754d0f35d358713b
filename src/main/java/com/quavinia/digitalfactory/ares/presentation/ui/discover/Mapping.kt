/*
 * Maps a transport label to TransportCategory, then that category to a tile drawable. Any label
 * not listed, including ones differing only in case or spacing, becomes DEFAULT and so gets the
 * generic transports icon.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.ui.discover.TransportCategory.*

fun String.toTransportCategory(): TransportCategory {
    return when(this){
        "Cars interurbains" -> CAR_INTERURBAINS
        "Bus urbains" -> BUS_URBAINS
        "RER" -> RER
        "Métro" -> METRO
        "Navettes" -> NAVETTES
        else -> DEFAULT
    }
}

/**
 * TAXIS and DEFAULT both fall to the else branch.
 */
fun TransportCategory.toIcone(): Int{
    return when(this){
        BUS_URBAINS -> R.drawable.ic_discover_bus
        METRO -> R.drawable.ic_discover_metro
        CAR_INTERURBAINS -> R.drawable.ic_discover_cars_interurbains
        RER -> R.drawable.ic_discover_rer
        NAVETTES -> R.drawable.ic_discover_navettes
        else -> R.drawable.ic_discover_transports
    }
}
