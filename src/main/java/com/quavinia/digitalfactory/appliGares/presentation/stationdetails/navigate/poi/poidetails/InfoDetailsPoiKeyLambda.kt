/*
 * Computes a lazy-list key by calling key with the index and items[index]; an out-of-range index
 * throws.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

class InfoDetailsPoiKeyLambda<T>(
    val key: (Int, T) -> Any?,
    val items: List<T>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key.invoke(index, items.get(index))
    }
}
