/*
 * Gson model of an account with id, phone, email and first name, all nullable.
 */
package com.quavinia.digitalfactory.ares.data.sale

import com.google.gson.annotations.SerializedName

data class AccountBimJson(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("first_name")
    val firstName: String?
)
