/*
 * Holds one day's name, date, closed flag and list of hour strings as plain values.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.days

data class Days(val name: String,
                val date: String,
                val isClosed: Boolean,
                val hours: List<String>)
