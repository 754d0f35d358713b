/*
 * One composition element with its cars, orientation, categoryMateriel, codeNature, head and end
 * car numbers, and rangElement.
 */
package com.quavinia.digitalfactory.ares.domain.piv

data class ElementServices (
    val listCars: List<CarServices>,
    val orientationElement: Int,
    val categoryMateriel: String,
    val codeNature: Int,
    val numberCarHead: Int,
    val numberCarEnd: Int,
    val rangElement: Int
)
