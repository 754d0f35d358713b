/*
 * Returns null for every input, whatever item is passed in.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting

object SettingsItemsNull5 : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
