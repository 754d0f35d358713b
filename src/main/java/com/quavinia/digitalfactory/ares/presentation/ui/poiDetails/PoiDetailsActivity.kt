package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails

const val LAZARE_RESTAURANT_ID = "POICOMM8287"
/**
 * Identifies the preorder onboarding result. It must not clash with other request codes.
 */
const val ON_BOARDING_PREORDER_REQUEST_CODE = 925
