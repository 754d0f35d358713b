/*
 * Posts a station score through RatingViewModel to a local JsonBackend HTTP stub and keeps the
 * result in an in-memory local repository. The view model is wired with real post, save and get
 * use cases. The test calls postAndSaveScoreRating and polls until the view state shows the score.
 * It then checks the single request the backend saw, the stored rating and the view state.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails

import android.content.Context
import android.os.Looper
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.practicalInfo.raiting.RatingViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.practicalInfo.raiting.ScoreRatingUi
import com.quavinia.digitalfactory.appliGares.testing.JsonBackend
import com.quavinia.digitalfactory.data.stationrating.remote.RatingStationApi
import com.quavinia.digitalfactory.data.stationrating.remote.StationRatingRemoteRepositoryImp
import com.quavinia.digitalfactory.domain.stations.stationrating.StationRating
import com.quavinia.digitalfactory.domain.stations.stationrating.StationRatingLocalRepository
import com.quavinia.digitalfactory.domain.stations.stationrating.getStationRating.GetStationRatingUseCaseImp
import com.quavinia.digitalfactory.domain.stations.stationrating.postStationRating.PostStationRatingUseCaseImp
import com.quavinia.digitalfactory.domain.stations.stationrating.save.SaveStationRatingUseCaseImp
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RatingViewModelTest {

    /**
     * JUnit creates a new test instance per test method, so each test gets its own backend and
     * recorded posts, and stop() shuts it down afterwards.
     */
    private val backend = JsonBackend(mapOf("/API/V3/ScoreRating/" to "{}"))

    @After
    fun stop() = backend.stop()

    @Test
    fun aScoreIsPostedForTheStation_thenKeptLocallyAndShown() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)
        // Ratings are held in a map keyed by station uic; saving the same uic again replaces the
        // earlier entry.
        val stored = MutableStateFlow<Map<String, StationRating>>(emptyMap())
        val local = object : StationRatingLocalRepository {
            override suspend fun saveStationRating(rating: StationRating) {
                stored.value = stored.value + (rating.stationUic to rating)
            }
            // Each call returns a new flow holding the value at call time, so later saves do not
            // reach a flow already handed out.
            override suspend fun getStationRating(uic: String) = MutableStateFlow(stored.value[uic])
        }
        val model = RatingViewModel(
            PostStationRatingUseCaseImp(StationRatingRemoteRepositoryImp(backend.api(RatingStationApi::class.java))),
            SaveStationRatingUseCaseImp(local),
            GetStationRatingUseCaseImp(local),
            prefs,
            AnalyticsStatSender(prefs, context),
        )

        // Expected path: the score 4 for "87686006" is posted, then saved under that uic, then
        // shown in the view state.
        model.postAndSaveScoreRating("87686006", ScoreRatingUi("device-1", 4, "android"), 4)
        val end = System.currentTimeMillis() + 10000
        // Polls for up to 10 s until the view state shows 4; on timeout the assertions below fail.
        while (model.ratingViewState.value.ratingScoreValue != 4 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // single() fails unless exactly one request was posted. In an HTTP request line a space
        // ends the path, so the trailing space makes the uic the last path segment.
        assertTrue(backend.posts.single().startsWith("POST /API/V3/ScoreRating/87686006 "))
        assertTrue(backend.posts.single().contains("4"))
        assertEquals(4, stored.value["87686006"]?.rating)
        assertEquals(4, model.ratingViewState.value.ratingScoreValue)
    }
}
