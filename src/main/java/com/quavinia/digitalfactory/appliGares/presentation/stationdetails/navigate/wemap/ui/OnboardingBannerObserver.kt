/*
 * Keeps the view model's cached onboarding flag in step with the stored preference.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import com.quavinia.digitalfactory.commons.android.tools.getBooleanFlow

import kotlinx.coroutines.flow.collectLatest

/**
 * Observes the onboarding banner seen flag.
 */
internal suspend fun WemapViewModel.observeOnboardingBanner() {
    // Each emitted value overwrites the cached flag, and this call suspends while the flow keeps
    // emitting.
    sharedPreferences.getBooleanFlow(
        "VPS_ONBOARDING_SEEN",
        false
    ).collectLatest { onboardingSeen ->
        updateOnboardingBannerSeen(onboardingSeen)
    }
}
