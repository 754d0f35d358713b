/*
 * Holds the extra keys and broadcast action shared by the push services.
 */
@file:JvmName("PushReceiverIntentServiceKt")

package com.quavinia.digitalfactory.ares.presentation.common.tools.pushReceiver

const val DATA_PUSH = "dataPush"

const val BROADCAST_NOTIFICATION: String =
    "com.quavinia.digitalfactory.ares.presentation.common.tools.pushReceiver.BROADCAST_NOTIFICATION"

const val DATA_PUSH_BROAD_CAST = "dataPushBroadCast"
