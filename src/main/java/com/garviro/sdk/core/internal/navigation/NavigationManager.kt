/*
 * Runs one navigation session with RxJava. A request Single resolves an origin (given, last known,
 * or first fresh fix), asks the itinerary provider for routes and wraps the first one into a
 * Navigation. startNavigation then attaches that Navigation to the map and AR renderers before
 * making it active. The active navigation is kept in the shared DataStore and mirrored into the
 * info handler, so the properties here read through that store. While a navigation is active,
 * subscriptions in navigationProgressDisposeBag poll navigation info, watch raw positions for
 * off-route recalculation and check arrival; pause and resume clear and rebuild them. deinit
 * disposes every bag, so any subscription added to them afterwards is disposed at once.
 */
package com.garviro.sdk.core.internal.navigation

import com.garviro.sdk.core.CoreConstants
import com.garviro.sdk.core.internal.extensions.disposedBy
import com.garviro.sdk.core.internal.geo.LevelUtils
import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.internal.helpers.ReferenceCounter
import com.garviro.sdk.core.internal.location.ILocationProvider
import com.garviro.sdk.core.internal.model.DataStore
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.Itinerary
import com.garviro.sdk.core.model.entities.TravelMode
import com.garviro.sdk.core.model.providers.IItineraryProvider
import com.garviro.sdk.core.model.services.parameters.ItinerarySearchOptions
import com.garviro.sdk.core.navigation.Navigation
import com.garviro.sdk.core.navigation.NavigationError
import com.garviro.sdk.core.navigation.NavigationOptions
import com.garviro.sdk.core.navigation.info.NavigationInfo
import com.garviro.sdk.core.navigation.info.NavigationInfoHandler
import com.garviro.sdk.core.navigation.manager.INavigationManager
import com.garviro.sdk.core.navigation.manager.NavigationManagerListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 *  NavigationManager stores and manages an instance of [Navigation].
 */
class NavigationManager(
    mapRenderer: INavigationRenderer?,
    arRenderer: INavigationRenderer?,
    private val mapId: Int,
    private val locationProvider: ILocationProvider,
    private val itineraryProvider: IItineraryProvider,
    private val infoHandler: NavigationInfoHandler,

    ) : ReferenceCounter(), INavigationManager {

    // region Properties

    private var storedNavigation: Navigation? = null

    /**
     * Swapping renderers detaches the active navigation from the old renderer without notifying,
     * then attaches it to the new one through syncRenderer. The identity check skips this when the
     * same instance is assigned again.
     */
    var arRenderer: INavigationRenderer? = null
        set(value) {
            if (field === value) return
            activeNavigation?.let { field?.removeNavigation(it, false) }
            field = value
            syncRenderer(value)
        }

    var mapRenderer: INavigationRenderer? = null
        set(value) {
            if (field === value) return
            activeNavigation?.let { field?.removeNavigation(it, false) }
            field = value
            syncRenderer(value)
        }

    /**
     * Set while a recalculation request is in flight so shouldRecalculate rejects further position
     * updates until it succeeds, fails or navigation is stopped.
     */
    private var recalculation = false

    private var recalculationDisposable: Disposable? = null

    /**
     * Period of the navigation info polling started in subscribeNavigationObservers; a change
     * takes effect only when the observers are next subscribed (start, recalculation or resume).
     */
    override var infoUpdatePeriod: Long = 1L

    override var infoUpdateTimeUnit: TimeUnit = TimeUnit.SECONDS

    private val listeners: MutableSet<NavigationManagerListener> = mutableSetOf()

    private val retrieveLastCoordinateTimeoutSeconds = 10L

    private val navigationRecalculationTimeoutSeconds = 10L

    private var arrivalCheckPeriodSeconds = 1L

    override val hasActiveNavigation: Boolean
        get() = activeNavigation != null

    private val dataStore: DataStore = DataStore.shared

    private val disposeBag = CompositeDisposable()

    private val navigationProgressDisposeBag = CompositeDisposable()


    // endregion

    init {
        // The constructor parameters shadow these properties, so these assignments go through the
        // setters. If the shared DataStore already holds a navigation, it is attached to both
        // renderers here.
        this.mapRenderer = mapRenderer
        this.arRenderer = arRenderer
        Logger.v("init $this")
    }

    /**
     * Reads come from the shared DataStore rather than storedNavigation. The setter also hands the
     * itinerary to infoHandler, so navigationInfo is always computed against the navigation just
     * set, or against none after null.
     */
    override var activeNavigation: Navigation?
        get() = dataStore.navigation
        set(value) {
            storedNavigation = value
            dataStore.navigation = value
            infoHandler.itinerary = value?.itinerary
        }

    // region Internal

    override fun deinit() {
        Logger.v("deinit $this")
        // CompositeDisposable.dispose, unlike clear, also disposes anything added later, so
        // progress or recalculation subscriptions created after deinit end immediately.
        navigationProgressDisposeBag.dispose()
        disposeBag.dispose()
        recalculationDisposable?.dispose()
        // Stops without listener callbacks; the listeners are dropped right after.
        stopNavigation(false)
        listeners.clear()
    }

    // endregion

    // region Interface

    override fun stopNavigation(): Result<Navigation> {
        Logger.logFun("stopNavigation")
        // Disposing the pending recalculation first keeps an in-flight request from starting a new
        // navigation after this explicit stop.
        recalculationDisposable?.dispose()
        recalculation = false
        return stopNavigation(true)
    }

    override val navigationInfo: NavigationInfo? get() {
        Logger.logFun("getNavigationInfo")
        return navigationInfo()
    }

    override fun addListener(listener: NavigationManagerListener): Boolean {
        // Backed by a set, so adding the same listener twice returns false and it is still called
        // only once per event.
        val success = listeners.add(listener)
        if (!success) {
            Logger.e("Failed to add navigation manager listener. Listener already exists")
        }
        return success
    }

    override fun removeListener(listener: NavigationManagerListener): Boolean {
        val success = listeners.remove(listener)
        if (!success) {
            Logger.e("Failed to remove navigation manager listener. Listener doesn't exist")
        }
        return success
    }
    // endregion

    // region Internal
    /**
     * Creates a single navigation request based on parameters.
     * @return Returns a single navigation request observerable that can be started or stopped.
     * @param origin Request origin coordinate or null to request current location on subscribe.
     * @param destination Request destination coordinate.
     * @param travelMode Travel mode used on itinerary requests.
     * @param options Navigation manager options.
     * @param searchOptions Navigation itinerary search options.
     * @param timeout Amount of seconds for request to complete in seconds.
     */

    fun createNavigationRequest(
        origin: Coordinate?,
        destination: Coordinate,
        travelMode: TravelMode,
        options: NavigationOptions,
        searchOptions: ItinerarySearchOptions,
        timeout: Long
    ): Single<Navigation> {
        // The last known coordinate is read when this method is called, not on subscribe; only
        // when it is null is the location stream subscribed later. The timeout spans both origin
        // retrieval and the itinerary search. An empty itinerary list makes first() throw, which
        // surfaces as an error of the Single.
        return getOrigin(origin)
            .flatMap { itineraries(it, destination, travelMode, searchOptions) }
            .timeout(timeout, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .map { itineraries ->
                Navigation(itineraries.first(), options, searchOptions)
            }
    }

    /**
     * Starts a navigation based on a navigation request provided as parameter.
     * @param navigationRequest Navigation request to start.
     * @param notifyListeners Defines whether the listeners are notified on navigation state changes.
     */

    fun startNavigation(
        navigationRequest: Single<Navigation>,
        notifyListeners: Boolean
    ): Single<Navigation> {
        // The duplicate check applies only to user-started navigations; recalculation passes false
        // and stops the old navigation itself inside the request.
        if (notifyListeners && hasActiveNavigation) {
            return Single.error(NavigationError.navigationAlreadyExists)
        }
        // Errors from the request or from renderer setup reach onNavigationFailed regardless of
        // notifyListeners, and are still passed on to the subscriber.
        return navigationRequest.observeOn(AndroidSchedulers.mainThread())
            .flatMap { setupNavigation(it, notifyListeners) }.doOnError { error ->
                listeners.forEach { it.onNavigationFailed(error) }
            }
    }

    /**
     *  Pause the navigation. This prevents listeners from receiving updates.
     */

    fun pause() {
        // clear keeps the bag usable so resume can subscribe again; the navigation itself stays
        // active and attached to the renderers.
        navigationProgressDisposeBag.clear()
    }

    fun resume() {
        // Clearing first prevents a second resume from doubling the info, recalculation and
        // arrival subscriptions.
        navigationProgressDisposeBag.clear()
        val navigation = activeNavigation ?: return
        subscribeNavigationObservers(navigation)
    }

    // region Private

    private fun syncRenderer(renderer: INavigationRenderer?) {
        // A refusing renderer stays assigned; only listeners learn of the failure.
        if (renderer != null && activeNavigation != null) {
            val success = renderer.addNavigation(activeNavigation!!)
            if (!success) {
                listeners.forEach { it.onNavigationFailed(NavigationError.failedToAddNavigation) }
            }
        }
    }

    private fun navigationInfo(): NavigationInfo? {
        // Yields null when the location provider has no stored coordinate, which makes the info
        // poll skip that tick and the arrival check fall back to false.
        val userLocation = getLastUserCoordinate() ?: return null
        return infoHandler.getNavigationInfo(userLocation)
    }

    private fun getLastUserCoordinate(): Coordinate? {
        val lastCoordinate = locationProvider.lastCoordinate
        if (lastCoordinate == null) {
            Logger.e("Failed to retrieve lastCoordinate. Make sure that you store lastCoordinate on every location update.")
            return null
        }
        return lastCoordinate
    }

    /**
     * Order is map renderer first, then AR; setupNavigation's rollback relies on this order.
     */
    private val renderers: List<INavigationRenderer>
        get() = listOfNotNull(mapRenderer, arRenderer)

    private fun stopNavigation(notifyListeners: Boolean): Result<Navigation> {
        val navigation = activeNavigation ?: return fail(
                NavigationError.noActiveNavigation,
                notifyListeners
            )
        // The first renderer that refuses removal ends the stop with an error before
        // cleanupNavigation, so the navigation stays active; renderers earlier in the list have
        // already removed it.
        for (renderer in renderers) {
            val success = renderer.removeNavigation(navigation, notifyListeners)
            if (success) continue
            return fail(NavigationError.failedToRemoveNavigation, notifyListeners)
        }


        // Clearing disposeBag and the progress bag after activeNavigation is nulled stops the
        // polling, recalculation and arrival streams of the stopped navigation.
        cleanupNavigation()
        if (notifyListeners) {
            for (listener in listeners) {
                listener.onNavigationStopped(navigation)
            }
        }
        return Result.success(navigation)

    }

    private fun fail(error: NavigationError, notifyListeners: Boolean): Result<Navigation> {
        if (notifyListeners) {
            listeners.forEach {
                it.onNavigationFailed(error)
            }
        }
        return Result.failure(error)
    }

    private fun getOrigin(origin: Coordinate?): Single<Coordinate> {
        // Priority is the explicit origin, then the last stored coordinate, then the first
        // emission of the live stream.
        if (origin != null) return Single.just(origin)
        val coordinate = getLastUserCoordinate()
        if (coordinate != null) return Single.just(coordinate)

            // The timeout without a scheduler runs on RxJava's computation scheduler. Any failure
            // (timeout, empty stream via singleOrError, or a stream error) is replaced by
            // failedToRetrieveUserLocation.
            return locationProvider.coordinate
                .take(1)
                .timeout(retrieveLastCoordinateTimeoutSeconds, TimeUnit.SECONDS)
                .singleOrError()
                .onErrorResumeWith(Single.error(NavigationError.failedToRetrieveUserLocation))

    }

    private fun cleanupNavigation() {
        activeNavigation = null
        navigationProgressDisposeBag.clear()
        disposeBag.clear()
    }

    private fun recalculateNavigation(
        initialNavigation: Navigation, userLocation: Coordinate
    ) {

        // Set before the request is built so throttled position updates arriving meanwhile are
        // filtered out.
        recalculation = true

        val itinerary = initialNavigation.itinerary
        val searchOptions = initialNavigation.searchOptions
        // The new search uses the current position as origin but keeps the old destination,
        // transit mode, search options and navigation options.
        val single = itineraries(
            userLocation, itinerary.destination, itinerary.transitMode, searchOptions
        ).timeout(navigationRecalculationTimeoutSeconds, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread()).flatMap { itineraries ->
            val error = stopNavigation(false).exceptionOrNull()
            // The old navigation is stopped only once new itineraries have arrived, so a failed
            // search leaves it running. A failed stop aborts the recalculation with that error.
            if (error == null) {
                return@flatMap Single.just(itineraries)
            }
            return@flatMap Single.error(error)
        }.map { Navigation(it.first(), initialNavigation.options, searchOptions) }
        // A success notifies onNavigationRecalculated instead of onNavigationStarted, because
        // startNavigation runs with notifyListeners false.
        recalculationDisposable = startNavigation(single, false).subscribe({ navigation ->
            listeners.forEach {
                it.onNavigationRecalculated(navigation)
            }
            recalculation = false
        }, { error ->
            val mappedError = NavigationError.failedToRecalculateNavigation(error)
            listeners.forEach {
                it.onNavigationFailed(mappedError)
            }
            recalculation = false
        })
    }

    private fun setupNavigation(navigation: Navigation,
                                notifyListeners: Boolean): Single<Navigation> {

        // Attach in renderer order; if one refuses, the renderers before it are rolled back and
        // the navigation never becomes active.
        for (renderer in renderers) {
            val success = renderer.addNavigation(navigation)
            if (success) continue
            for (r in renderers) {
                // Removal is only attempted on the renderers that accepted the navigation before
                // the refusing one.
                if (r === renderer) break
                r.removeNavigation(navigation, true)
            }
            return Single.error(NavigationError.failedToAddNavigation)
        }

        // The navigation becomes active only after every renderer accepted it, and progress
        // observers start only then.
        activeNavigation = navigation
        subscribeNavigationObservers(navigation)

        if (notifyListeners) {
            listeners.forEach { it.onNavigationStarted(navigation) }
        }

        return Single.just(navigation)
    }

    private fun subscribeNavigationObservers(navigation: Navigation) {
        // Observable.interval waits one full period before its first tick. Ticks without a
        // location produce no emission, so listeners only ever receive non-null info.
        Observable.interval(infoUpdatePeriod, infoUpdateTimeUnit).flatMap {
            val info = navigationInfo()
            if (info == null) return@flatMap Observable.empty<NavigationInfo>()
            else return@flatMap Observable.just(info)
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({
            for (listener in listeners) {
                listener.onNavigationInfoChanged(it)
            }
        }, {
            Logger.e("Failed to update navigation info with error: $it")
        }).disposedBy(navigationProgressDisposeBag)

        subscribeRecalculation(navigation)

        // Polled every arrivalCheckPeriodSeconds; keeps firing onArrivedAtDestination each second
        // while arrived unless the options stop the navigation.
        Observable.interval(arrivalCheckPeriodSeconds, TimeUnit.SECONDS)
            .filter { isArrivedAtDestination(navigation) }
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                listeners.forEach { it.onArrivedAtDestination(navigation) }
                if (navigation.options.stopWhenArrivedAtDestination) {
                    // The public stop also cancels any pending recalculation and notifies
                    // onNavigationStopped.
                    stopNavigation()
                }
            }, { Logger.e("Failed to trigger arrival event with error: $it") })
            .disposedBy(navigationProgressDisposeBag)
    }

    private fun subscribeRecalculation(navigation: Navigation) {
        // When the constant disables recalculation, no position stream is observed and the
        // navigation never reroutes.
        if (!CoreConstants.ITINERARY_RECALCULATION_ENABLED) return
        val navigationRecalculationTimeInterval =
            navigation.options.navigationRecalculationTimeInterval
        // throttleLatest passes at most one raw position per configured interval, keeping the
        // newest one, so a burst of fixes triggers at most one check per interval.
        locationProvider.rawCoordinate.observeOn(Schedulers.computation()).throttleLatest(
            navigationRecalculationTimeInterval, TimeUnit.SECONDS, Schedulers.computation()
        ).filter { shouldRecalculate(navigation, it) }
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                recalculateNavigation(navigation, it)
            }, { error ->
                Logger.e(
                    "Recalculation observer failed with error - $error. " + "Restart navigation manually in order to make it work."
                )
                // An error ends this subscription, so recalculation stays off for this navigation
                // until the observers are subscribed again.
                val mappedError = NavigationError.failedToRecalculateNavigation(error)
                listeners.forEach { it.onNavigationFailed(mappedError) }
            }).disposedBy(navigationProgressDisposeBag)

    }

    private fun shouldRecalculate(navigation: Navigation, userLocation: Coordinate): Boolean {
        if (recalculation) return false
        // No projection onto the itinerary counts as off-route. Example: indoor threshold 5 with
        // accuracy 8 gives 13; a projected distance of 15 exceeds it and triggers recalculation,
        // 12 does not.
        val distance = navigation.itinerary.getProjection(userLocation)?.distance ?: return true
        return distance > getThreshold(userLocation, navigation.options)
    }

    private fun getThreshold(userLocation: Coordinate, options: NavigationOptions): Float {
        // Outdoors a fixed 50 m buffer is used instead of the configured threshold
        val buffer = if (userLocation.isIndoor) {
            options.userPositionThreshold
        } else {
            CoreConstants.USER_POSITION_THRESHOLD_OUTDOOR
        }
        // Accuracy widens the allowed distance by the location's reported error radius, or by
        // nothing when none is reported.
        val accuracy = with(userLocation.location) {
            if (hasAccuracy()) accuracy else 0f
        }
        return buffer + accuracy
    }

    private fun itineraries(
        origin: Coordinate,
        destination: Coordinate,
        travelMode: TravelMode,
        searchOptions: ItinerarySearchOptions
    ): Single<List<Itinerary>> {
        // mapId is passed with every request, including recalculations.
        return itineraryProvider.itineraries(origin, destination, travelMode, searchOptions, mapId)
    }

    private fun isArrivedAtDestination(
        navigation: Navigation
    ): Boolean {

        val threshold = navigation.options.arrivedDistanceThreshold
        val userLocation = locationProvider.lastRawCoordinate
        if (userLocation == null) {
            Logger.f(
                "Failed to check if user arrived at destination. " +
                        "User location coordinate is nil. " +
                        "Make sure that LocationSource is working properly"
            )
            return false
        }
        // A null distance becomes Double.MAX_VALUE so it can never pass the threshold. Example:
        // threshold 3 and a straight-line distance of 2 means arrived at once.
        val rawCoordinateDistance = navigation.itinerary.destination.distanceTo(userLocation)
            ?: Double.MAX_VALUE

        if (rawCoordinateDistance <= threshold) return true

        // The fallback needs both the remaining route distance within the threshold and a level
        // overlap with the destination, so a user directly above or below it on another floor is
        // not counted as arrived.
        val navigationInfo = navigationInfo() ?: return false
        val intersection = LevelUtils.intersects(navigation.itinerary.destination.levels, userLocation.levels)
        return navigationInfo.remainingDistance <= threshold && intersection

    }

    // endregion
}
