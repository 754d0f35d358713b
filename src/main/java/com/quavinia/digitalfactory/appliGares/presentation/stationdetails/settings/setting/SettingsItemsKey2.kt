/*
 * Turns a list index into the key that key derives from that element.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting

class SettingsItemsKey2(
    private val key: (Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
