/*
 * Holds one meal line of an order: its id, name, image, price, category id, type and count.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.details

data class Meal(
        val id: Int,
        val name: String,
        val image: String,
        val price: Double,
        val idCategory: Int,
        val type: String,
        val count: Int
)
