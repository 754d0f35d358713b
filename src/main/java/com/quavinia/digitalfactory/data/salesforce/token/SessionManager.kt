/*
 * Holds the access token and the time it expires, in milliseconds.
 */
package com.quavinia.digitalfactory.data.salesforce.token

class SessionManager {

    var accessToken: String? = null
        private set

    private var accessTokenExpirationTime: Long? = null

    /**
     * Returns false when no token has been stored yet.
     */
    fun isAccessTokenExpired() = accessTokenExpirationTime?.let {
        System.currentTimeMillis() >= it
    } ?: false

    fun updateAccessToken(token: String, expiresIn: Long) {
        this.accessToken = token
        // Converts seconds to milliseconds, so 3600 gives the current time plus 3,600,000.
        accessTokenExpirationTime = System.currentTimeMillis() + expiresIn * 1000
    }
}
