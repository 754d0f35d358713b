/*
 * Room DAO that writes and reads favourite destinations by station and destination UIC; its read
 * Flows re-query and emit again whenever the table changes.
 */
package com.quavinia.digitalfactory.data.favouritedestination

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface FavouriteDestinationDao {
    /**
     * With the entity's id left at 0, Room assigns a new key, so a fresh insert adds a row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(favouriteDestinationEntity: FavouriteDestinationEntity)

    /**
     * Removes every row matching both UICs; if nothing matches, nothing changes.
     */
    @Query("DELETE FROM FavouriteDestinationEntity where destinationUic = :destinationUic and stationUic = :stationUic")
    fun delete(
        stationUic: String,
        destinationUic: String
    )

    /**
     * Emits null when no row matches; if several match, Room returns the first one.
     */
    @Query("Select * FROM FavouriteDestinationEntity where stationUic = :stationUic and destinationUic = :destinationUic")
    fun getFavouriteDestination(
        stationUic: String,
        destinationUic: String
    ): Flow<FavouriteDestinationEntity?>

    @Query("Select * FROM FavouriteDestinationEntity where stationUic = :stationUic")
    fun getAllFavouriteDestination(stationUic: String): Flow<List<FavouriteDestinationEntity>>
}
