/*
 * Describes one delivery point with its coordinates, a pole id, noon and evening flags, and an
 * externalId that GetDeliveryPointsUseCase compares with the uic it is given.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.deliveryPoints

data class DeliveryPoints(val id: Int,
                          val name: String,
                          val latitude: Double,
                          val longitude: Double,
                          val poleId: Int,
                          val evening: Boolean,
                          val noon: Boolean,
                          val externalId: String)
