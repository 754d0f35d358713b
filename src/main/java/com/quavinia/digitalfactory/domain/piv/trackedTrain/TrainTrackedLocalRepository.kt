package com.quavinia.digitalfactory.domain.piv.trackedTrain

import kotlinx.coroutines.flow.Flow

/**
 * Interface repository to save the tracked train
 * in the local storage
 */
interface TrainTrackedLocalRepository {

    /**
     * Save the tracked train in the local storage
     * @param train the tracked train to be saved
     */
    suspend fun saveTrackedTrain(train: TrackedTrain)

    /**
     * Get the tracked train for a specific uic
     * @param uic the uic of the tracked train
     * @return a Flow of the tracked train
     */
    suspend fun getTrackedTrainFlow(uic: String): Flow<TrackedTrain?>

    /**
     * Delete the tracked train for a specific uic
     * @param uic the uic of the tracked train to be deleted
     */
    suspend fun deleteTrackedTrain(uic: String)

    /**
     * Gets all tracked trains from local storage
     *
     * @return List of TrackedTrain
     */
    suspend fun getAllTrackedTrains(): List<TrackedTrain>

    /**
     * Gets a tracked train by train number
     *
     * @param trainNum is the train number
     * @return `Flow<TrackedTrain?>` of the tracked train.
     */
    suspend fun getTrackedTrainByNum(trainNum: String): Flow<TrackedTrain?>
}
