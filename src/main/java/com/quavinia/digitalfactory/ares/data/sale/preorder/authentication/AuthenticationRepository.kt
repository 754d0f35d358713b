/*
 * Implements the domain authentication repository on top of the Retrofit API and token storage.
 * Login and register both route their Single<Response> through one shared extension. On an HTTP
 * success it stores the token pair, and on failure it throws a parsed AuthenticationError. It then
 * reduces the result to a Completable. The signed-in state is derived solely from what storage
 * holds when asked.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.authentication

import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.IAuthenticationRepository
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.LoginCredentials
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.RegisterInfo
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ResetPassword
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response

class AuthenticationRepository(
        private val api: AuthenticationApi,
        private val tokenStorage: TokenStorage
) : IAuthenticationRepository {

    override fun login(loginCredentials: LoginCredentials): Completable {
        return api.authenticate(loginCredentials.toJson())
                .doAfterAuthentication()
    }

    override fun register(registerInfo: RegisterInfo): Completable {
        return api.register(registerInfo.toJson())
                .doAfterAuthentication()
    }

    /**
     * True only when both stored tokens are non-null and non-empty, so after clear() writes empty
     * strings it yields false; Single.just reads storage when this method is called, not at
     * subscription.
     */
    override fun getAuthenticationState(): Single<Boolean> =
            Single.just((!tokenStorage.getAccessTokenValue().isNullOrEmpty()) && (!tokenStorage.getRefreshTokenValue().isNullOrEmpty()))

    override fun resetPassword(resetPassword: ResetPassword): Completable =
            api.resetPassword(resetPassword.toJson())

    // Saves the returned tokens, or fails with the parsed authentication error
    private fun Single<Response<ApiTokenJson>>.doAfterAuthentication() : Completable =
            doOnSuccess {
                        // Throwing inside doOnSuccess turns the success signal into an error, so a
                        // non-2xx reply reaches subscribers as an AuthenticationError and no token
                        // is saved.
                        if (!it.isSuccessful) throw it.parseError().toAuthenticationError()
                        val token = it.body()!!.toApiKey()
                        Logger.d("AuthenticationRepository::authenticate save token")
                        tokenStorage.saveToken(token.accessToken, token.refreshToken)
                    }
                    .toCompletable()
}
