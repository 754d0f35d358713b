/*
 * Supplies the station list as a flow, reading the local store when the remote md5 for the "Gares"
 * flux matches the stored one, and otherwise downloading through the API whenever connectivity is
 * available. A download deletes local stations whose uic is absent remotely, carries favourite
 * data from local stations onto matching remote ones, saves a timestamp, saves the list, stores
 * the pending version, and then streams the local store. Loading is emitted before any of this,
 * and any exception thrown upstream ends the flow with GCResult.Error.
 */
package com.quavinia.digitalfactory.data.station.remote.station

import android.content.Context
import com.quavinia.digitalfactory.commons.android.os.gcEmitAll
import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.commons.android.tools.ConnectionState
import com.quavinia.digitalfactory.commons.android.tools.observeConnectivityAsFlow
import com.quavinia.digitalfactory.data.station.remote.StationApi
import com.quavinia.digitalfactory.data.station.remote.versionflux.VersionFluxJson
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.VersionFlux
import com.quavinia.digitalfactory.domain.stations.repositoryStation.DataStoreRepository
import com.quavinia.digitalfactory.domain.stations.repositoryStation.StationLocalRepository
import com.quavinia.digitalfactory.domain.stations.repositoryStation.StationRemoteRepository
import com.quavinia.digitalfactory.domain.stations.repositoryStation.VersionFluxRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * The context feeds connectivity observation, versionFluxRepository holds the stored md5 per flux,
 * and commonDataSore receives the time of the last download.
 */
class StationRemoteRepositoryImp @Inject constructor(
    @ApplicationContext private val context: Context,
    private val api: StationApi,
    private val localStationRepository: StationLocalRepository,
    private val versionFluxRepository: VersionFluxRepository,
    private val commonDataSore: DataStoreRepository,
) : StationRemoteRepository {

    companion object {
        const val VERSION_NAME = "Gares"

        const val MINUTES_OFFSET = 15
    }

    /**
     * Makes one delete call for each local station whose uic appears in no remote station; for
     * example, local A,B with remote A,C deletes only B. Each local station is matched by a linear
     * scan of the remote list.
     */
    private suspend fun removeDiffStations(
        remoteStations: List<Station>,
        localStations: List<Station>,
        localStationRepository: StationLocalRepository
    ) {
        localStations
            .filterNot { local ->
                remoteStations.any { station ->
                    station.uic == local.uic
                }
            }
            .forEach { stationToDelete ->
                localStationRepository.deleteByUIC(stationToDelete.uic)
            }
    }

    /**
     * Copies isFavorite, favoriteIndex and lastConsultTime from local favourites onto the remote
     * station with the same uic. Remote stations that are not local favourites keep their remote
     * values. If anything throws, the remote list is returned unchanged.
     */
    private fun updateRemoteWithLocalFavorites(
        remoteStations: List<Station>,
        localStations: List<Station>
    ): List<Station> = runCatching {
        val favoriteUic: List<String> = localStations.filter { it.isFavorite }.map { it.uic }
        val mergedFavoriteUics: MutableSet<String> = mutableSetOf()
        val newStations = remoteStations
            .filter { station ->
                (favoriteUic.contains(station.uic)).also {
                    if (it) {
                        // Filled as a side effect of the filter, it records which remote stations
                        // were replaced, so the final step can drop their unmerged originals.
                        mergedFavoriteUics.add(station.uic)
                    }
                }
            }
            .map { station ->
                val localStation: Station? = localStations.find { localStation ->
                    localStation.uic == station.uic
                }
                station.copy(
                    isFavorite = localStation?.isFavorite ?: false,
                    favoriteIndex = localStation?.favoriteIndex ?: -1,
                    lastConsultTime = localStation?.lastConsultTime ?: -1L,
                )
            }
        // Merged favourites are appended after the rest, so the order changes: remote A,B,C with
        // local favourite B gives A,C,B, where B carries its local favourite fields.
        remoteStations.filterNot {
            mergedFavoriteUics.contains(it.uic)
        }.plus(newStations)
    }.getOrDefault(remoteStations)

    // Ne pas toucher aux favoris.
    override suspend fun getAllStations(): Flow<GCResult<List<Station>>> = channelFlow {

        // Est-ce que la version d'Api est différente de celle qui est en local
        var pendingVersionFlux: VersionFlux? = null
        // Decides whether to download. If the version lookup or the API call throws, it downloads
        // only when the local store is empty.
        val shouldDownloadStations = runCatching {
            val localVersionFlux: VersionFlux? = versionFluxRepository.loadVersionFlux()?.firstOrNull { it?.flux == "Gares" }
            val remoteVersionFlux: VersionFluxJson? = api.checkVersionsFlux().firstOrNull { it?.flux == "Gares" }
            when {
                // An empty store forces a download even when the md5 values match, and
                // pendingVersionFlux then stays null, so no version is written afterwards.
                localStationRepository.isStationEmpty() -> true
                // If the API returns no "Gares" entry, the remote md5 is null and differs from a
                // non-null stored md5, so the else branch downloads without setting a pending
                // version.
                localVersionFlux != null && localVersionFlux.md5 == remoteVersionFlux?.md5 -> false
                else -> {
                    val flux = remoteVersionFlux?.flux
                    val md5 = remoteVersionFlux?.md5
                    // The new md5 is stored only once the stations below have been saved.
                    if (flux != null && md5 != null) {
                        pendingVersionFlux = VersionFlux(flux, md5)
                    }
                    true
                }
            }
        }.getOrElse { localStationRepository.isStationEmpty() }

        // Si la version d'API est différente de celle qui est en local, on va appeler l'API.
        // Sinon on va chercher les données en local
        if (!shouldDownloadStations) {
            // Version unchanged: no download is made, and results come only from the local store,
            // each list wrapped in GCResult.Success.
            gcEmitAll(
                this,
                localStationRepository.getAllStationFlow().map { GCResult.Success(it) }
            )
        } else {
            // collectLatest cancels the work of the previous connectivity state when a new one
            // arrives, including an unfinished download or the ongoing stream of local results.
            observeConnectivityAsFlow(context).collectLatest { connectivity: ConnectionState ->
                when (connectivity) {
                    ConnectionState.Unavailable -> {
                        // Offline while a download is needed: only ErrorNetwork is sent, and
                        // nothing local is streamed.
                        send(GCResult.ErrorNetwork)
                    }
                    ConnectionState.Available -> {
                        // The download runs before the local snapshot is read, so an API failure
                        // deletes nothing locally and ends the flow with Error.
                        val stations: List<Station> = api.getAllStations().map(StationJson::toStation)
                        val stationsToSave: List<Station>

                        // Snapshot of the local stations taken before saving. With an empty store
                        // the remote list is saved as is, so no favourite data is carried over.
                        localStationRepository.getAllStationFlow().first().also {
                            stationsToSave = when {
                                it.isEmpty() -> stations
                                else -> {
                                    // Supprimer les gares qui n'existe plus ! ! !
                                    removeDiffStations(
                                        remoteStations = stations,
                                        localStations = it,
                                        localStationRepository = localStationRepository
                                    )
                                    // Sauver les gares en local avec le même isFavoris
                                    updateRemoteWithLocalFavorites(
                                        remoteStations = stations,
                                        localStations = it
                                    )
                                }
                            }
                        }
                        // Mise à jour timeStamp
                        commonDataSore.saveStationTimeStamp(LocalDateTime.now())
                        // On met a jour la base de données
                        localStationRepository.saveAllStation(stationsToSave)
                        // If the download or the save throws, this step is not reached and the old
                        // md5 stays stored, so the next call downloads again.
                        pendingVersionFlux?.let { versionFluxRepository.saveVersionFlux(it) }
                        gcEmitAll(
                            this,
                            localStationRepository.getAllStationFlow().map { GCResult.Success(it) }
                        )
                    }
                    // Follows the same steps as Available, but it sends Loading first and wraps
                    // the streamed lists in GCResult.NetworkRestored instead of Success.
                    ConnectionState.Restored -> {
                        send(GCResult.Loading)
                        val stations: List<Station> = api.getAllStations().map(StationJson::toStation)
                        val stationsToSave: List<Station>

                        localStationRepository.getAllStationFlow().first().also {
                            stationsToSave = when {
                                it.isEmpty() -> stations
                                else -> {
                                    // Supprimer les gares qui n'existe plus ! ! !
                                    removeDiffStations(
                                        remoteStations = stations,
                                        localStations = it,
                                        localStationRepository = localStationRepository
                                    )
                                    // Sauver les gares en local avec le même isFavoris
                                    updateRemoteWithLocalFavorites(
                                        remoteStations = stations,
                                        localStations = it
                                    )
                                }
                            }
                        }
                        // Mise à jour timeStamp
                        commonDataSore.saveStationTimeStamp(LocalDateTime.now())
                        // On met a jour la base de données
                        localStationRepository.saveAllStation(stationsToSave)
                        pendingVersionFlux?.let { versionFluxRepository.saveVersionFlux(it) }
                        gcEmitAll(
                            this,
                            localStationRepository.getAllStationFlow().map { GCResult.NetworkRestored(it) }
                        )
                    }
                }
            }
        }

        // Keeps the channelFlow open until the collector cancels it, so the flow does not complete
        // once the branches above return.
        awaitClose()
    }
        .onStart { emit(GCResult.Loading) }
        .catch { error -> emit(GCResult.Error(error)) }
}
