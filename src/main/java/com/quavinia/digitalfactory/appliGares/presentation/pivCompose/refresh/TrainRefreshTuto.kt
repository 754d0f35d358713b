package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.refresh

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

//  ===== FIREBASE REMOTE CONFIG =================================================
private const val ACTIVE_TUTO_TRAIN_REFRESH_FIREBASE_KEY = "ActiveTutoTrainRefresh"

//  ===== ANDROID SHARED PREF =================================================
const val IS_REFRESH_ARROW_SHARED_PREF_KEY = "IS_REFRESH_ARROW_SHARED_PREF_KEY"

/**
 * Any exception enables the refresh arrow tutorial, so a remote config failure shows the hint
 * rather than hiding it.
 */
fun isTrainRefreshArrowIndication(): Boolean = try {
    FirebaseRemoteConfig.getInstance().getBoolean(ACTIVE_TUTO_TRAIN_REFRESH_FIREBASE_KEY)
} catch (throwable: Throwable) {
    // Defaults to enabled if reading the remote config fails
    true
}
