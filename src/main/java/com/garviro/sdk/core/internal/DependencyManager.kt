/*
 * Hands out shared instances of the navigation and point-of-interest managers, the navigation info
 * handler and the location processor, building each on first request and returning the cached one
 * afterwards. The two managers are held strongly until cleanup finds their refCount at zero. The
 * handler and processor are held weakly, so they are rebuilt once the previous instance is garbage
 * collected or cleared.
 */
package com.garviro.sdk.core.internal

import com.garviro.sdk.core.internal.location.ILocationProvider
import com.garviro.sdk.core.internal.location.LocationProcessor
import com.garviro.sdk.core.internal.navigation.INavigationRenderer
import com.garviro.sdk.core.internal.navigation.NavigationManager
import com.garviro.sdk.core.internal.poi.IPointOfInterestRenderer
import com.garviro.sdk.core.internal.poi.PointOfInterestManager
import com.garviro.sdk.core.model.ServiceFactory
import com.garviro.sdk.core.model.entities.MapData
import com.garviro.sdk.core.navigation.info.NavigationInfoHandler
import com.garviro.sdk.core.navigation.manager.INavigationManager
import com.garviro.sdk.core.poi.IPointOfInterestManager

import java.io.File
import java.lang.ref.WeakReference

internal object DependencyManager {

    /**
     * Weakly held: once no caller keeps these objects, the next getter call builds fresh ones.
     */
    private var locationProcessor: WeakReference<LocationProcessor>? = null
    private var infoHandler: WeakReference<NavigationInfoHandler>? = null
    /**
     * Held strongly until cleanup sees a refCount of zero.
     */
    private var navigationManager: NavigationManager? = null
    private var pointOfInterestManager: PointOfInterestManager? = null

    fun getNavigationManager(mapRenderer: INavigationRenderer?, arRenderer: INavigationRenderer?, locationProvider: ILocationProvider, mapData: MapData): INavigationManager {
        // At least one renderer is required; with both null the call throws before any instance is
        // built or cached.
        if (mapRenderer == null && arRenderer == null) {
            throw RuntimeException("NavigationManager should never be created with no renderers")
        }
        // On reuse only non-null renderers replace the existing ones, so passing null for one
        // keeps the renderer set earlier; mapData and locationProvider are not applied to an
        // existing manager.
        return navigationManager?.also {
            if (arRenderer != null) {
                it.arRenderer = arRenderer
            }
            if (mapRenderer != null) {
                it.mapRenderer = mapRenderer
            }
        } ?: NavigationManager(
            mapRenderer, arRenderer,
            mapData.id, locationProvider, ServiceFactory.getItineraryProvider(mapData.offlineBundle),
            getNavigationInfoHandler()
        ).also {
            this.navigationManager = it
        }
    }

    fun getPointOfInterestManager(mapRenderer: IPointOfInterestRenderer?, arRenderer: IPointOfInterestRenderer?, mapData: MapData): IPointOfInterestManager {
        if (mapRenderer == null && arRenderer == null) {
            throw RuntimeException("PointOfInterestManager should never be created with no renderers")
        }
        return pointOfInterestManager?.also {
            if (arRenderer != null) {
                it.arRenderer = arRenderer
            }
            if (mapRenderer != null) {
                it.mapRenderer = mapRenderer
            }
        } ?: PointOfInterestManager(
            mapRenderer, arRenderer, ServiceFactory.getPointOfInterestService(mapData.offlineBundle), ServiceFactory.getItineraryProvider(mapData.offlineBundle), mapData.id
        ).also {
            this.pointOfInterestManager = it
        }
    }

    fun getNavigationInfoHandler(): NavigationInfoHandler {
        return infoHandler?.get() ?: NavigationInfoHandler().also {
            infoHandler = WeakReference(it)
        }
    }

    /**
     * graphId and offlineBundle are used only when a new processor is built; a still-live cached
     * one is returned unchanged.
     */
    fun getLocationProcessor(graphId: String?, offlineBundle: File?): LocationProcessor {
        return locationProcessor?.get() ?: LocationProcessor(graphId, ServiceFactory.getItineraryProvider(offlineBundle)).also {
            locationProcessor = WeakReference(it)
        }
    }

    fun cleanup() {
        // clear() empties the references right away, so the next getter call builds new instances
        // even if the old ones are still in use elsewhere.
        locationProcessor?.clear()
        infoHandler?.clear()
        if (pointOfInterestManager?.refCount == 0) {
            pointOfInterestManager = null
        }
        if (navigationManager?.refCount == 0) {
            navigationManager = null
        }
    }

}
