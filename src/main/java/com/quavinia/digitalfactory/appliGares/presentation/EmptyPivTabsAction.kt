package com.quavinia.digitalfactory.appliGares.presentation

import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.homescreen.PivTabs

/**
 * Represent an "empty" action on a [PivTabs]
 */
object EmptyPivTabsAction : (PivTabs) -> Unit {
    /**
     * Does nothing with the tab, for use wherever a tab callback is required.
     */
    override fun invoke(tab: PivTabs) {
    }
}
