package com.garviro.sdk.map

import android.content.Context
import com.garviro.sdk.core.model.ServiceFactory
import com.garviro.sdk.core.model.entities.MapData
import com.garviro.sdk.map.internal.model.services.OfflineService
import io.reactivex.rxjava3.core.Single
import java.io.File

class WemapMapSDK private constructor() {

    companion object {

        /**
         * The SDK name.
         */

        const val NAME: String = "WemapMapSDK"

        /**
         * The singleton instance.
         */

        val instance: WemapMapSDK get() = lazyInstance.value

        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first reads of instance still
         * create exactly one WemapMapSDK. The private constructor leaves this as the only way to
         * build one.
         */
        private val lazyInstance = lazy { WemapMapSDK() }

    }

    /**
     * Loads the map data with the specified id and token.
     *
     * @param id The map id
     * @param token The map token used to prevent unauthorized access
     * @return The map data
     */

    fun mapData(id: Int, token: String): Single<MapData> {
        return ServiceFactory.getMapService().mapById(id, token)
    }

    /**
     * Loads the map data from a specified zip file (usable when the map is available offline).
     *
     * @param context The application context
     * @param zip The zip file containing the map data
     */

    fun localMapData(context: Context, zip: File): Single<MapData> {
        // A new OfflineService is built on every call from the given context.
        return OfflineService(context).loadMapData(zip)
    }

}
