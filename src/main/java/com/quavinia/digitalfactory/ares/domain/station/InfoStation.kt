/*
 * Immutable record of a title, description, several URLs (page, image, icon, Lottie file) and a
 * published flag.
 */
package com.quavinia.digitalfactory.ares.domain.station

data class InfoStation(
    val title: String, val description: String, val url: String,
    val imageUrl: String,
    val iconUrl: String,
    val lottieFileUrl: String,
    val published: Boolean
)
