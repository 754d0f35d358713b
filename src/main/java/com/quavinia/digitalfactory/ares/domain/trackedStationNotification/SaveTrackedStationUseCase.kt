/*
 * Forwards a TrackedStation to the repository's saveTrackedTrain and returns its Completable,
 * adding no logic.
 */
package com.quavinia.digitalfactory.ares.domain.trackedStationNotification

class SaveTrackedStationUseCase (private val trackedStationRepository: TrackedStationRepository) {
    fun execute(trackedStation: TrackedStation) = trackedStationRepository.saveTrackedTrain(trackedStation)
}
