/*
 * Holds one station's rating score for the screen and keeps it in step with stored and posted
 * ratings. getRatingPerStation collects the stored rating for a station id into the state flow.
 * postAndSaveScoreRating sends the user's score, saves it locally, then writes the same value into
 * that state. Both run on the IO dispatcher in viewModelScope, so their work stops when the view
 * model is cleared. The two other methods read the installation id and forward an analytics event.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.practicalInfo.raiting

import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.SharedPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.commons.android.tools.getString
import com.quavinia.digitalfactory.domain.stations.stationrating.StationRating
import com.quavinia.digitalfactory.domain.stations.stationrating.getStationRating.GetStationRatingUseCase
import com.quavinia.digitalfactory.domain.stations.stationrating.postStationRating.PostStationRatingUseCase
import com.quavinia.digitalfactory.domain.stations.stationrating.save.SaveStationRatingUseCase

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class RatingViewModel @Inject constructor(
    private val postStationRatingUseCase: PostStationRatingUseCase,
    private val saveStationRatingUseCase: SaveStationRatingUseCase,
    private val getStationRatingUseCase: GetStationRatingUseCase,
    private val sharedPreferences: SharedPreferences,
    private val analyticsStatSender: AnalyticsStatSender,
) : ViewModel() {

    /**
     * Current score; begins at RatingViewState.initialValue (0) until a rating arrives.
     */
    private val _ratingViewState: MutableStateFlow<RatingViewState> =
        MutableStateFlow(RatingViewState.initialValue)

    val ratingViewState : MutableStateFlow<RatingViewState>
        get() = _ratingViewState

    /**
     * Query note stored for a station
     */
    fun getRatingPerStation(uic: String) {
        // Each call starts a new collector; collectors from earlier calls are not cancelled here.
        viewModelScope.launch(Dispatchers.IO) {
            val result = getStationRatingUseCase(uic)
            result.collectLatest {
                _ratingViewState.update { state ->
                    state.copy(ratingScoreValue = it?.rating ?: state.ratingScoreValue)
                }
            }
        }
    }

    fun getInstallationId() : String {
        // Yields an empty string when no installation_id value comes back.
        return sharedPreferences.getString("installation_id") ?: ""
    }

    fun assignScoreRatingToStation(ratingValue: Int, stationName: String) {
        analyticsStatSender.Events().assignScoreRatingToStation(stationName, ratingValue)
    }

    /**
     * Post score given by the user, then save it locally
     */
    fun postAndSaveScoreRating(uic: String, scoreRating: ScoreRatingUi, ratingValue: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val rating = scoreRating.toScoreRating()
                // Posting comes before saving, so an IOException while posting skips both the
                // local save and the state update, and the shown score stays as it was.
                postStationRatingUseCase(uic, rating)
                saveStationRatingUseCase(
                    StationRating(
                        uic,
                        ratingValue
                    )
                )
                _ratingViewState.update {
                    // Uses ratingValue, which the caller passes apart from scoreRating's own
                    // rating.
                    it.copy(ratingScoreValue = ratingValue)
                }
            } catch (e: IOException) {
                // Network errors are ignored
            }
        }
    }
}
