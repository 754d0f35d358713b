/*
 * Stores each Glance widget's PivWidgetState as JSON in its own DataStore file, named by a fixed
 * prefix plus the widget's file key. getDataStore and getLocation build that name with the same
 * expression, so they must change together. The nested serializer decodes and encodes the whole
 * state with kotlinx JSON.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.dataStoreFile
import androidx.glance.state.GlanceStateDefinition
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

object PivWidgetStateDefinition : GlanceStateDefinition<PivWidgetState> {
    private const val DATA_STORE_FILENAME = "PivWidgetState"

    override suspend fun getDataStore(context: Context, fileKey: String) =
        DataStoreFactory.create(serializer = PivInfoSerializer,
            produceFile = { context.dataStoreFile(DATA_STORE_FILENAME + fileKey) }
        )

    override fun getLocation(context: Context, fileKey: String) = context.dataStoreFile(DATA_STORE_FILENAME + fileKey)

    object PivInfoSerializer : Serializer<PivWidgetState> {
        // Used when no file exists yet: Loading with empty uic, name and train type, and departure
        // set to true.
        override val defaultValue: PivWidgetState.Loading = PivWidgetState.Loading(PivWidgetData("", "", "", true))
        override suspend fun readFrom(input: InputStream): PivWidgetState {
            try {
                return Json.decodeFromString(
                    PivWidgetState.serializer(), input.readBytes().decodeToString())
            } catch (exception: SerializationException) {
                // Only SerializationException becomes a CorruptionException; other read errors
                // pass through unchanged.
                throw CorruptionException("Could not read weather data: ${exception.message}")
            }
        }

        override suspend fun writeTo(t: PivWidgetState, output: OutputStream) {
            output.use {
                it.write(Json.encodeToString(PivWidgetState.serializer(), t).encodeToByteArray())
            }
        }
    }
}
