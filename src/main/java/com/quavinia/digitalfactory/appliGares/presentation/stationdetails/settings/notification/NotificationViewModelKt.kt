/*
 * SharedPreferences keys for the train, service and marketing switches. Each value equals its
 * name, and renaming one loses stored choices, which then default to true.
 */
@file:JvmName("NotificationViewModelKt")

package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.notification

const val IS_TRAIN_NOTIFICATION_ENABLE = "IS_TRAIN_NOTIFICATION_ENABLE"

const val IS_SERVICE_NOTIFICATION_ENABLE = "IS_SERVICE_NOTIFICATION_ENABLE"

const val IS_MARKETING_NOTIFICATION_ENABLE = "IS_MARKETING_NOTIFICATION_ENABLE"
