package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

class ButtonDetailsPoiItemTypeLambda(
    val items: List<*>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The looked-up value is not used, but the lookup still throws for an index outside items.
        items.get(index)
        // Every item shares the same (null) content type.
        return null
    }
}
