/*
 * Room table row caching one station, keyed by its uic, with its coordinates, map and feature
 * flags, favorite position and last consultation time.
 */
package com.quavinia.digitalfactory.data.station.local.station

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Each instance is one table row; the nested transporterList field needs a Room type converter to
 * be stored.
 */
@Entity
data class StationEntity(
  @PrimaryKey
  var uic: String = "",
  var name: String = "",
  var latitude: Double? = 0.0,
  var longitude: Double? = 0.0,
  var imageUrl: String? = null,
  var mapType: String? = null,
  var isMapAvailable: Boolean = false,
  var isFavorite: Boolean = false,
  var isMomentsAvailable: Boolean = false,
  var isPreOrderAvailable: Boolean = false,
  var transporterList: TransporterList,
  var rating: Float,
  var reviews: Int,
  var poiCount: Int,
  var maGarePlusUrl: String?,
  var favoriteIndex: Int,
  var lastConsultTime: Long,
  var whatsAppBotUrl: String?
)
