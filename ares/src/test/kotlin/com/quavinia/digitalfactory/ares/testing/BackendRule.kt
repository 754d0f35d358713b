package com.quavinia.digitalfactory.ares.testing

import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quavinia.digitalfactory.ares.common.network.BASE_URL_PROPERTY
import com.quavinia.digitalfactory.ares.presentation.R
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendServer

/**
 * The back-end stand-in for a screen test: started on 127.0.0.1 with the app's base URL pointed at
 * it, and Firebase with the in-app Remote Config defaults, as the splash screen sets it up.
 */
class BackendRule : ExternalResource() {
    lateinit var server: BackendServer

    override fun before() {
        server = BackendServer.forAres().start(0)
        System.setProperty(BASE_URL_PROPERTY, server.url())
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
    }

    override fun after() {
        System.clearProperty(BASE_URL_PROPERTY)
        server.stop()
    }
}
