/*
 * Room data access for tracked-train rows, keyed by uic. It supports writing, reading as a Flow or
 * once, deleting, and listing every row.
 */
package com.quavinia.digitalfactory.data.piv.trackedTrain

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface TrackedTrainDao {
    /**
     * REPLACE makes saving a train whose uic already exists overwrite that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(trackedTrainEntity: TrackedTrainEntity)



    /**
     * Room re-emits whenever the table changes and emits null while no row has this uic.
     */
    @Query("Select  *  from TrackedTrainEntity where uic = :uic")
    fun getTrackedTrainFlow(uic : String):Flow<TrackedTrainEntity?>

    @Query("Select  *  from TrackedTrainEntity where uic = :uic")
    fun getTrackedTrain(uic:String):TrackedTrainEntity?

    @Query("Select  *  from TrackedTrainEntity where trainNumber = :trainNumber")
    fun getTrackedTrainByNum(trainNumber:String):TrackedTrainEntity?

    @Query("DELETE FROM TrackedTrainEntity WHERE uic = :uic")
    fun delete(uic: String)


    /**
     * Returns an empty list when no trains are stored.
     */
    @Query("Select  *  from TrackedTrainEntity")
    fun getAllTrackedTrains():List<TrackedTrainEntity>

}
