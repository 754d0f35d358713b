/*
 * Gson model of the interstitial ad payload; all fields are nullable, and defaults are supplied
 * when mapped to the domain type.
 */
package com.quavinia.digitalfactory.ares.data.ads

import com.google.gson.annotations.SerializedName

data class InterstitialAdsJson (
    @SerializedName("AdName")
    val adName :String?,
    @SerializedName("AdUrl")
    val adUrl :String?,
    @SerializedName("ImageUrl")
    val imageUrl :String?,
    @SerializedName("Published")
    val published :Boolean?

)
