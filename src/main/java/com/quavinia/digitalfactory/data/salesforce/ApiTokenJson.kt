/*
 * Gson model of a token response, mapping the snake_case access_token and expires_in keys.
 */
package com.quavinia.digitalfactory.data.salesforce

import com.google.gson.annotations.SerializedName

data class ApiTokenJson(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("expires_in")
    val expiresIn: Long,
)
