/*
 * Serves building search results from a JSON file on disk, through the same buildings call as the
 * remote service. Reading and decoding happen on an IO-scheduler thread only when the returned
 * Single is subscribed, and any failure is delivered as an error of that Single.
 */
package com.garviro.sdk.map.internal.model.services

import com.garviro.sdk.core.internal.model.entities.PaginationContainer
import com.garviro.sdk.core.internal.model.services.LocalServiceBase
import com.garviro.sdk.map.internal.model.entities.BuildingData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

internal class BuildingServiceLocal(bundleFile: File, jsonFilePath: String) : LocalServiceBase(bundleFile, jsonFilePath), IBuildingService {

    override fun buildings(coordinatesList: String, mapID: Int): Single<PaginationContainer<BuildingData>> {
        // jsonFilePath is resolved relative to the bundle directory passed to the base class.
        val file = File(bundleFile, jsonFilePath)

        // Create the single
        val single = Single.create<PaginationContainer<BuildingData>> { emitter ->
            try {
                val jsonString = file.readText()
                emitter.onSuccess(json.decodeFromString(jsonString))
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.subscribeOn(Schedulers.io())

        // Return the single
        return single
    }
}
