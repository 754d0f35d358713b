/*
 * Exposes only init, which returns nothing and reads no state back.
 */
package com.quavinia.digitalfactory.domain.appstate

interface GetAppStateUseCase {
    fun init()
}
