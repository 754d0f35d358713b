package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder

/**
 * Bundle keys for navigation arguments; each value matches its constant name.
 */
const val PRE_ORDER_DETAILS_NAVIGATION_ARG = "PRE_ORDER_DETAILS_NAVIGATION_ARG"
const val STATION_NAME_NAVIGATION_ARG = "STATION_NAME_NAVIGATION_ARG"
const val STATION_UIC_NAVIGATION_ARG = "STATION_UIC_NAVIGATION_ARG"
