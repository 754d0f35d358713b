/*
 * Gson model of a client-credentials token request body; its companion exposes one prebuilt
 * instance built from the file's private constants.
 */
package com.quavinia.digitalfactory.data.salesforce

import com.google.gson.annotations.SerializedName

private const val GRANT_TYPE = "client_credentials"
private const val CLIENT_ID = "YOUR_CLIENT_ID"
private const val CLIENT_SECRET = "YOUR_CLIENT_SECRET"
private const val ACCOUNT_ID = "YOUR_ACCOUNT_ID"

data class SalesForceCredentialsJson(
    @SerializedName("grant_type")
    val grantType: String,
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("client_secret")
    val clientSecret: String,
    @SerializedName("account_id")
    val accountId: String
) {
    companion object {
        /**
         * Created once at companion initialization, so every caller shares this same immutable
         * instance.
         */
        val initialValue = SalesForceCredentialsJson(
            grantType = GRANT_TYPE,
            clientId = CLIENT_ID,
            clientSecret = CLIENT_SECRET,
            accountId = ACCOUNT_ID,
        )
    }
}
