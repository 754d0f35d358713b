/*
 * Turns device connectivity changes into a stream of update-news results for one version. Each
 * connectivity state maps to a result: Unavailable gives a network error, while Available or
 * Restored triggers an API fetch whose items become repository models. Collectors first receive
 * Loading, and an exception thrown upstream ends the stream with an Error result.
 */
package com.quavinia.digitalfactory.data.updateNews

import android.content.Context
import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.commons.android.tools.ConnectionState
import com.quavinia.digitalfactory.commons.android.tools.observeConnectivityAsFlow
import com.quavinia.digitalfactory.domain.updateNews.api.repo.UpdateNewsModel
import com.quavinia.digitalfactory.domain.updateNews.api.repo.UpdatesNewsRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart

/**
 * Hilt supplies the application context, which this class uses only to observe connectivity.
 */
class UpdatesNewsRepositoryImpl @Inject constructor(
    private val updateNewsApi: UpdateNewsApi,
    @ApplicationContext private val context: Context
) : UpdatesNewsRepository {

    override suspend fun getUpdatesNews(version: String): Flow<GCResult<List<UpdateNewsModel>>> {
        val shouldObserveConnectivity = true

        return channelFlow {
            if (shouldObserveConnectivity) {
                // collectLatest cancels an in-flight fetch when a newer connectivity state
                // arrives, so only the latest state's result is sent.
                context.observeConnectivityAsFlow().collectLatest { state ->
                    val result = when (state) {
                        ConnectionState.Unavailable -> GCResult.ErrorNetwork
                        // A null API response becomes an empty list, so a null reply yields
                        // Success(emptyList()).
                        ConnectionState.Available -> GCResult.Success(updateNewsApi.getUpdateNewsApi(version = version)?.map { it.toUpdateNewsRepoModel() } ?: emptyList())
                        // Restored fetches the same data as Available but wraps it as
                        // NetworkRestored, so collectors can tell a reconnection from the first
                        // load.
                        ConnectionState.Restored -> GCResult.NetworkRestored(updateNewsApi.getUpdateNewsApi(version = version)?.map { it.toUpdateNewsRepoModel() } ?: emptyList())
                    }
                    send(result)
                }
            } else {
                val state = context.observeConnectivityAsFlow().first()
                val result = when (state) {
                    ConnectionState.Unavailable -> GCResult.ErrorNetwork
                    ConnectionState.Available -> GCResult.Success(updateNewsApi.getUpdateNewsApi(version = version)?.map { it.toUpdateNewsRepoModel() } ?: emptyList())
                    ConnectionState.Restored -> GCResult.NetworkRestored(updateNewsApi.getUpdateNewsApi(version = version)?.map { it.toUpdateNewsRepoModel() } ?: emptyList())
                }

                send(result)
            }
            // Keeps the channel open until the collector cancels; without this, channelFlow would
            // close once the block returns.
            awaitClose()
        }
            .onStart { if (shouldObserveConnectivity) emit(GCResult.Loading) }
            .catch { e ->
                emit(GCResult.Error(e))
            }
    }

}
