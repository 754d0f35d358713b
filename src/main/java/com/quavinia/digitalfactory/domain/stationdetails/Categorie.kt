/*
 * Holds a category whose id and name may be null; parentId defaults to 0.
 */
package com.quavinia.digitalfactory.domain.stationdetails

data class Categorie(
    val id: String? = null,
    val nom: String? = null,
    val parentId: Int? = 0
)
