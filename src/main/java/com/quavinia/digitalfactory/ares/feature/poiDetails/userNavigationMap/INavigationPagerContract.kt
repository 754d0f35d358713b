/*
 * Declares view-side contracts for the navigation pager; only ViewCapabilities has a method, which
 * picks one floor's path segments by position.
 */
package com.quavinia.digitalfactory.ares.feature.poiDetails.userNavigationMap

import androidx.core.graphics.PathSegment

interface INavigationPagerContract {
    interface ViewCapabilities {
        fun getGivenFloorPathSegment(navigationFloorsPath: LinkedHashMap<FloorPathKey, ArrayList<PathSegment>>, position: Int): List<PathSegment>
    }

    interface ViewNavigation {

    }

    interface ViewListeners {

    }
}
