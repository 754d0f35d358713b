/*
 * Logs out by clearing the shared token storage, and reads the connection state back from that
 * same storage.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.logout

import com.quavinia.digitalfactory.ares.data.sale.preorder.authentication.TokenStorage
import com.quavinia.digitalfactory.ares.domain.sale.preorder.logout.ILogOutRepository

class LogOutRepository(private val tokenStorage: TokenStorage) : ILogOutRepository {
    override fun logOut() {
        tokenStorage.clear()
    }

    /**
     * A null or empty value in either token means disconnected, so both tokens must be present.
     */
    override fun isConnected(): Boolean =
            !tokenStorage.getAccessTokenValue().isNullOrEmpty() && !tokenStorage.getRefreshTokenValue().isNullOrEmpty()

}
