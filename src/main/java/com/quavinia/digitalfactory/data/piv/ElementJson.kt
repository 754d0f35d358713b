/*
 * Gson model of one composition element whose JSON keys differ from its property names.
 */
package com.quavinia.digitalfactory.data.piv

import com.google.gson.annotations.SerializedName

/**
 * Gson matches keys case-sensitively, so "TypeMateriel" must keep its capital T. Absent keys stay
 * null.
 */
data class ElementJson(
    @SerializedName("voiture") val listCars: List<CarJson>?,
    @SerializedName("orientationElement") val orientationElement: String?,
    @SerializedName("codeNature") val codeNature: String?,
    @SerializedName("numerotationVoitureTete") val numberCarHead: String?,
    @SerializedName("numerotationVoitureQueue") val numberCarEnd: String?,
    @SerializedName("TypeMateriel") val categoryMateriel: String?,
    @SerializedName("rangElement") val rangElement: String?,
)
