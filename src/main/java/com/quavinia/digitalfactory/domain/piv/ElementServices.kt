/*
 * Serializable value that groups an element's CarServices list with its orientation, category,
 * nature code, head and end car numbers, and rangElement.
 */
package com.quavinia.digitalfactory.domain.piv

import kotlinx.serialization.Serializable

@Serializable
data class ElementServices(
    val listCars: List<CarServices>,
    val orientationElement: Int,
    val categoryMateriel: String,
    val codeNature: Int,
    val numberCarHead: Int,
    val numberCarEnd: Int,
    val rangElement: Int
)
