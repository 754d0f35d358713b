/*
 * Immutable snapshot of the notification settings screen, holding one general flag and three
 * per-category flags. initialValue sets all four to false, and NotificationViewModel replaces the
 * three category flags with stored preferences when it is created.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.notification

/**
 * Settings view state
 */
data class SettingViewState(
    val isNotificationEnable: Boolean,
    val isTrainNotificationEnable: Boolean,
    val isServiceNotificationEnable: Boolean,
    val isMarketingNotificationEnable: Boolean,
) {
    companion object {
        /**
         * Initial value
         */
        val initialValue = SettingViewState(
            isNotificationEnable = false,
            isTrainNotificationEnable = false,
            isServiceNotificationEnable = false,
            isMarketingNotificationEnable = false
        )
    }
}
