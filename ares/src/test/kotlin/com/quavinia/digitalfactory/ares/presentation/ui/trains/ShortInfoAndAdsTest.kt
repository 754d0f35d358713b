/*
 * Checks the station short-term information view model and the interstitial ad view model against
 * the local BackendServer. Both get their API from one NetworkModule and a Retrofit built per
 * call. Each test calls the load method, idles the main looper and reads the LiveData. In the ad
 * test, two view models share the same SharedPreferences, so a click made through the first
 * carries over to the second.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains

import android.app.Application
import android.content.Context
import android.os.Looper
import com.google.gson.Gson
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule
import com.quavinia.digitalfactory.ares.common.network.BASE_URL_PROPERTY
import com.quavinia.digitalfactory.ares.commons.android.tools.GCSchedulers
import com.quavinia.digitalfactory.ares.data.ads.NetworkAdsRepository
import com.quavinia.digitalfactory.ares.data.shortTermInformations.NetworkShortTermInfoRepository
import com.quavinia.digitalfactory.ares.domain.ads.GetAdsServicesUseCase
import com.quavinia.digitalfactory.ares.domain.shortTermInformations.GetShortTermInfoUseCase
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.AndroidResources
import com.quavinia.digitalfactory.ares.presentation.ui.ads.AdsViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.trains.stationShortTermInfo.ShortInfoViewModel
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShortInfoAndAdsTest {

    private lateinit var server: BackendServer
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * One module serves both the Retrofit build and the API providers within a test.
     */
    private val module = NetworkModule()

    @Before
    fun setUp() {
        GCSchedulers.init(io = Schedulers.trampoline(), ui = Schedulers.trampoline())
        server = BackendServer.forAres().start(0)
        System.setProperty(BASE_URL_PROPERTY, server.url())
    }

    @After
    fun tearDown() {
        System.clearProperty(BASE_URL_PROPERTY)
        server.stop()
    }

    private fun retrofit(): Retrofit {
        val config = module.provideNetworkConfig()
        // Built inside each test, so it is made after setUp has set the base URL property.
        return module.provideRetrofit(config, Gson(), module.provideHttpClient(module.provideHttpCache(context), config))
    }

    @Test
    fun stationShortTermInfoIsShownWithItsCategoryAndIcon() {
        val api = module.provideShortTermInfoApi(retrofit())
        val viewModel = ShortInfoViewModel(GetShortTermInfoUseCase(NetworkShortTermInfoRepository(api)), AndroidResources(context))

        viewModel.getAllShortTermInfo("87686006")
        shadowOf(Looper.getMainLooper()).idle()

        val infos = viewModel.observeShortInfoData().value!!
        assertTrue(infos.isNotEmpty())
        // categories come capitalised, each with a drawable
        assertTrue(infos.all { it.category.first().isUpperCase() && it.category.drop(1) == it.category.drop(1).lowercase() })
        // 0 is never a valid Android resource id, so each info must have a drawable resolved.
        assertTrue(infos.all { it.drawable != 0 })
        assertEquals(false, viewModel.observeShortInfoLoader().value)
    }

    @Test
    fun interstitialAdIsShownUntilItWasClickedOnce() {
        // Both view models below take these same preferences, which is how the first one's click
        // reaches the second.
        val prefs = context.getSharedPreferences("ads", Context.MODE_PRIVATE)
        val viewModel = AdsViewModel(GetAdsServicesUseCase(NetworkAdsRepository(module.provideAdsApi(retrofit()))), prefs)

        viewModel.getAds()
        shadowOf(Looper.getMainLooper()).idle()
        // The second member of the ad state must be the link the server gave for the ad.
        assertEquals("https://stations.example/app", viewModel.observeAdsState().value!!.second)

        // The click is saved before the second view model exists, so that view model starts from
        // the clicked state.
        viewModel.saveAdsClick()
        val again = AdsViewModel(GetAdsServicesUseCase(NetworkAdsRepository(module.provideAdsApi(retrofit()))), prefs)
        again.getAds()
        shadowOf(Looper.getMainLooper()).idle()
        // After a click, loading neither shows the ad nor sets the loading state: both values stay
        // null, never having been set.
        assertNull(again.observeAdsState().value)
        assertNull(again.observeLoadingAdsState().value)
    }
}
