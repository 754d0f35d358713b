/*
 * Room data access for the station table. Inserts overwrite rows that share a primary key. The
 * Flow reads emit again whenever the table changes. The plain, non-suspend methods run blocking,
 * so Room rejects them on the main thread unless the database allows main-thread queries.
 */
package com.quavinia.digitalfactory.data.station.local.station

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface StationDao {

    /**
     * REPLACE deletes the clashing row and inserts the new one. Callers must pass every field, not
     * just the changed ones.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(stationEntity: StationEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(stationEntity: List<StationEntity>)

    /**
     * Matches the row by primary key. If no row matches, nothing is written.
     */
    @Update
    fun update(stationEntity: StationEntity)

    // Delete by UIC
    @Query("DELETE FROM StationEntity WHERE uic = :uic")
    fun deleteByUIC(uic: String)

    @Query("DELETE FROM StationEntity")
    suspend fun deleteAll()

    // Read by UIC
    @Query("SELECT * FROM StationEntity WHERE uic = :uic")
    fun getStationRefByUicFlow(uic: String): Flow<StationEntity>

    /**
     * A favoriteIndex of -1 means not a favourite. For example, rows with indexes 2, 0 and -1
     * return the index-0 row, then the index-2 row.
     */
    @Query("SELECT * FROM StationEntity WHERE favoriteIndex != -1 ORDER BY favoriteIndex ASC")
    fun getAllFavorites(): Flow<List<StationEntity>>

    //A voir si nécessaire
    @Query("SELECT * FROM StationEntity ORDER BY name ASC")
    fun getByPosition()  : Flow<List<StationEntity>>

    @Query("SELECT * FROM StationEntity")
    fun getAllFlow(): Flow<List<StationEntity>>

    /**
     * SQLite gives 1 when the count is zero, and Room maps that to true.
     */
    @Query("SELECT (SELECT COUNT(*) FROM StationEntity) == 0")
    fun isEmpty(): Boolean
}
