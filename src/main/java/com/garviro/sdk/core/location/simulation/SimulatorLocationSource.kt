package com.garviro.sdk.core.location.simulation

import com.garviro.sdk.core.internal.DependencyManager
import com.garviro.sdk.core.internal.geo.GeoUtils
import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.internal.location.LocationProcessor
import com.garviro.sdk.core.location.LocationSource
import com.garviro.sdk.core.location.LocationSourceListener
import com.garviro.sdk.core.model.entities.Attitude
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.Itinerary
import com.garviro.sdk.core.model.entities.MapData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.SerialDisposable

/**
 * Helper datasource that simulates user location and attitude from a given route
 */
class SimulatorLocationSource : LocationSource {

    private var started: Boolean = false
    private var options: SimulationOptions
    private var samples: MutableList<Coordinate> = mutableListOf()
    private val serial = SerialDisposable()
    private val locationProcessor: LocationProcessor

    /**
     * @see LocationSource.listener
     */
    override var listener: LocationSourceListener?
        get() = locationProcessor.listener
        set(value) { locationProcessor.listener = value }

    /**
     * Reported true although attitude is only submitted for coordinates that carry a bearing.
     */
    override val supportsHeading: Boolean = true

    /** @see LocationSource.isStarted */
    override val isStarted: Boolean
        get() = started

    companion object {
        /** Always true for the simulator */
        const val isAvailable = true
    }

    /**
     * SimulatorLocationSource constructor
     * @param options Simulation option
     */
    @Deprecated("This method is replaced by `constructor(mapData: MapData, options: SimulationOptions)` and will be removed in a next release", ReplaceWith("constructor(mapData: MapData, options: SimulationOptions)"))
    constructor(options: SimulationOptions = SimulationOptions()) {
        Logger.f("Deprecated constructor used. Graph projection will not work even if requested. Use `constructor(mapData: MapData, options: SimulationOptions)` instead")
        this.options = options
        this.locationProcessor = DependencyManager.getLocationProcessor(null, null)
    }

    /**
     * SimulatorLocationSource constructor
     * @param mapData Map data providing the graph and offline bundle
     * @param options Simulation option
     */
    constructor(mapData: MapData, options: SimulationOptions = SimulationOptions()) {
        this.options = options
        this.locationProcessor = DependencyManager.getLocationProcessor(mapData.extras?.graphId, mapData.offlineBundle)
    }

    private fun setCoordinatesAndStart(
        coordinates: List<Coordinate>,
        options: SimulationOptions?,
        sample: Boolean
    ) {
        // update options if any is provided
        if (options != null) {
            // Null keeps the current options; options given here replace them for this run and
            // later ones.
            this.options = options
        }
        // reset state
        reset()
        // sample route
        val list = if (sample) GeoUtils.sampleRoute(coordinates, altitude = this.options.altitude, deviationRange = this.options.deviationRange) else coordinates
        // add samples
        samples.addAll(list)
        // restart simulation if needed
        if (isStarted) {
            // reset disposed any running timer, so a started source needs a new one here; a
            // stopped source gets one from start.
            serial.set(createObservable())
        }
    }

    /**
     * Sets an array of coordinate that will be used as base to simulate location and attitude
     * @param coordinates The array of coordinates
     * @param options Simulation options
     * @param sample Indicates whether the given coordinates should be sampled before starting simulation
     */
    fun setCoordinates(coordinates: List<Coordinate>, options: SimulationOptions? = null, sample: Boolean = true) {
        setCoordinatesAndStart(coordinates, options, sample)
    }

    /**
     * Sets an itinerary that will be used as base to simulate location and attitude
     * @param itinerary The itinerary
     * @param options Simulation options
     */
    fun setItinerary(itinerary: Itinerary, options: SimulationOptions? = null) {
        setCoordinatesAndStart(itinerary.legsCoordinates, options, true)
    }

    /**
     * Resets simulation data
     */
    fun reset() {
        // reset state
        dispose()
        // reset array
        samples.clear()
    }

    private fun dispose() {
        // delete serial disposable
        serial.set(null)
    }

    /**
     * Deinitializes source and every observer attached
     */
    override fun deinit() {
        Logger.v("deinit $this")
        stop()
        // A disposed SerialDisposable disposes anything set on it later, so this source cannot run
        // again after deinit.
        serial.dispose()
        listener = null
    }

    /**
     * @see LocationSource.start
     */
    override fun start() {
        // Ignoring a repeated start keeps the running timer instead of restarting it from the
        // first sample.
        if (isStarted) {
            Logger.e("$this already started")
            return
        }
        started = true
        // create timer with samples
        serial.set(createObservable())
    }

    /**
     * @see LocationSource.stop
     */
    override fun stop() {
        // Samples are kept, so a later start replays them from the first one.
        dispose()
        started = false
    }

    /**
     * Emits sample indexes 0 to size-1. The first comes after the delay (0 when none is given),
     * then one per dispatchPeriod. For example, 10 samples at 200 ms end 1800 ms after the first.
     */
    private fun createObservable(delay: Long? = null): Disposable {
        // The size is fixed when the timer is built, so samples must not change while it runs;
        // setCoordinatesAndStart disposes it first through reset.
        val count = samples.size.toLong()
        val startDelay = delay ?: 0
        val source = this
        return Observable
            .intervalRange(0, count, startDelay, options.dispatchPeriod, options.timeUnit)
            .flatMap { Observable.just(samples[it.toInt()]) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dispatchUserLocationUpdate(it)
            }, {
                Logger.e("failed to dispatch location update with error - $it")
                locationProcessor.submitError(it)
            }, {
                if (!options.inLoop) {
                    // This ends the timer but leaves started true, so start() is refused until
                    // stop(); new coordinates restart it.
                    dispose()
                } else {
                    val sample = samples.getOrNull(0)
                    if (sample == null) {
                        Logger.e("Failed to restart simulation because there is no samples")
                    } else {
                        // Sends the route start at once so the position stays there during
                        // restartDelay; the next cycle sends index 0 again when it begins.
                        source.dispatchUserLocationUpdate(sample)
                        serial.set(createObservable(source.options.restartDelay))
                    }
                }
            })
    }

    private fun dispatchUserLocationUpdate(coordinate: Coordinate) {
        locationProcessor.run {
            submitCoordinate(coordinate)
            // Without a bearing only the coordinate is submitted; no attitude is sent.
            if (coordinate.location.hasBearing()) {
                // If bearing is provided, we also update the attitude
                submitAttitude(Attitude.fromHeadingDegrees(coordinate.bearing.toDouble()))
            }
        }
    }

}
