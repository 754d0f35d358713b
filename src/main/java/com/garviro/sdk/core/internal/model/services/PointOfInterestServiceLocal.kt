/*
 * Serves points of interest from a bundled JSON file through the inherited loader, reading the
 * whole file on each call, while image download always returns an error Single.
 */
package com.garviro.sdk.core.internal.model.services

import com.garviro.sdk.core.internal.model.entities.PaginationContainer
import com.garviro.sdk.core.model.entities.PointOfInterest
import com.garviro.sdk.core.model.services.IPointOfInterestService

import io.reactivex.rxjava3.core.Single

import java.io.File

import okhttp3.ResponseBody

internal class PointOfInterestServiceLocal(bundleFile: File, jsonFilePath: String) :
    LocalServiceBase(bundleFile, jsonFilePath), IPointOfInterestService {

    /**
     * Neither id nor limit reaches the loader, so every call returns the full stored container.
     */
    override fun pointsOfInterestById(id: Int, limit: Int): Single<PaginationContainer<PointOfInterest>> =
        File(bundleFile, jsonFilePath).loadFromFile<PaginationContainer<PointOfInterest>>()

    override fun poiImage(imageURL: String): Single<ResponseBody> =
        Single.error(Exception("Local map mode doesn't support image download"))
}
