/*
 * Groups transporters into one object, held by the transporterList field of StationEntity.
 */
package com.quavinia.digitalfactory.data.station.local.station

data class TransporterList(
  var transporters: List<TransporterEntity>
)
