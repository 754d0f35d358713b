/*
 * Assembles the HTTP clients and Retrofit instances from NetworkModule against a BackendServer
 * started for each instance, so that tests can call network repositories and use cases.
 * Construction order matters. The schedulers and the base-URL system property are set before any
 * provider runs. stop undoes the property and the stored tokens.
 */
package com.quavinia.digitalfactory.ares.presentation

import android.content.Context
import android.os.Looper
import com.google.gson.Gson
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule
import com.quavinia.digitalfactory.ares.common.network.BASE_URL_PROPERTY
import com.quavinia.digitalfactory.ares.commons.android.tools.GCSchedulers
import com.quavinia.digitalfactory.ares.data.sale.preorder.authentication.AuthenticationRepository
import com.quavinia.digitalfactory.ares.data.sale.preorder.authentication.TokenStorage
import io.reactivex.schedulers.Schedulers
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import stubs.server.BackendServer

/**
 * The ares HTTP stack as NetworkModule builds it, pointed at the stand-in back end.
 */
class AresBackend {
    val server: BackendServer = BackendServer.forAres().start(0)
    val context: Context = RuntimeEnvironment.getApplication()
    val module = NetworkModule()
    val tokenStorage = TokenStorage(context.getSharedPreferences("bbg_prefs", Context.MODE_PRIVATE))
    val retrofit: Retrofit
    val authenticatedRetrofit: Retrofit
    val authentication: AuthenticationRepository

    init {
        // Trampoline schedulers run io and ui work on the calling thread, so a blocking test gets
        // its results without waiting on other threads.
        GCSchedulers.init(io = Schedulers.trampoline(), ui = Schedulers.trampoline())
        // Set before any provider is called, so the network config built next can pick up this
        // server's URL.
        System.setProperty(BASE_URL_PROPERTY, server.url())
        val config = module.provideNetworkConfig()
        val cache = module.provideHttpCache(context)
        retrofit = module.provideRetrofit(config, Gson(), module.provideHttpClient(cache, config))
        val authApi = module.providePreOrderAuthenticationApi(retrofit)
        authentication = AuthenticationRepository(authApi, tokenStorage)
        // The authenticated client shares the cache and config with the plain one and adds the
        // refresh authenticator and token interceptor, both built over the same tokenStorage as
        // authentication.
        val authClient = module.providePreOrderAuthenticatedClient(
            cache, config,
            module.provideRefreshAuthenticator(tokenStorage, authApi),
            module.provideAuthenticationInterceptor(tokenStorage)
        )
        authenticatedRetrofit = module.providePreOrderAuthenticatedRetrofit(config, Gson(), authClient)
    }

    /**
     * Runs the tasks queued on the main looper, which the trampoline schedulers do not cover.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The property is cleared first so that a later backend builds its config from its own server.
     */
    fun stop() {
        System.clearProperty(BASE_URL_PROPERTY)
        tokenStorage.clear()
        server.stop()
    }
}
