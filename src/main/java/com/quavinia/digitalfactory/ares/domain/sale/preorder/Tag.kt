package com.quavinia.digitalfactory.ares.domain.sale.preorder

/**
 * Label shown on a meal, with its colour.
 */
data class Tag(val id: String, val color: String, val text: String)
