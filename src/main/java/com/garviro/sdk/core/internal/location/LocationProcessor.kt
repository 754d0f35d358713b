/*
 * Takes coordinates, attitudes and errors pushed in by a location source and fans each one out to
 * an Rx stream, a last-value field and the optional listener. Coordinates are first projected onto
 * the active navigation itinerary or else onto the shared graph, each gated by a CoreConstants
 * flag. When graph projection is enabled, construction starts a graph download that deinit
 * cancels.
 */
package com.garviro.sdk.core.internal.location

import com.garviro.sdk.core.CoreConstants
import com.garviro.sdk.core.internal.extensions.disposedBy
import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.internal.model.DataStore
import com.garviro.sdk.core.internal.model.entities.graph.Graph
import com.garviro.sdk.core.location.LocationSourceListener
import com.garviro.sdk.core.model.entities.Attitude
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.Projection
import com.garviro.sdk.core.model.providers.IItineraryProvider
import com.garviro.sdk.core.navigation.Navigation
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

class LocationProcessor(graphId: String?, private val itineraryProvider: IItineraryProvider): ILocationProvider {

    /**
     * PublishSubjects replay nothing, so late subscribers must read lastRawCoordinate,
     * lastCoordinate or lastAttitude for the current value.
     */
    private val rawCoordinateSubject: PublishSubject<Coordinate> = PublishSubject.create()
    override val rawCoordinate: Observable<Coordinate> = rawCoordinateSubject

    private val coordinateSubject: PublishSubject<Coordinate> = PublishSubject.create()
    override val coordinate: Observable<Coordinate> = coordinateSubject

    private val attitudeSubject: PublishSubject<Attitude> = PublishSubject.create()
    val attitude: Observable<Attitude> = attitudeSubject

    private val errorSubject: PublishSubject<Throwable> = PublishSubject.create()
    val error: Observable<Throwable> = errorSubject

    var listener: LocationSourceListener? = null

    override var lastRawCoordinate: Coordinate? = null
        private set

    override var lastCoordinate: Coordinate? = null
        private set

    var lastAttitude: Attitude? = null

    private val dataStore: DataStore = DataStore.shared

    /**
     * Read from the shared DataStore on every access, so projection uses whatever graph and
     * navigation it holds at that moment.
     */
    private val graph: Graph? get() = dataStore.graph

    private  val navigation: Navigation? get() = dataStore.navigation

    private val disposeBag = CompositeDisposable()

    init {
        Logger.v("init $this")
        if (CoreConstants.USER_LOCATION_PROJECTION_ON_GRAPH_ENABLED) {
            downloadGraph(graphId)
        }
    }

    /**
     * The raw value is stored and emitted before projection, so rawCoordinate subscribers see it
     * even when projection moves it; the listener only receives the projected one.
     */
    fun submitCoordinate(coordinate: Coordinate): Coordinate {
        lastRawCoordinate = coordinate
        rawCoordinateSubject.onNext(coordinate)

        val projectedCoordinate: Coordinate = projectCoordinate(coordinate)
        lastCoordinate = projectedCoordinate
        coordinateSubject.onNext(projectedCoordinate)

        listener?.onCoordinateChanged(projectedCoordinate)

        return projectedCoordinate
    }

    fun submitAttitude(attitude: Attitude) {
        lastAttitude = attitude
        attitudeSubject.onNext(attitude)

        listener?.onAttitudeChanged(attitude)
    }

    fun submitError(error: Throwable) {
        errorSubject.onNext(error)

        listener?.onError(error)
        // onError is called twice: first with the throwable itself, then with an Error that has it
        // as its cause.
        listener?.onError(Error(error))
    }

    private fun projectCoordinate(coordinate: Coordinate): Coordinate {
        // Itinerary projection wins over graph projection whenever navigation is active and both
        // flags are on.
        val projection: Projection? = if (CoreConstants.USER_LOCATION_PROJECTION_ON_ITINERARY_ENABLED && this.navigation != null) {
            navigation!!.itinerary.getProjection(coordinate)
        } else if (CoreConstants.USER_LOCATION_PROJECTION_ON_GRAPH_ENABLED && this.graph != null) {
            graph!!.projection(coordinate)
        } else {
            null
        }

        // With no projection, or one without a projected point, the input coordinate passes
        // through unchanged.
        return projection?.projected ?: coordinate
    }

    private fun downloadGraph(graphId: String?) {
        // Without an id no download starts, and projection relies only on what DataStore already
        // holds.
        if (graphId == null) {
            Logger.e("Failed to download graph because graphId is not provided in mapData. User's location will not be projected on graph.")
            return
        }

        val disposable = itineraryProvider.graph(graphId).subscribe(
            { Logger.d("Graph downloaded successfully") },
            { Logger.e("Failed to download graph. User's location will not be projected on graph. Error: $it") }
        )

        // Kept in the bag so deinit cancels a download still in flight.
        disposable.disposedBy(disposeBag)
    }

    fun deinit() {
        Logger.v("deinit $this")
        disposeBag.dispose()
    }

}
