/*
 * Loads the details of the current station, turns its points of interest into category models and
 * filters them into grouped POI cards for the list screen. init collects the current station, and
 * each new station restarts getPoiList. getPoiList cancels the previous job, fetches station
 * details into stationDetailsSearchFlow, and combines that result with the selection and search
 * fields of _poiCardsViewState to recompute the cards. The public setters only change those
 * fields, and the combine reacts to them, so the cards follow every selection or search change.
 * The tracking methods pass the current station's name and map type to the analytics sender.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.mapping.filterOutCategories
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.mapping.toPointInterest
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.mapping.toStationDetailsUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.categories.AbstractCategoryModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.categories.AbstractSubCategoryModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.categories.CategoryModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.categories.SubCategoryAllModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.categories.SubCategoryModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StationDetailsUi
import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.commons.android.state.mapToData
import com.quavinia.digitalfactory.domain.stationdetails.getStationDetails.GetStationDetailsUseCase
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

const val SERVICE_PRE_FIX = "Services"
const val RESTAURANT_PRE_FIX = "Restauration"
const val BOUTIQUE_PRE_FIX = "Boutiques"
const val INTERMODALITE_PRE_FIX = "Intermodalité"

class PoiViewModel @Inject constructor(
    private val getStationDetailsUseCase: GetStationDetailsUseCase,
    private var analyticsStatSender: AnalyticsStatSender,
    @ApplicationContext private val context: Context,
    private val currentStationUseCase: GetCurrentStationUseCase
) : ViewModel() {

    /**
     * Null until the first details result arrives; afterwards holds either the filtered category
     * list or a failure.
     */
    private var stationDetailsSearchFlow: MutableStateFlow<Result<List<AbstractCategoryModel>>?> = MutableStateFlow(null)
    /**
     * Last successfully loaded categories; preselectedSubCategory searches this list by name.
     */
    private var abstractCategories: List<AbstractCategoryModel> = mutableListOf()

    /**
     * Written before the success result is published, so getPoiFiltered's text search reads the
     * details that produced the current categories.
     */
    private var _stationDetailsUi: MutableStateFlow<StationDetailsUi?> = MutableStateFlow(null)
    val stationDetailsUi: StateFlow<StationDetailsUi?> = _stationDetailsUi.asStateFlow()

    private val _poiCardsViewState = MutableStateFlow(CategoriesViewState.initial)
    val poiCardsViewState: StateFlow<CategoriesViewState> = _poiCardsViewState.asStateFlow()


    /**
     * Any exception thrown in either child of the getPoiList job reaches its root launch, whose
     * context holds this handler, and turns into an error state.
     */
    private val poiListExceptionHandler = CoroutineExceptionHandler { _, _ ->
        _poiCardsViewState.update { it.copy(isError = true) }
    }

    /**
     * Replaced on every station emission; its uic selects the details to load and its name and map
     * type go into every analytics event.
     */
    private var currentStation: Station = Station.initialValue

    /**
     * Kept so a station change can cancel the flows started for the previous station.
     */
    private var poiListJob: Job? = null

    /**
     * collectLatest only cancels this small block; the previous POI job is stopped by the cancel
     * inside getPoiList.
     */
    init {
        viewModelScope.launch {
            launch {
                currentStationUseCase.getCurrentStationFlow().collectLatest {
                    currentStation = it
                    getPoiList()
                }
            }
        }
    }

    /**
     * Stored until the screen applies it through preselectedSubCategory and clears it with
     * onPreselectedCategoryConsumed.
     */
    fun setPreselectedCategory(name: String, id: String) {
        _poiCardsViewState.update { categoriesViewState ->
            categoriesViewState.copy(
                preSelectedCategory = PreSelectedCategory(
                    name = name,
                    subCategoryId = id
                )
            )
        }
    }

    /**
     * The id stays in state until onSelectedPoiIdConsumed replaces it with an empty string.
     */
    fun setSelectedPoi(preSelectedPoiId: String) {
        _poiCardsViewState.update { categoriesViewState ->
            categoriesViewState.copy(
                preSelectedPoiId = preSelectedPoiId
            )
        }
    }

    fun onSelectedPoiIdConsumed() {
        _poiCardsViewState.update { categoriesViewState ->
            categoriesViewState.copy(
                preSelectedPoiId = ""
            )
        }
    }

    /**
     * Reset states to display the initial filter state
     * */
    fun resetFilterState() {
        // Clears the selection and all search text; the combine then recomputes the unfiltered
        // top-level view.
        _poiCardsViewState.update {
            it.copy(
                selectedCategory = null,
                searchedText = SearchedText.initialValue
            )
        }
    }

    /**
     * isEnabled false marks the text as coming from a selection rather than typing, and
     * isSearchActionApplied counts it as an applied search.
     */
    fun setPreselectedText(preselectedCategory: String) {
        _poiCardsViewState.update {
            it.copy(searchedText = it.searchedText.copy(text = preselectedCategory, isEnabled = false))
        }
    }

    /**
     * True when any text is shown or typed, when the field was set from a selection, or when a
     * category is selected.
     */
    fun isSearchActionApplied() =
        poiCardsViewState.value.run {
            searchedText.text.isNotEmpty()
                || searchedText.manuallyTypedText.isNotEmpty()
                || searchedText.isEnabled == false
                || selectedCategory != null
        }

    /**
     * Typed text takes priority; otherwise a sub-category shows its parent's name, a category its
     * own name, and no selection an empty string.
     */
    private fun generateSearchTextToDisplay(clickedCategory: SelectedCategory?) =
        if (poiCardsViewState.value.searchedText.manuallyTypedText.isEmpty()) {
            when (val category = clickedCategory?.categoryModel) {
                is SubCategoryAllModel -> category.parentName
                is SubCategoryModel -> category.parentName
                is CategoryModel -> category.name
                else -> ""
            }
        } else {
            _poiCardsViewState.value.searchedText.manuallyTypedText
        }

    /**
     * The field stays enabled when there is nothing to display or the user has typed; for example,
     * selecting a category named Shops with no typed text gives text Shops and isEnabled false.
     */
    fun onCategorySelected(selectedCategory: SelectedCategory?) {
        val searchTextToDisplay = generateSearchTextToDisplay(selectedCategory)
        _poiCardsViewState.update {
            it.copy(
                selectedCategory = selectedCategory,
                searchedText = it.searchedText.copy(
                    text = searchTextToDisplay,
                    isEnabled = searchTextToDisplay.isEmpty() || it.searchedText.manuallyTypedText.isNotEmpty()
                )
            )
        }
    }

    /**
     * Selects the loaded category whose name equals the preselected name, without shrinking; when
     * none matches the selection holds a null model and the display text becomes empty.
     */
    fun preselectedSubCategory() =
        onCategorySelected(
            SelectedCategory(
                false,
                abstractCategories.find { it.name == _poiCardsViewState.value.preSelectedCategory.name }
            )
        )

    /**
     * Only the typed text changes here; the combine filters on it because its distinctUntilChanged
     * stream sees the new value.
     */
    fun searchPoi(searchedText: String) {
        _poiCardsViewState.update {
            it.copy(
                searchedText = it.searchedText.copy(manuallyTypedText = searchedText)
            )
        }
    }

    private fun getPoiList() {
        // Only one station's flows may write the state, so the running job is cancelled before a
        // new one starts.
        poiListJob?.cancel()
        // Loading and filtering run on the IO dispatcher, and the handler turns a crash into
        // isError.
        poiListJob = viewModelScope.launch(poiListExceptionHandler + Dispatchers.IO) {
            launch {
                // State flows emit their current value at once, so the first result arrives
                // immediately with a null details result and keeps the current state, including
                // its loading flag.
                combine(
                    stationDetailsSearchFlow,
                    _poiCardsViewState.map { it.preSelectedCategory }
                        .distinctUntilChanged(),
                    _poiCardsViewState.map { it.selectedCategory }
                        .distinctUntilChanged(),
                    _poiCardsViewState.map { it.searchedText.manuallyTypedText }
                        .distinctUntilChanged()
                ) { filteredResult, preSelectedCategory, selectedCategory, manuallyTypedText ->
                    var categoriesResultView = _poiCardsViewState.value
                    // A null result, meaning details not loaded yet, leaves the state as it is.
                    filteredResult?.let {
                        if (it.isSuccess) {
                            categoriesResultView =
                                getPoiFiltered(
                                    mappedCategoriesModel = it.getOrThrow().toMutableList(),
                                    selectedCategory = selectedCategory,
                                    searchedText = manuallyTypedText
                                )
                        }
                        // A failed load stops loading and shows the error state, whatever the
                        // selection.
                        if (it.isFailure) {
                            categoriesResultView =
                                poiCardsViewState.value.copy(
                                    isLoading = false,
                                    isError = true
                                )
                        }
                    }
                    categoriesResultView
                }.collectLatest { result ->
                    _poiCardsViewState.update {
                        it.copy(
                            categories = result.categories,
                            poiList = result.poiList,
                            noFoundSearchState = result.noFoundSearchState,
                            isLoading = result.isLoading,
                            isError = result.isError
                        )
                    }
                }
            }
            launch {
                // Details are requested for the station that was current when this job started.
                getStationDetailsUseCase.invoke(currentStation.uic).collectLatest { stationDetailsResult ->
                    stationDetailsSearchFlow.value = when (stationDetailsResult) {
                        is GCResult.Error -> Result.failure(Throwable())
                        // Network and other errors both become failures without keeping the cause.
                        GCResult.ErrorNetwork -> Result.failure(Throwable())
                        // Reassigning the same value does not emit, so a loading phase leaves the
                        // last result on screen.
                        GCResult.Loading -> stationDetailsSearchFlow.value
                        is GCResult.NetworkRestored -> {
                            // A restored network result is handled the same way as a success, and
                            // a result without data becomes a failure.
                            val stationDetails = mapToData(stationDetailsResult)
                            stationDetails?.run {
                                abstractCategories = filterOutCategories(context, stationDetails.pointInterest)
                                _stationDetailsUi.value = stationDetails.toStationDetailsUi()
                                Result.success(abstractCategories)
                            } ?: run {
                                Result.failure(Throwable())
                            }
                        }

                        is GCResult.Success -> {
                            val stationDetails = mapToData(stationDetailsResult)
                            stationDetails?.run {
                                abstractCategories = filterOutCategories(context, stationDetails.pointInterest)
                                _stationDetailsUi.value = stationDetails.toStationDetailsUi()
                                Result.success(abstractCategories)
                            } ?: run {
                                Result.failure(Throwable())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The count is the number of hidden POIs; for example 8 POIs with DELTA 5 gives 3.
     */
    private fun generateCardShowAll(categoryModel: AbstractCategoryModel) =
        CardComponent.CardShowAll(
            category = categoryModel.name,
            numberList = categoryModel.listCategories.size - DELTA
        ) {
            // Clicks on a card whose category is neither a category nor a sub-category do nothing.
            when (categoryModel) {
                is CategoryModel -> {
                    trackingShowAllCategoryLevel(
                        stationName = currentStation.name,
                        categoryModel = categoryModel.name,
                        tabName = currentStation.mapType
                    )

                    // An existing selection is copied so fields not set here keep their value,
                    // while shrinking is forced on.
                    with(_poiCardsViewState) {
                        val selectedCategory = value.selectedCategory
                        onCategorySelected(
                            selectedCategory?.copy(
                                shouldShrink = true,
                                categoryModel = categoryModel
                            ) ?: SelectedCategory(
                                shouldShrink = true,
                                categoryModel
                            )
                        )
                    }
                }

                is SubCategoryModel -> {
                    trackingShowAllSubCategoryLevel(
                        categoryName = categoryModel.parentName,
                        subCategoryName = categoryModel.name
                    )

                    // Selecting a sub-category without shrink makes getPoiFiltered list all its
                    // POIs.
                    onCategorySelected(SelectedCategory(false, categoryModel))
                }
            }
        }

    /**
     * Recomputes the display text and enabled flag from the current selection, for example after
     * the typed text has changed.
     */
    fun setPreviousSearchTextState() {
        onCategorySelected(_poiCardsViewState.value.selectedCategory)
    }

    private fun getPoiFiltered(
        mappedCategoriesModel: List<AbstractCategoryModel>,
        selectedCategory: SelectedCategory?,
        searchedText: String
    ): CategoriesViewState {
        // An empty list means categories are not ready yet, so the state reports loading instead
        // of a no-result state.
        if (mappedCategoriesModel.isEmpty()) {
            return _poiCardsViewState.value.copy(
                categories = emptyList(),
                isLoading = true,
                isError = false
            )
        }

        // With typed text, categories are rebuilt from all the station's POIs that match the text;
        // without it, the loaded list is used as is.
        val excludedCategories = if (searchedText.isNotEmpty() && _stationDetailsUi.value != null) {
            filterOutCategories(
                context = context,
                listPois = _stationDetailsUi.value?.pointInterest!!.map {
                    it?.toPointInterest()
                },
                searchText = searchedText
            )
        } else {
            mappedCategoriesModel
        }

        // Generate a map with key -> category name,
        // cards all list Pois
        val cardsPoiGroupedByName = mutableMapOf<String, MutableList<CardComponent>>()
        // A category selection keeps its sub-categories, a sub-category keeps only itself, an All
        // sub-category keeps its siblings, and no selection keeps top-level categories.
        excludedCategories
            .filter {
                when (val category = selectedCategory?.categoryModel) {
                    is CategoryModel -> (it is SubCategoryModel && it.parentName == category.name)

                    is SubCategoryModel -> (it.name == category.name)

                    is SubCategoryAllModel -> (it is SubCategoryModel && it.parentName == category.parentName)

                    else -> (it is CategoryModel)
                }
            }
            .forEach { categoriesModel ->
                var categoryList = categoriesModel.listCategories
                    .sortedBy { (it as CardComponent.CardPoi).pointInterestUi.nom }
                    .toMutableList<CardComponent>()

                // Lists are capped when nothing is selected, when shrinking is asked for, or when
                // a category or All sub-category is chosen; a sub-category chosen without shrink
                // shows every card.
                if (_poiCardsViewState.value.selectedCategory == null ||
                    (selectedCategory != null && selectedCategory.shouldShrink) ||
                    selectedCategory?.categoryModel is CategoryModel ||
                    selectedCategory?.categoryModel is SubCategoryAllModel
                ) {
                    // A single extra card is shown as is instead of behind a "show all" card
                    categoryList = when {
                        // With DELTA 5: 8 POIs give 5 cards plus a show-all card, 6 POIs give all
                        // 6 with no show-all, and 3 POIs give 3 cards.
                        categoryList.size != DELTA + 1 ->
                            categoryList.take(DELTA).toMutableList()
                                .apply {
                                    categoriesModel.listCategories.takeIf { it.size > DELTA }
                                        ?.run { add(generateCardShowAll(categoriesModel)) }
                                }

                        else -> categoryList.toMutableList()
                    }
                }

                // Groups are keyed by category name, so a later category with the same name
                // replaces an earlier one.
                cardsPoiGroupedByName[categoriesModel.name] = categoryList
            }

        // Generate a list with categories state (display search categories or search categories result)
        val poiCategoriesSwitchState = excludedCategories.filter {
            // These are the filter chips: a selected category shows its sub-categories including
            // the All entries, a selected sub-category shows its siblings, and otherwise top-level
            // categories.
            when (_poiCardsViewState.value.selectedCategory?.categoryModel) {
                is CategoryModel -> {
                        it is AbstractSubCategoryModel && it.parentName == selectedCategory?.categoryModel?.name
                    }

                is AbstractSubCategoryModel -> {
                        it is AbstractSubCategoryModel &&
                            it.parentName == (selectedCategory?.categoryModel as AbstractSubCategoryModel).parentName
                    }

                else -> it is CategoryModel
                }
            }

        // No groups left after filtering is reported as the no-result state.
        return _poiCardsViewState.value.copy(
            categories = poiCategoriesSwitchState,
            poiList = cardsPoiGroupedByName,
            noFoundSearchState = cardsPoiGroupedByName.isEmpty(),
            isLoading = false,
            isError = false
        )
    }

    fun clickOnWhatsAppBotTracking(isWhatsAppInstalled: Boolean) =
        analyticsStatSender.Events().run {
            clickOnWhatsAppBotTracking(
                stationName = currentStation.name,
                isWhatsAppInstalled = isWhatsAppInstalled
            )
        }

    private fun trackingShowAllCategoryLevel(stationName: String, categoryModel: String, tabName: String) =
        analyticsStatSender.Events().run {
            trackingShowAllCategoryLevel(stationName, categoryModel, tabName)
        }

    private fun trackingShowAllSubCategoryLevel(categoryName: String, subCategoryName: String) =
        analyticsStatSender.Events().run {
            trackingShowAllSubCategoryLevel(
                stationName = currentStation.name,
                categoryName = categoryName,
                subCategoryName = subCategoryName,
                mapType = currentStation.mapType
            )
        }

    fun trackSearchBarClickWallet(isListMode: Boolean) =
        analyticsStatSender.Events().run {
            // The last flag is true only for the "pellatro" and "vps" map types.
            trackSearchBarClickWallet(currentStation.name, isListMode, currentStation.mapType == "pellatro"|| currentStation.mapType=="vps")
        }

    fun trackSearchBarClose(isListMode: Boolean) =
        analyticsStatSender.Events().run {
            trackSearchBarClose(currentStation.name, isListMode, currentStation.mapType == "pellatro"|| currentStation.mapType=="vps")
        }

    /**
     * A result is only tracked when the user typed text and the field also displays text.
     */
    fun trackSearchResult(poiName: String, isListMode: Boolean) {
        if (_poiCardsViewState.value.searchedText.manuallyTypedText.isNotEmpty() &&
            _poiCardsViewState.value.searchedText.text.isNotEmpty()
        ) {
            analyticsStatSender.Events().run {
                trackSearchResult(currentStation.name, poiName, isListMode)
            }
        }
    }

    fun trackDisplayEmptyStateAfterSearchingPoi() =
        analyticsStatSender.Events().run {
            trackDisplayEmptyStateAfterSearchingPoi(currentStation.name)
        }

    /**
     * Only categories and sub-categories are tracked; other category types send nothing.
     */
    fun trackingOnClickFilteredCategoryLevel(category: AbstractCategoryModel, isListMode: Boolean) {
        when (category) {
            is CategoryModel -> analyticsStatSender.Events()
                .run {
                    trackingOnClickFilteredCategoryLevel(
                        currentStation.name,
                        category.name,
                        currentStation.mapType
                    )
                }

            is SubCategoryModel -> analyticsStatSender.Events()
                .run {
                    trackingOnClickFilteredSubCategoryLevel(
                        currentStation.name,
                        category.parentName,
                        category.name,
                        currentStation.mapType
                    )
                }
        }
    }

    fun trackSwipeUpPoiDetail(poiName: String) =
        analyticsStatSender.Events().run {
            trackSwipeUpPoiDetail(currentStation.name, poiName)
        }

    fun trackSwipeDownPoiDetail(poiName: String) =
        analyticsStatSender.Events().run {
            trackSwipeDownPoiDetail(currentStation.name, poiName)
        }

    /**
     * Resets to the empty value so the preselection is applied only once.
     */
    fun onPreselectedCategoryConsumed() {
        _poiCardsViewState.update { categoriesViewState ->
            categoriesViewState.copy(
                preSelectedCategory = PreSelectedCategory.initialValue
            )
        }
    }

    fun trackClickCardPoi(name: String) =
        analyticsStatSender.Events().run {
            clickPoiCard(currentStation.name, currentStation.mapType, name)
        }

    fun slideUpDownPoisList(isSlideUp: Boolean) =
        analyticsStatSender.Events().run {
            slideUpDownPoisList(currentStation.name, isSlideUp)
        }

    companion object {
        /** Represent how many poi will be listed for each category  */
        const val DELTA = 5
    }
}
