package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

/**
 * Updates the cached onboarding banner flag.
 */
internal fun WemapViewModel.updateOnboardingBannerSeen(onboardingSeen: Boolean) {
    // This only caches the value; no UI state is emitted.
    _isOnBoardingBannerSeen = onboardingSeen
}
