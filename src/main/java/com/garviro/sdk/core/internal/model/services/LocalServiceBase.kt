package com.garviro.sdk.core.internal.model.services

import com.garviro.sdk.core.model.ServiceFactory

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File

import kotlinx.serialization.json.Json

internal open class LocalServiceBase(protected val bundleFile: File, protected val jsonFilePath: String) {

    val json: Json = ServiceFactory.jsonConverter

    /**
     * Loads and parses a local JSON file asynchronously using this service's Json instance.
     *
     * @receiver The file whose content is parsed
     * @return Single<T> emitting the parsed object or an error
     */
    protected inline fun <reified T : Any> File.loadFromFile(): Single<T> = Single.create<T> { emitter ->

        try {
            // The read and the decode both sit inside create, so a missing file or malformed JSON
            // reaches the subscriber as onError instead of throwing to the caller.
            val fileData = readText()
            emitter.onSuccess(json.decodeFromString<T>(fileData))
        } catch (error: Exception) {
            emitter.onError(error)
        }

    }.subscribeOn(Schedulers.io())

}
