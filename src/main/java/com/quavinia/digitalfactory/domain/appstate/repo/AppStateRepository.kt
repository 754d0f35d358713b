/*
 * Contract that lets callers set up app state and read it back as an AppStateDomain.
 */
package com.quavinia.digitalfactory.domain.appstate.repo

import com.quavinia.digitalfactory.domain.appstate.AppStateDomain

interface AppStateRepository {
    fun init()
    fun getAppState(): AppStateDomain
}
