/*
 * Parses a JSON notification payload with Gson as an array of PivJson. It then emits the first
 * element, converted to PivServices, as a single-value flow.
 */
package com.quavinia.digitalfactory.data.notification

import com.google.gson.GsonBuilder
import com.quavinia.digitalfactory.data.piv.PivJson
import com.quavinia.digitalfactory.data.piv.toPivService
import com.quavinia.digitalfactory.domain.notification.NotificationRepository
import com.quavinia.digitalfactory.domain.piv.PivServices
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LocalNotificationRepository @Inject constructor() : NotificationRepository {
    override suspend fun getPivDetails(jsonNotification: String): Flow<PivServices?> {
        return flow {
            // Malformed JSON, an empty array or any other exception produces a null emission
            // rather than an error.
            emit(
                runCatching {
                    GsonBuilder().create().fromJson(jsonNotification, Array<PivJson>::class.java)
                        .toList()
                        .first()
                        .toPivService()
                }.getOrNull(),
            )
        }
    }
}
