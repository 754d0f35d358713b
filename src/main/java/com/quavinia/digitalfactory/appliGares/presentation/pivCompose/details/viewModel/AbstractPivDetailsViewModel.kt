package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel

/**
 * Each value equals its constant's name, so any lookup made with the literal string must match it
 * exactly.
 */
const val NB_TRACKED_TRAIN = "NB_TRACKED_TRAIN"
const val SHOULD_DISPLAY_NOTIF_POPUP = "SHOULD_DISPLAY_NOTIF_POPUP"
const val PIN_TRAIN_CLICKED = "PIN_TRAIN_CLICKED"
