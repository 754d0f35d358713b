/*
 * Delegates to the repository's isSaved, yielding a Single that tells whether the uic is stored.
 */
package com.quavinia.digitalfactory.ares.domain.trackedStationNotification

class GetTrackedStationByUicUseCase(private val trackedStationRepository: TrackedStationRepository) {
    fun execute(uic: String) = trackedStationRepository.isSaved(uic)
}
