/*
 * Supplies a new StationDetailsNavigator on every invocation and can be passed as a plain function
 * value.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.detailsStation

object StationDetailsNavigatorFactory: () -> StationDetailsNavigator {
    override fun invoke(): StationDetailsNavigator = StationDetailsNavigator()
}
