package com.quavinia.digitalfactory.ares.presentation.ui.station.search

import android.view.View

import androidx.lifecycle.LiveData

import com.quavinia.digitalfactory.ares.domain.station.Station

interface IStationSearchContract {

    /**
     * Searching is two steps. getAllStations fills observeAllStatinsResult, and
     * searchStationByName is then handed that list as allStations, so a search needs the full list
     * to be loaded first.
     */
    interface SearchStationViewModel {

        /**
         * get all stations
         */
        fun getAllStations()

        /**
         * return all the stations
         */
        fun observeAllStatinsResult(): LiveData<List<Station>>

        /**
         * trigger the search of stations by name
         */
        fun searchStationByName(parameter: String, allStations: List<Station>)

        /**
         * return the stations matching the search
         */
        fun observeSearchResult(): LiveData<List<Station>>

        /**
         * return the error that has occurred
         */
        fun observeError(): LiveData<Throwable>

        /**
         * get the state of loading view
         */
        fun observeLoadingState(): LiveData<Boolean>

        /**
         * return the result of checking chatbot availability
         */
        fun observeBotAvailability(): LiveData<ChatBotUi>

        /**
         * trigger the check of chatbot Availability
         */
        fun checkBotAvailability()
    }

    /**
     * The view or activity to act on is passed in on every call, so implementations do not need to
     * hold one.
     */
    interface ViewDisplay {
        fun focusSearchTextChanged(activity: StationActivity)
        fun displayOrHideView(isDisplayed: Boolean, view: View)
        fun displayAutoCompletSearch(activity: StationActivity, isDisplayed: Boolean)
        fun displayAutoCompletSearchIcone(activity: StationActivity, isDisplayed: Boolean)
    }
}
