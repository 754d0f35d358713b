package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi

/**
 * These strings are used as written. Case and the accent in Intermodalité are part of the value.
 */
const val SERVICE_PRE_FIX = "Services"
const val RESTAURANT_PRE_FIX = "Restauration"
const val BOUTIQUE_PRE_FIX = "Boutiques"
const val INTERMODALITE_PRE_FIX = "Intermodalité"
