/*
 * Declares the contract for logging out and for reporting whether the user is connected.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.logout

interface ILogOutRepository {
    fun logOut()
    fun isConnected() : Boolean
}
