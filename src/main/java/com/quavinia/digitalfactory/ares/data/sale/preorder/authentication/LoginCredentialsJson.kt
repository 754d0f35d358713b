/*
 * Login request body, with the pwd property serialized under the name password.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.authentication

import com.google.gson.annotations.SerializedName

data class LoginCredentialsJson(
        @SerializedName("email") val email: String,
        @SerializedName("password") val pwd: String
)
