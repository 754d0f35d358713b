/*
 * Loads map data from an offline zip bundle. The zip is extracted into the app's files directory,
 * and placeholder URIs in its style.json and map-data.json are rewritten to point at the extracted
 * folder. The rewritten map-data JSON is then decoded into MapData. All of this runs on an IO
 * thread when the Single is subscribed.
 */
package com.garviro.sdk.map.internal.model.services

import android.content.Context
import com.garviro.sdk.core.model.ServiceFactory
import com.garviro.sdk.core.model.entities.MapData
import com.garviro.sdk.map.helpers.UnzipUtils
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

internal class OfflineService(private val context: Context) {
    private val json = ServiceFactory.jsonConverter

    internal fun loadMapData(zip: File): Single<MapData> {
        return Single.create<MapData> { emitter ->
            try {
                // Failures from unzipping, missing files or bad JSON all reach onError instead of
                // being thrown.
                val json = unzipAndReplacePlaceholders(zip)
                // this.json reaches the converter field, because the local json string shadows it.
                emitter.onSuccess(this.json.decodeFromString(json))
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.subscribeOn(Schedulers.io())
    }

    private fun unzipAndReplacePlaceholders(zip: File): String {
        val filesDirPath = context.filesDir.path

        // unzip the file
        UnzipUtils.unzip(zip, filesDirPath)

        // replace the placeholders with local paths
        val zipName = zip.nameWithoutExtension
        // The archive is expected to extract into a folder named after the zip, e.g. city.zip
        // gives filesDir/city.
        val dirPath = "$filesDirPath/$zipName"
        val style = File("$dirPath/style.json")
        var json = style.readText()
        json = json.replace("___ASSETS_URI___", "file://${dirPath}")
            .replace("___MBTILES_URI___", "mbtiles://${dirPath}")
        // style.json is saved on disk because map data refers to it by file URI; map-data.json is
        // changed only in memory.
        style.writeText(json)

        // read the map data with style path updated
        val styleUri = "file://" + style.path
        json = File("$filesDirPath/$zipName/map-data.json").readText()
        json = json.replace("___STYLE_URI___", styleUri)
        return json
    }
}
