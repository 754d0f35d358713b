/*
 * Password reset request body carrying only the account email.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.authentication

import com.google.gson.annotations.SerializedName

data class ResetPasswordJson(
        @SerializedName("email") val email: String
)
