/*
 * Looks up the element at an index and returns whatever contentType reports for it.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting

class SettingsItemsContentType7(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
