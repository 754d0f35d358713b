/*
 * Posts one event as a single-item list to the rows of the data extension named by key, and
 * returns the HTTP outcome as a one-value flow.
 */
package com.quavinia.digitalfactory.data.salesforce.logevent

import com.quavinia.digitalfactory.data.salesforce.EventListJson
import com.quavinia.digitalfactory.data.salesforce.toJson
import com.quavinia.digitalfactory.domain.salesforce.LogSfEventUseRepository
import com.quavinia.digitalfactory.domain.salesforce.SalesForceEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class NetworkLogSfEventRepositoryImp @Inject constructor(
    val api: SalesForceApi
) : LogSfEventUseRepository {

    override suspend fun logEvent(event: SalesForceEvent, key: String): Flow<Result<Boolean>> {
        val response = api.logEvent(key, EventListJson(listOf(event.toJson())))
        // A non-2xx reply emits success(false), and exceptions from the network call are thrown by
        // logEvent itself.
        return flowOf(Result.success<Boolean>(response.isSuccessful))
    }
}
