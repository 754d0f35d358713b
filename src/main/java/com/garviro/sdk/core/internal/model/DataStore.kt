/*
 * Keeps in-memory SDK state in a single weakly held instance: itineraries, POI sets, and the
 * current navigation and graph. Navigation and graph are stored in BehaviorSubjects, so assigning
 * either property also pushes the value to Rx subscribers, and the getters read the subject's
 * latest value.
 */
package com.garviro.sdk.core.internal.model

import com.garviro.sdk.core.internal.helpers.Optional
import com.garviro.sdk.core.internal.helpers.asOptional
import com.garviro.sdk.core.internal.model.entities.graph.Graph
import com.garviro.sdk.core.model.entities.Itinerary
import com.garviro.sdk.core.model.entities.PointOfInterest
import com.garviro.sdk.core.navigation.Navigation

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

import java.lang.ref.WeakReference

internal class DataStore private constructor() {
  /**
   * Values are wrapped in Optional because RxJava 3 subjects cannot emit null, so a missing value
   * is sent as an empty Optional.
   */
  private val navigationSubject = BehaviorSubject.create<Optional<Navigation>>()
  private val graphSubject = BehaviorSubject.create<Optional<Graph>>()

  // Entities
  var itineraries = mutableSetOf<Itinerary>()
  var navigation: Navigation?
    get() = navigationSubject.value?.value
    set(value) = navigationSubject.onNext(value.asOptional())
  var graph: Graph?
    get() = graphSubject.value?.value
    internal set(value) = graphSubject.onNext(value.asOptional())
  var pointsOfInterest = mutableSetOf<PointOfInterest>()
    internal set
  var hiddenPOIs = mutableSetOf<PointOfInterest>()
    internal set
  var hiddenPOIsForSelection = mutableSetOf<PointOfInterest>()
    internal set
  var filteredPOIs = mutableSetOf<PointOfInterest>()
    internal set
  var selectedPOIs = mutableSetOf<PointOfInterest>()
    internal set

  // Rx
  val rxNavigation: Observable<Optional<Navigation>>
    get() =
      navigationSubject.distinctUntilChanged()
  /**
   * The current graph, or an empty Optional, is emitted first, and then the subject replays its
   * latest value; repeats are dropped, so a graph that is already set reaches a new subscriber once.
   */
  val rxGraph: Observable<Optional<Graph>>
    get() =
      graphSubject.startWithItem(graph.asOptional()).distinctUntilChanged()

  fun clear() {
    itineraries.clear()
    // Assigning null here sends an empty Optional to navigation and graph subscribers, while the
    // set clears notify no one.
    navigation = null
    graph = null
    pointsOfInterest.clear()
    hiddenPOIs.clear()
    hiddenPOIsForSelection.clear()
    filteredPOIs.clear()
    selectedPOIs.clear()
  }

  companion object {
    val shared: DataStore
      get() {
        // If no holder keeps the old store strongly reachable, a new empty store is made, so state
        // lasts only while something such as a provider references it.
        val store = instance?.get()
        if (store != null) return store
        val newStore = DataStore()
        instance = WeakReference(newStore)
        return newStore
      }
    private var instance: WeakReference<DataStore>? = null
  }
}
