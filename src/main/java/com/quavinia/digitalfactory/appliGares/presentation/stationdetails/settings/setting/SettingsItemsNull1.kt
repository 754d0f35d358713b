/*
 * A function that ignores its argument and always returns null.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting

object SettingsItemsNull1 : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
