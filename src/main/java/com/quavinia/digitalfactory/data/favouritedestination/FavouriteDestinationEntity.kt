package com.quavinia.digitalfactory.data.favouritedestination

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The table name defaults to the class name, and the DAO queries use that name and these column
 * names literally. Renaming the class or a column requires updating those queries.
 */
@Entity
data class FavouriteDestinationEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    @ColumnInfo(name = "station_uic")
    val stationUic: String?,
    @ColumnInfo(name = "destination_name")
    val destinationName: String?,
    @ColumnInfo(name = "destination_uic")
    val destinationUic: String?,
    @ColumnInfo(name = "is_favourite")
    val isFavourite: Boolean?

)
