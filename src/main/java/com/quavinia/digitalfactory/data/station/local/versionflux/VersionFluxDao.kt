/*
 * Room access to stored flux md5 values: it writes one row and reads all rows.
 */
package com.quavinia.digitalfactory.data.station.local.versionflux

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface VersionFluxDao {
    /**
     * REPLACE overwrites any row that has the same flux key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(versionFluxEntity: VersionFluxEntity)

    @Query("SELECT * FROM VersionFluxEntity")
    fun getVersionFlux(): List<VersionFluxEntity>
}
