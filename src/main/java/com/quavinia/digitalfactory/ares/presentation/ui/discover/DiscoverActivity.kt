package com.quavinia.digitalfactory.ares.presentation.ui.discover

/**
 * Bundle keys for navigation arguments; the sender and the reader must use the same constant.
 */
const val STATION_NAME_NAVIGATION_ARG = "STATION_NAME_NAVIGATION_ARG"
const val STATION_UIC_NAVIGATION_ARG = "STATION_UIC_NAVIGATION_ARG"
const val STATION_IMAGE_NAVIGATION_ARG = "STATION_IMAGE_NAVIGATION_ARG"
const val FILTER_LIST_NAVIGATION_ARG = "FILTER_LIST_NAVIGATION_ARG"

/**
 * The literal text is the tracking value, so editing it changes what is recorded.
 */
const val TRACKING_POI = "choix poi unique par vignette"
const val TRACKING_POI_CLICK = "choix poi unique par lien"
const val TRACKING_POI_GROUPED = "choix poi group\u00e9 par vignette"
