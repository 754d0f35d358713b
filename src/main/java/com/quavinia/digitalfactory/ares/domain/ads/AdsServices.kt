/*
 * Holds one ad entry's name, link, image link and publish flag.
 */
package com.quavinia.digitalfactory.ares.domain.ads

data class AdsServices(val name: String,val url: String,val imageUrl: String, val isPublished: Boolean)
