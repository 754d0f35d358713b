/*
 * Wraps one PresentationEntity per transporter; a TransporterList holds several of them.
 */
package com.quavinia.digitalfactory.data.station.local.station

data class TransporterEntity(
  val presentation: PresentationEntity
)
