/*
 * Registration request body; the domain pwd is sent as password and firstName is sent as
 * snake-case first_name.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.authentication

import com.google.gson.annotations.SerializedName

data class RegisterJson(
        @SerializedName("email") val email: String,
        @SerializedName("password") val password: String,
        @SerializedName("first_name") val firstName: String,
        @SerializedName("phone") val phone: String
)
