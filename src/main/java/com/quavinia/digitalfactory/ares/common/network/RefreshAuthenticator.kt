package com.quavinia.digitalfactory.ares.common.network

import com.quavinia.digitalfactory.ares.data.sale.preorder.authentication.AuthenticationApi
import com.quavinia.digitalfactory.ares.data.sale.preorder.authentication.TokenStorage
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * On a 401, trades the stored refresh token for a new token pair, stores it and repeats the call
 * once with the new access token. Gives up (the 401 stands) without a refresh token, when the
 * refresh fails, or when the repeated call is refused too.
 */
class RefreshAuthenticator(
    private val tokenStorage: TokenStorage,
    private val authenticationApi: AuthenticationApi
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse != null) return null
        val refreshToken = tokenStorage.getRefreshTokenValue()
        if (refreshToken.isNullOrEmpty()) return null
        val refreshed = try {
            authenticationApi.refreshToken(refreshToken).execute()
        } catch (e: Exception) {
            return null
        }
        val tokens = refreshed.body()
        if (!refreshed.isSuccessful || tokens == null) return null
        tokenStorage.saveToken(tokens.accessToken, tokens.refreshToken)
        return response.request.newBuilder()
            .header(AUTHORIZATION_HEADER, bearer(tokens.accessToken))
            .build()
    }
}
