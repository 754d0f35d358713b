/*
 * Gson shape of an authentication failure body, whose error may be null.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.authentication

import com.google.gson.annotations.SerializedName

data class AuthenticationErrorJson(
        @SerializedName("error") val error: String?
)
