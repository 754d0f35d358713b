/*
 * Wraps a bottom navigation bar, keeping the selected section in currentUniverse and forwarding
 * user selections and reselections to the supplied callbacks. The initial section is selected
 * before the listeners are attached, so it does not trigger onUniverseSelected.
 */
package com.quavinia.digitalfactory.ares.presentation.ui

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.ui.NavigationUniverse.SEARCH

internal class NavigationView(
    private val view: BottomNavigationView,
    private var currentUniverse: NavigationUniverse,
    private val onUniverseSelected: (NavigationUniverse) -> Unit,
    private val onUniverseReselected: () -> Unit
) {

    init {
        select(currentUniverse)
        view.setOnNavigationItemSelectedListener {
            val selectedUniverse = it.itemId.toNavigationUniverse()
            currentUniverse = selectedUniverse
            onUniverseSelected(selectedUniverse)
            true
        }
        view.setOnNavigationItemReselectedListener { onUniverseReselected() }
    }

    private fun select(universe: NavigationUniverse) {
        view.selectedItemId = universe.toId()
    }

    /**
     * currentUniverse is set first so that repeated calls while already on SEARCH do nothing. The
     * simulated click on the search item goes through the selection listener, which reports SEARCH
     * to onUniverseSelected.
     */
    fun onSearchUniverseClicked() {
        if (currentUniverse != SEARCH) {
            currentUniverse = SEARCH
            view.findViewById<View>(R.id.search).performClick()
        }
    }
}
