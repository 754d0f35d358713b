/*
 * Gson shape of the token pair that login and register return, keyed by hyphenated server names.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.authentication

import com.google.gson.annotations.SerializedName

data class ApiTokenJson(
        @SerializedName("Access-Token") val accessToken: String,
        @SerializedName("Refresh-Token") val refreshToken: String
)
