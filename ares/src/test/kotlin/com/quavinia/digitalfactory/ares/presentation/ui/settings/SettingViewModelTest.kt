/*
 * Checks that the settings view model's account state follows what the token storage holds. A view
 * model is built over the real authentication chain with a preferences-backed TokenStorage.
 * redirect() is called before and after both tokens are saved, and the main looper is idled before
 * each read of the account state.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.settings

import android.app.Application
import android.content.Context
import android.os.Looper
import com.google.gson.Gson
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule
import com.quavinia.digitalfactory.ares.commons.android.tools.GCSchedulers
import com.quavinia.digitalfactory.ares.data.sale.preorder.authentication.AuthenticationRepository
import com.quavinia.digitalfactory.ares.data.sale.preorder.authentication.TokenStorage
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.GetAuthenticationStateUseCase
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingViewModelTest {

    /**
     * Read through a getter, so each use asks Robolectric for the current test's application.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Trampoline runs scheduled work on the calling thread, so anything scheduled through
        // GCSchedulers finishes within the call that scheduled it.
        GCSchedulers.init(io = Schedulers.trampoline(), ui = Schedulers.trampoline())
    }

    /**
     * Wires the use case, repository and API from NetworkModule's own providers; no server is
     * started in this test, so the assertions rest on what the given TokenStorage holds.
     */
    private fun viewModel(tokens: TokenStorage): SettingViewModel {
        val module = NetworkModule()
        val config = module.provideNetworkConfig()
        val retrofit = module.provideRetrofit(config, Gson(), module.provideHttpClient(module.provideHttpCache(context), config))
        return SettingViewModel(GetAuthenticationStateUseCase(AuthenticationRepository(module.providePreOrderAuthenticationApi(retrofit), tokens)))
    }

    @Test
    fun accountEntryLeadsToLogoutOnlyWithBothTokensStored() {
        val tokens = TokenStorage(context.getSharedPreferences("tokens", Context.MODE_PRIVATE))
        val settings = viewModel(tokens)

        // With no token saved, the state must read false.
        settings.redirect()
        // Idling runs whatever was posted to the main looper, so the state is read after it has
        // been set.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, settings.observeLoaderAccountState().value)

        // Both an access and a refresh token are saved, so the second redirect() must report true.
        tokens.saveToken("access", "refresh")
        settings.redirect()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, settings.observeLoaderAccountState().value)
    }
}
