package com.garviro.sdk.core.internal.poi

import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.internal.helpers.ReferenceCounter
import com.garviro.sdk.core.internal.model.DataStore
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.PointOfInterest
import com.garviro.sdk.core.model.providers.IItineraryProvider
import com.garviro.sdk.core.model.services.IPointOfInterestService
import com.garviro.sdk.core.model.services.responses.ItineraryInfo
import com.garviro.sdk.core.poi.IPointOfInterestManager
import com.garviro.sdk.core.poi.PointOfInterestManagerListener
import com.garviro.sdk.core.poi.SelectionMode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observables.ConnectableObservable

/**
 * Responsible for state management of Map/AR points of interest (POIs) and propagates changes to the renderers.
 * Renderers — responsible for updating states of the rendering engines.
 * State — sets of points of interest, hidden POIs, selected POIs and filtered POIs.
 * Example:
 * When `.hidePOI()` is called, we add the POI to state `hiddenPOIs`, then notify renderers to take an action.
 */
internal class PointOfInterestManager(
  /** [IPointOfInterestRenderer] for map engine */
  mapRenderer: IPointOfInterestRenderer?,

  /** [IPointOfInterestRenderer] for AR engine */
  arRenderer: IPointOfInterestRenderer?,

  /** Provides POIs for map */
  private val poiService: IPointOfInterestService,

  /** Provides Itineraries for map */
  private val itineraryProvider: IItineraryProvider,

  /** Id of the map */
  private val mapId: Int
) : ReferenceCounter(), IPointOfInterestManager {

  /** [IPointOfInterestRenderer] for map engine */
  var mapRenderer: IPointOfInterestRenderer? = null
    set(value) {
      // Assign before syncing so that `renderers` already includes the new renderer if the sync
      // path reads it.
      field = value
      // A renderer attached late is replayed the current state: POIs, hidden,
      // hidden-for-selection, selected and filtered.
      syncRenderer(value)
    }

  /** [IPointOfInterestRenderer] for AR engine */
  var arRenderer: IPointOfInterestRenderer? = null
    set(value) {
      field = value
      syncRenderer(value)
    }

  /** `true` when POIs already loaded */
  private var loaded: Boolean = false

  /** Cached POIs request (connectable observable) */
  private var request: ConnectableObservable<Set<PointOfInterest>>? = null

  override var isUserSelectionEnabled: Boolean = true

  override var selectionMode: SelectionMode = SelectionMode.SINGLE
    set(value) {
      if (field == value) return
      // Unselect POIs when switch to `single` selection mode
      if (value.isSingle) {
        // Runs while `field` still holds the old mode; `unselectPOI` does not check the mode, so
        // the order here does not matter to it.
        dataStore.selectedPOIs
          .toList() // copy, since unselectPOI modifies the set
          .dropLast(1) // leave last selected POI
          .forEach(this::unselectPOI)
      }
      // Nothing is unselected when switching to `MULTIPLE`.
      field = value
    }

  /** Listeners of POI changes */
  val listeners = mutableSetOf<PointOfInterestManagerListener>()

  /** Disposer for all disposables */
  private val disposeBag = CompositeDisposable()

  /** Provides pointsOfInterest, hiddenPOIs, selectedPOIs */
  private val dataStore = DataStore.shared

  /** IPointOfInterestRenderer for map/AR engines */
  private val renderers: List<IPointOfInterestRenderer>
    get() = listOfNotNull(mapRenderer, arRenderer)

  /**
   * Runs after the property initializers above, so `dataStore` is already set when the setters
   * call `syncRenderer`. Moving this block above `dataStore` would sync against an uninitialised
   * store. The constructor parameters shadow the properties here, hence `this.`.
   */
  init {
    this.mapRenderer = mapRenderer
    this.arRenderer = arRenderer
  }

  // MARK: IPointOfInterestManager

  override fun deinit() {
    // Listeners are dropped first, so no callback fires while the pending download is being
    // disposed.
    listeners.clear()
    disposeBag.dispose()
    Logger.v("deinit $this")
  }

  override fun getPOIs(): Set<PointOfInterest> = dataStore.pointsOfInterest

  override fun addListener(listener: PointOfInterestManagerListener): Boolean {
    val added = listeners.add(listener)
    if (!added) {
      Logger.e("Failed to add PointOfInterestManagerListener. Listener already exists")
    }
    return added
  }

  override fun removeListener(listener: PointOfInterestManagerListener): Boolean {
    val removed = listeners.remove(listener)
    if (!removed) {
      Logger.e("Failed to remove PointOfInterestManagerListener. Listener doesn't exist")
    }
    return removed
  }

  override fun showAllPOIs(): Boolean {
    Logger.logFun("showAllPOIs")
    dataStore.hiddenPOIs.clear()
    // `all` stops at the first renderer returning `false`, so later renderers are skipped even
    // though the store is already updated. The same applies to every `renderers.all` below.
    return renderers.all { it.showAllPOIs() }
  }

  override fun hideAllPOIs(): Boolean {
    Logger.logFun("hideAllPOIs")
    // `addAll` returns `false` when every POI is already hidden or when no POIs are loaded yet;
    // renderers are then not called.
    val addedToHiddenPOIs = dataStore.hiddenPOIs.addAll(getPOIs())
    if (!addedToHiddenPOIs) {
      Logger.e("Failed to add POIs to list of hidden POIs. Probably they are already hidden")
      return false
    }
    return renderers.all { it.hideAllPOIs() }
  }

  override fun showPOI(poi: PointOfInterest): Boolean {
    Logger.logFun("showPOI", "poi" to poi)
    return performShowPOI(poi, forSelection = false)
  }

  override fun hidePOI(poi: PointOfInterest): Boolean {
    Logger.logFun("hidePOI", "poi" to poi)
    return performHidePOI(poi, forSelection = false)
  }

  override fun showPOI(id: Int): Boolean {
    Logger.logFun("showPOI", "id" to id)
    // Unknown ids, or ids asked for before the POIs are downloaded, return `false`; `getCachedPOI`
    // has already logged the error.
    val cachedPOI = getCachedPOI(id) ?: return false
    return performShowPOI(cachedPOI, forSelection = false)
  }

  override fun hidePOI(id: Int): Boolean {
    Logger.logFun("hidePOI", "id" to id)
    val cachedPOI = getCachedPOI(id) ?: return false
    return performHidePOI(cachedPOI, forSelection = false)
  }

  override fun showPOIs(pois: Set<PointOfInterest>): Boolean {
    Logger.logFun("showPOIs", "pois" to pois.size)
    return performShowPOIs(pois, forSelection = false)
  }

  override fun hidePOIs(pois: Set<PointOfInterest>): Boolean {
    Logger.logFun("hidePOIs", "pois" to pois.size)
    return performHidePOIs(pois)
  }

  override fun getSelectedPOIs(): Set<PointOfInterest> {
    Logger.logFun("getSelectedPOIs")
    // This only logs; the full set is still returned.
    if (selectionMode.isSingle) Logger.e("Please use `getSelectedPOI()` when `selectionMode == SINGLE`")
    return dataStore.selectedPOIs
  }

  override fun getSelectedPOI(): PointOfInterest? {
    Logger.logFun("getSelectedPOI")
    if (selectionMode.isMultiple) Logger.e("Please use `getSelectedPOIs()` when `selectionMode == MULTIPLE`")
    // Returns `null` when nothing is selected.
    return dataStore.selectedPOIs.lastOrNull()
  }

  override fun unselectAllPOIs(): Boolean {
    Logger.logFun("unselectAllPOIs")
    if (selectionMode.isSingle) Logger.e("Please use `unselectPOI()` when `selectionMode == SINGLE`")

    val pois = dataStore.selectedPOIs.intersect(getPOIs())

    // Fails only when none of the loaded POIs is selected; removing at least one counts as
    // success.
    val removedFromSelectedPOIs = dataStore.selectedPOIs.removeAll(pois)
    if (!removedFromSelectedPOIs) {
      Logger.e("Failed to remove POIs from list of selected POIs. Probably they are not selected")
      return false
    }

    // Selection hides a POI through `hiddenPOIsForSelection`, so unselecting must show it through
    // the same set and leave user-hidden POIs alone.
    val poisShown = performShowPOIs(pois, true)
    if (!poisShown) return false

    for (renderer in renderers) {
      val poisUnselected = renderer.unselectPOIs(pois)
      if (!poisUnselected) return false
    }

    for (poi in pois) {
      for (listener in listeners) {
        listener.onPointOfInterestUnselected(poi)
      }
    }

    return true
  }

  override fun unselectPOI(poi: PointOfInterest): Boolean {
    Logger.logFun("unselectPOI", "poi" to poi)
    val removedFromSelectedPOIs = dataStore.selectedPOIs.remove(poi)
    if (!removedFromSelectedPOIs) {
      Logger.e("Failed to remove ${poi.id} from list of selected POIs. Probably it's not selected")
      return false
    }

    val poiShown = performShowPOI(poi, true)
    if (!poiShown) return false

    for (renderer in renderers) {
      val poisUnselected = renderer.unselectPOI(poi)
      if (!poisUnselected) return false
    }

    for (listener in listeners) {
      listener.onPointOfInterestUnselected(poi)
    }

    return true
  }

  override fun unselectPOI(id: Int): Boolean {
    Logger.logFun("unselectPOI", "id" to id)
    val cachedPOI = getCachedPOI(id) ?: return false
    return unselectPOI(cachedPOI)
  }

  override fun unselectPOI(): Boolean {
    Logger.logFun("unselectPOI")
    if (selectionMode.isMultiple) {
      Logger.e("Please use `unselectAllPOIs()` when `selectionMode == MULTIPLE`")
    }
    // Returns `false` when nothing is selected.
    val poi = dataStore.selectedPOIs.lastOrNull() ?: return false
    return unselectPOI(poi)
  }

  fun selectPOI(poi: PointOfInterest): Boolean {
    val failedToAddPoiMessage = "Failed to add poi ${poi.id} to list of selected POIs. Probably it's already selected"

    if (dataStore.selectedPOIs.contains(poi)) {
      Logger.e(failedToAddPoiMessage)
      return false
    }

    // For single selection we need deselect the previously selected POI
    if (selectionMode.isSingle) {
      // In single mode at most one POI is selected, so the first one is the only one. The result
      // of `unselectPOI` is ignored, so a failed unselect does not block the new selection.
      dataStore.selectedPOIs.firstOrNull()?.also { unselectPOI(it) }
    }

    val addedToSelectedPOIs = dataStore.selectedPOIs.add(poi)
    if (!addedToSelectedPOIs) {
      Logger.e(failedToAddPoiMessage)
      return false
    }

    // Selected POIs go into the selection set rather than `hiddenPOIs`, so `showPOI`/`hidePOI`
    // from the user cannot undo a selection.
    val poiHidden = performHidePOI(poi, true)
    if (!poiHidden) return false

    for (renderer in renderers) {
      val poiSelected = renderer.selectPOI(poi)
      if (!poiSelected) return false
    }

    for (listener in listeners) {
      listener.onPointOfInterestSelected(poi)
    }

    return true
  }

  fun selectPOI(id: Int): Boolean {
    val cachedPOI = getCachedPOI(id) ?: return false
    return selectPOI(cachedPOI)
  }

  override fun filterByTag(tag: String): Boolean {
    Logger.logFun("filterByTag", "tag" to tag)

    // POIs lacking the tag are filtered out. Filters accumulate, because nothing is cleared here.
    // For example, `filterByTag("a")` and then `filterByTag("b")` leaves visible only POIs tagged
    // both "a" and "b".
    val poisForFiltration = getPOIs().filterNot { it.tags.contains(tag) }

    val addedToFilteredPOIs = dataStore.filteredPOIs.addAll(poisForFiltration)
    // Also `false` when every POI carries the tag, because `poisForFiltration` is then empty.
    if (!addedToFilteredPOIs) {
      Logger.e("Skip filter POIs because all POIs already filtered")
      return false
    }

    for (renderer in renderers) {
      val success = renderer.filterPOIs(poisForFiltration)
      if (!success) return false
    }

    return true // everything is filtered
  }

  override fun removeFilters(): Boolean {
    Logger.logFun("removeFilters")

    dataStore.filteredPOIs.clear()

    return renderers.all { it.removeFilters() }
  }

  override fun sortPOIsByGraphDistance(
    origin: Coordinate,
    pois: List<PointOfInterest>
  ): Single<List<Pair<PointOfInterest, ItineraryInfo?>>> {
    Logger.logFun(
      "sortPOIsByGraphDistance",
      "origin" to origin,
      "pois" to pois.size
    )

    return getPOIsWithInfo(origin, pois)
      .map { poisWithInfo ->
        poisWithInfo.sortedBy {
          // POIs with no itinerary info sort last; `sortedBy` is stable, so their input order is
          // kept.
          it.second?.distance ?: Double.MAX_VALUE
        }
      }
  }

  override fun sortPOIsByDuration(
    origin: Coordinate,
    pois: List<PointOfInterest>
  ): Single<List<Pair<PointOfInterest, ItineraryInfo?>>> {
    Logger.logFun(
      "sortPOIsByDuration",
      "origin" to origin,
      "pois" to pois.size
    )

    return getPOIsWithInfo(origin, pois)
      .map { poisWithInfo ->
        poisWithInfo.sortedBy {
          // Same rule as for distance: a missing duration sorts last.
          it.second?.duration ?: Float.MAX_VALUE
        }
      }
  }

  // MARK: Methods for other layers

  /** Download POIs from server */
  fun downloadPOIs(): Single<Set<PointOfInterest>> {
    if (loaded) return Single.just(getPOIs())

    // Concurrent callers share the pending request instead of starting a new download.
    request?.let { return it.singleOrError() }

    // `retry(3)` allows up to four attempts before the error reaches callers.
    val newRequest = poiService.pointsOfInterestById(mapId)
      .retry(3)
      .flatMap { poisContainer -> Single.just(poisContainer.results.toSet()) }
      .observeOn(AndroidSchedulers.mainThread()) // `load(pois:)` runs on the main thread
      .doOnSuccess { pois ->
        load(pois)
        // Set only after `load` has stored the POIs, so the early return above never serves an
        // empty store.
        loaded = true
      }
      .doOnError { error ->
        Logger.e("Failed to cache POIs with error - $error")
        request = null
      }
      .toObservable()
      .publish() // Multicast so concurrent callers share a single request

    request = newRequest

    // The connection is held in `disposeBag`, so `deinit` cancels an in-flight download.
    disposeBag.add(newRequest.connect())

    return request!!.singleOrError()
  }

  /**
   * Search POI in already cached points of interest.
   * @param id: POI id for search.
   * @return found POI or `null` otherwise.
   */
  fun getCachedPOI(id: Int): PointOfInterest? =
    getPOIs().find { it.id == id }
      ?: run {
        // Also reached whenever the POIs have not been loaded yet, because the store is then
        // empty.
        Logger.e("Failed to find POI with id - $id. Make sure that id is correct or POIs have been successfully cached")
        null
      }

  /**
   * @param poi: POI that we want to check.
   * @return `true` when `poi` is hidden or filtered
   */
  fun isPOIHiddenOrFiltered(poi: PointOfInterest): Boolean =
    dataStore.hiddenPOIs.contains(poi) || dataStore.filteredPOIs.contains(poi)

  /**
   * Synchronize internal state of renderer with current state of manager.
   * @param renderer: renderer for synchronization.
   */
  private fun syncRenderer(renderer: IPointOfInterestRenderer?) {
    if (renderer == null) return

    // Load first; the hide, select and filter calls below refer to POIs the renderer must already
    // hold.
    renderer.load(getPOIs())

    // The two hidden sets are replayed separately because renderers receive the `forSelection`
    // flag and may treat user hiding and selection hiding differently.
    if (dataStore.hiddenPOIs.isNotEmpty()) {
      renderer.hidePOIs(pois = dataStore.hiddenPOIs, forSelection = false)
    }
    if (dataStore.hiddenPOIsForSelection.isNotEmpty()) {
      renderer.hidePOIs(pois = dataStore.hiddenPOIsForSelection, forSelection = true)
    }
    if (dataStore.selectedPOIs.isNotEmpty()) {
      renderer.selectPOIs(dataStore.selectedPOIs)
    }
    if (dataStore.filteredPOIs.isNotEmpty()) {
      renderer.filterPOIs(dataStore.filteredPOIs)
    }
  }

  /**
   * Fetch POIs with Itinerary info.
   * @param origin: Starting point coordinates.
   * @param pois: Array of destination points of interest (POIs).
   * @return Single stream with element (Array of point of interest, [ItineraryInfo]) on `success` or `error`.
   */
  private fun getPOIsWithInfo(origin: Coordinate, pois: List<PointOfInterest>): Single<Collection<Pair<PointOfInterest, ItineraryInfo?>>> =
    itineraryProvider.itinerariesInfoToMultipleDestinations(origin, pois, mapId)

  /** Show/hide implementation details */

  /**
   * Show POI implementation that can be triggered by user action [showPOI], [unselectPOI].
   * @param poi: POI for show.
   * @param forSelection: whether POI is removed from `hiddenPOIsForSelection` instead of `hiddenPOIs`.
   * @return `true` when POI shown from all renderers, `false` otherwise.
   */
  private fun performShowPOI(poi: PointOfInterest, forSelection: Boolean): Boolean {
    // Each flag value works on its own set. A POI hidden by the user is not shown by the
    // `forSelection` path, and the other way round.
    val poiShown = if (forSelection) {
      dataStore.hiddenPOIsForSelection.remove(poi)
    } else {
      dataStore.hiddenPOIs.remove(poi)
    }
    if (!poiShown) {
      val hiddenPostfix = if (forSelection) " for selection" else ""
      Logger.e("Failed to remove ${poi.id} from list of hidden$hiddenPostfix POIs. Probably it's not hidden$hiddenPostfix")
      return false
    }

    return renderers.all { it.showPOI(poi, forSelection) }
  }

  /**
   * Hide POI implementation that can be triggered by user action [hidePOI], [selectPOI].
   * @param poi: POI for hide.
   * @param forSelection: whether POI is added to `hiddenPOIsForSelection` instead of `hiddenPOIs`.
   * @return `true` when POI hidden from all renderers, `false` otherwise.
   */
  private fun performHidePOI(poi: PointOfInterest, forSelection: Boolean): Boolean {
    val poiHidden = if (forSelection) {
      dataStore.hiddenPOIsForSelection.add(poi)
    } else {
      dataStore.hiddenPOIs.add(poi)
    }
    if (!poiHidden) {
      val hiddenPostfix = if (forSelection) " for selection" else ""
      Logger.e("Failed to add poi ${poi.id} to list of hidden$hiddenPostfix POIs. Probably it's already hidden$hiddenPostfix")
      return false
    }

    return renderers.all { it.hidePOI(poi, forSelection) }
  }

  /**
   * Show POIs implementation that can be triggered by user action [showPOIs], [unselectAllPOIs].
   * @param pois: POIs for show.
   * @param forSelection: whether POIs are removed from `hiddenPOIsForSelection` instead of `hiddenPOIs`.
   * @return `true` when POIs shown on all renderers, `false` otherwise.
   */
  private fun performShowPOIs(pois: Set<PointOfInterest>, forSelection: Boolean): Boolean {
    // `removeAll` succeeds if at least one POI was hidden. Renderers still receive the full set,
    // including POIs that were not hidden.
    val poisShown = if (forSelection) {
      dataStore.hiddenPOIsForSelection.removeAll(pois)
    } else {
      dataStore.hiddenPOIs.removeAll(pois)
    }
    if (!poisShown) {
      val hiddenPostfix = if (forSelection) " for selection" else ""
      Logger.e("Failed to remove POIs from list of hidden$hiddenPostfix POIs. Probably they are already shown$hiddenPostfix")
      return false
    }

    return renderers.all { it.showPOIs(pois, forSelection) }
  }

  /**
   * Hide POIs implementation that can be triggered by user action [hidePOIs].
   * @param pois: POIs for hide.
   * @return `true` when POIs hidden on all renderers, `false` otherwise.
   */
  private fun performHidePOIs(pois: Set<PointOfInterest>): Boolean {
    val poisHidden = dataStore.hiddenPOIs.addAll(pois)
    if (!poisHidden) {
      Logger.e("Failed to add POIs to list of hidden POIs. Probably they are already hidden")
      return false
    }

    return renderers.all { it.hidePOIs(pois, forSelection = false) }
  }

  /**
   * Load POIs for renderers.
   * @param pois: POIs for load.
   */
  private fun load(pois: Set<PointOfInterest>) {
    // The store keeps its own mutable copy, so later hide, select or filter changes never modify
    // the set emitted to download callers.
    dataStore.pointsOfInterest = pois.toMutableSet()

    renderers.forEach { it.load(pois) }
  }
}
