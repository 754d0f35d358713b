/*
 * Returns, for a list index, the key computed from the element there.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting

class SettingsItemsKey6(
    private val key: (Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
