/*
 * Drives UpdateNewsViewModel with its real use case, repositories and shared preferences against a
 * local HttpServer that serves the news endpoint and records each request URI. The first test
 * seeds the preferences as a returning user on an older version and waits for the news. It checks
 * the mapping and the version query, then builds a second model to show the news is fetched once
 * per version. The other two tests render the UpdateNews composable in an activity with native
 * graphics and compare title heights through Screen.
 */
package com.quavinia.digitalfactory.appliGares.presentation.news

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.testing.PivBackend
import com.quavinia.digitalfactory.appliGares.testing.Screen
import com.quavinia.digitalfactory.data.appstate.APP_OPENING_REPO_COUNT_KEY
import com.quavinia.digitalfactory.data.appstate.AppState
import com.quavinia.digitalfactory.data.appstate.AppStateRepositoryImpl
import com.quavinia.digitalfactory.data.appstate.LAST_VERSION_CODE
import com.quavinia.digitalfactory.data.updateNews.UpdateNewsApi
import com.quavinia.digitalfactory.data.updateNews.UpdateNewsDisplayRepositoryImpl
import com.quavinia.digitalfactory.data.updateNews.UpdatesNewsRepositoryImpl
import com.quavinia.digitalfactory.domain.updateNews.api.UpdatesNewsUseCaseImpl
import com.quavinia.digitalfactory.domain.updateNews.handler.GetUpdateNewsStateImpl
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * "What's new": after an app update, the news list comes from the back end's
 * /API/V1/NewFeaturesList for the app's version and is shown once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateNewsViewModelTest {

    /**
     * The server is recreated before each test on port 0, so the system picks a free port, which
     * newViewModel reads back from server.address.
     */
    private lateinit var server: HttpServer
    /**
     * Holds the URIs the news endpoint received, used to check the version query and that a second
     * model makes no call.
     */
    private val requests = mutableListOf<String>()
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * AppState, the analytics sender and the display repository all read this file, so values the
     * test writes here are the ones they see.
     */
    private val preferences = context.getSharedPreferences("com.quavinia.digitalfactory.AppliGares", Context.MODE_PRIVATE)

    @Before
    fun startBackEnd() {
        PivBackend.online(context)
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Answers every call with two items, one titled and one with an empty title, both with a
        // null lotifyUrl, so the test can check validity and null mapping.
        server.createContext("/API/V1/NewFeaturesList") { exchange ->
            requests += exchange.requestURI.toString()
            val body = """[{"title":"Widget","description":"Departures on the home screen","imgUrl":"https://images.example/w.svg","lotifyUrl":null},
                          {"title":"","description":"draft","imgUrl":null,"lotifyUrl":null}]""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stopBackEnd() = server.stop(0)

    private fun newViewModel(): UpdateNewsViewModel {
        val api = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(UpdateNewsApi::class.java)
        // AppState is read once per launch, as MaGareApplication does through GetAppStateUseCase.
        val appState = AppState(preferences, "5200098").apply { init() }
        // Each call builds a fresh model over the same preferences, so whatever one model persists
        // is seen by the next.
        return UpdateNewsViewModel(
            UpdatesNewsUseCaseImpl(UpdatesNewsRepositoryImpl(api, context)),
            AnalyticsStatSender(preferences, context),
            GetUpdateNewsStateImpl(UpdateNewsDisplayRepositoryImpl(AppStateRepositoryImpl(appState), preferences)),
        )
    }

    /** The news the model shows, waited for up to [timeoutMs]: none, an empty list. */
    private fun UpdateNewsViewModel.awaitNews(timeoutMs: Long = 60_000): List<UpdateNewsUi> {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // Runs pending main-looper tasks so that work the model posted to the main thread has
            // run before updateNewsUi is read.
            shadowOf(Looper.getMainLooper()).idle()
            if (updateNewsUi.value.isNotEmpty()) return updateNewsUi.value
            Thread.sleep(10)
        }
        // On timeout it returns whatever is there, which is an empty list when nothing arrived;
        // the second half of the first test relies on that.
        return updateNewsUi.value
    }

    @Test
    fun afterAnUpdate_newsComesFromTheBackEndOnce() {
        // A returning user who last ran an older version.
        preferences.edit().putString(LAST_VERSION_CODE, "5100001").putInt(APP_OPENING_REPO_COUNT_KEY, 4).commit()

        val news = newViewModel().awaitNews()

        assertEquals(listOf("Widget", ""), news.map { it.title })
        // The empty-titled item stays in the list but is flagged invalid.
        assertEquals(listOf(true, false), news.map { it.isUpdateNewsValid })
        // A null lotifyUrl from the server reaches the UI as an empty string.
        assertEquals("", news[0].lotifyUrl)
        assertTrue(requests.single().contains("version=5200098"))

        // The next screen of the same version asks nothing: the news was marked as shown.
        val again = newViewModel().awaitNews(timeoutMs = 2_000)
        assertTrue(again.isEmpty())
        // A total of one request shows that the second model never called the server, not only
        // that it showed nothing.
        assertEquals(1, requests.size)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun everyPageKeepsTheHeightOfTheLongestTitle() {
        // The long title sorts first; the short one, shown on the first page, sorts last.
        val long = "A " + "long title ".repeat(40)
        // Both entries share the description "d", whose one-line height serves as the unit for the
        // title height.
        val news = listOf(UpdateNewsUi("Zz", "d", "", ""), UpdateNewsUi(long, "d", "", ""))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        activity.setContent { UpdateNews(news, onDisplay = {}, onUnderstoodCLicked = {}) }

        val title = Screen.waitFor { Screen.heightOf("Zz") }!!
        // More than three lines of "d" means the short first-page title was given the long title's
        // height.
        assertTrue(title > 3 * Screen.heightOf("d")!!)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "xhdpi")
    fun aShortTitleTakesOneLineOnADenseScreen() {
        // Wider than half the sheet, well within the whole of it.
        val news = listOf(UpdateNewsUi("New departures board", "d", "", ""))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        activity.setContent { UpdateNews(news, onDisplay = {}, onUnderstoodCLicked = {}) }

        val title = Screen.waitFor { Screen.heightOf("New departures board") }!!
        // Less than 1.5 lines of "d" means the title did not wrap.
        assertTrue(title < 1.5 * Screen.heightOf("d")!!)
    }
}
