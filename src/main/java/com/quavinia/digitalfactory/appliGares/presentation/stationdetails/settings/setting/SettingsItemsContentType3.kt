/*
 * Maps a list index to the content type that contentType computes for that element.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting

class SettingsItemsContentType3(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
