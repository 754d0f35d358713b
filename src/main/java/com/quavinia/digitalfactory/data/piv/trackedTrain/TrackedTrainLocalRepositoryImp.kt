/*
 * Implements the domain tracked-train repository on top of TrackedTrainDao. It converts entities
 * to and from TrackedTrain with the Mapping extensions.
 */
package com.quavinia.digitalfactory.data.piv.trackedTrain

import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrackedTrain
import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrainTrackedLocalRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class TrackedTrainLocalRepositoryImp @Inject constructor(
    private val dao: TrackedTrainDao
) : TrainTrackedLocalRepository {
    /**
     * The DAO calls are plain, non-suspend functions, so they run on whatever thread the calling
     * coroutine uses.
     */
    override suspend fun saveTrackedTrain(train: TrackedTrain) {
        dao.insert(train.toTrackedTrainEntity())
    }

    /**
     * map converts each emitted row and passes null through when the uic has no row.
     */
    override suspend fun getTrackedTrainFlow(uic: String): Flow<TrackedTrain?> {
        return dao.getTrackedTrainFlow(uic).map {
            it?.toTrackedTrain()
        }
    }

    override suspend fun deleteTrackedTrain(uic: String) {
        dao.delete(uic)
    }

    /**
     * Unlike the uic flow, this one reads once, when it is collected, and emits a single value
     * without following later changes.
     */
    override suspend fun getTrackedTrainByNum(trainNum: String): Flow<TrackedTrain?> {
        return flow {
            emit(dao.getTrackedTrainByNum(trainNum)?.toTrackedTrain())
        }
    }

    /**
     * Every row is parsed, so one bad time string throws and fails the whole list.
     */
    override suspend fun getAllTrackedTrains(): List<TrackedTrain> {
        return dao.getAllTrackedTrains().map {
            it.toTrackedTrain()
        }
    }

}
