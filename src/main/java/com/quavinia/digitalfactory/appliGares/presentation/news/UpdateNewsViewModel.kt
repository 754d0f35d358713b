/*
 * Loads update-news entries when the view model is created and exposes them as a list flow, while
 * sending display and click events to analytics. The init block starts the load in viewModelScope,
 * and each data result is mapped to UI models before the shown flag is set through
 * GetUpdateNewsState.
 */
package com.quavinia.digitalfactory.appliGares.presentation.news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.commons.android.state.mapToData
import com.quavinia.digitalfactory.domain.updateNews.api.UpdatesNewsUseCase
import com.quavinia.digitalfactory.domain.updateNews.handler.GetUpdateNewsState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class UpdateNewsViewModel @Inject constructor(
    private val updatesNewsUseCase: UpdatesNewsUseCase,
    val analyticsStatSender: AnalyticsStatSender,
    private val getUpdateNewsState: GetUpdateNewsState,
) : ViewModel() {

    /**
     * Starts empty, so collectors see an empty list until a data result arrives or when loading is
     * skipped.
     */
    private val _updateNewsUi: MutableStateFlow<List<UpdateNewsUi>> = MutableStateFlow(listOf())
    val updateNewsUi: StateFlow<List<UpdateNewsUi>>
        get() = _updateNewsUi.asStateFlow()

    init {
        viewModelScope.launch {
            handleUpdateNews()
        }
    }

    private suspend fun handleUpdateNews() {
        // When the flag is false, nothing is requested and the list stays empty.
        if (getUpdateNewsState.shouldShowUpdateNews) {
            // collectLatest cancels an unfinished handling block when a newer result arrives, and
            // emissions where mapToData returns null are ignored.
            updatesNewsUseCase.invoke("5200098")
                .collectLatest { result ->
                    result.mapToData()?.let { listOfUpdateNews ->
                        _updateNewsUi.value = listOfUpdateNews.map { it.toUpdateNewsUi() }
                        // The flag is set only after a list is published, so an emission without
                        // data leaves it unchanged.
                        getUpdateNewsState.setUpdateNewsAsShown()
                    }
                }
        }
    }

    fun onDisplay(stationName: String) {
        analyticsStatSender.Events().sendUpdateNewsDisplay(stationName)
    }

    fun onUnderstoodClick() {
        analyticsStatSender.Events().sendUpdateNewsClick()
    }

}
