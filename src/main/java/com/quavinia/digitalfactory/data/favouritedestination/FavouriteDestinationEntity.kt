/*
 * Room table with one row per saved destination of a station; every data column is nullable, and
 * an id of 0 lets Room generate the key on insert.
 */
package com.quavinia.digitalfactory.data.favouritedestination

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class FavouriteDestinationEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    @ColumnInfo(name = "stationUic")
    val stationUic: String?,
    @ColumnInfo(name = "destinationName")
    val destinationName: String?,
    @ColumnInfo(name = "destinationUic")
    val destinationUic: String?,
    @ColumnInfo(name = "isFavourite")
    val isFavourite: Boolean?

)
