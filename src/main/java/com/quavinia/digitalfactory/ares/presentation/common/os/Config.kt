/*
 * Holds a Boolean flag and a Lottie background URL, parsed by Gson from remote config JSON.
 */
package com.quavinia.digitalfactory.ares.presentation.common.os

data class Config(
    val isNoel: Boolean,
    val urlBackgroundLottie: String
)
