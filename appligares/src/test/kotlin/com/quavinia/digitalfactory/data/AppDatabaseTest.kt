/*
 * Builds a fresh in-memory Room database for each test and drives it through the real local
 * repositories: favourite destinations saved and removed per station, the lookup of an untracked
 * train, favourite stations with their transporters, and a station sync. The sync test wires
 * StationRemoteRepositoryImp to the local station and version repositories. It uses an anonymous
 * StationApi whose failure is switched off between two calls and a DataStoreRepository that stores
 * nothing. Each test builds its own repositories over db's DAOs, and close runs after every test.
 */
package com.quavinia.digitalfactory.data

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.quavinia.digitalfactory.appliGares.testing.PivBackend
import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.data.favouritedestination.FavouriteDestinationLocalRepositoryImp
import com.quavinia.digitalfactory.data.piv.trackedTrain.TrackedTrainLocalRepositoryImp
import com.quavinia.digitalfactory.data.station.local.databasemanager.AppDatabase
import com.quavinia.digitalfactory.data.station.local.databasemanager.RoomTypeConverters
import com.quavinia.digitalfactory.data.station.local.station.StationLocalRepositoryImp
import com.quavinia.digitalfactory.data.station.local.versionflux.VersionFluxLocalRepositoryImp
import com.quavinia.digitalfactory.data.station.remote.StationApi
import com.quavinia.digitalfactory.data.station.remote.station.StationJson
import com.quavinia.digitalfactory.data.station.remote.station.StationRemoteRepositoryImp
import com.quavinia.digitalfactory.data.station.remote.versionflux.VersionFluxJson
import com.quavinia.digitalfactory.domain.piv.favouritedestination.FavouriteDestination
import com.quavinia.digitalfactory.domain.stations.Presentation
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.Transporter
import com.quavinia.digitalfactory.domain.stations.VersionFlux
import com.quavinia.digitalfactory.domain.stations.repositoryStation.DataStoreRepository
import java.io.IOException
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.app.Application
import org.robolectric.annotation.Config

/**
 * The app's Room database (AppDatabase_Impl and its DAOs) in memory, through the repositories the
 * jobs use.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {

    /**
     * allowMainThreadQueries lets the runBlocking tests query on the test thread; the
     * RoomTypeConverters instance is handed to the builder directly.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .addTypeConverter(RoomTypeConverters())
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun favouriteDestination_savedThenReadBackForItsStationOnly() = runBlocking {
        val repository = FavouriteDestinationLocalRepositoryImp(db.favouriteDestinationDao())
        // Two favourites go to one station and one to another. Removing by station and destination
        // uic leaves one row, and reading by station skips the other station's row.
        repository.saveFavouriteDestination(FavouriteDestination("87391003", "Lyon Part Dieu", "87723197", true))
        repository.saveFavouriteDestination(FavouriteDestination("87391003", "Lille Flandres", "87286005", true))
        repository.saveFavouriteDestination(FavouriteDestination("87686006", "Marseille", "87751008", true))
        repository.removeFavouriteDestination("87391003", "87286005")

        val saved = repository.getAllFavouriteDestination("87391003").first()

        assertEquals(listOf(FavouriteDestination("87391003", "Lyon Part Dieu", "87723197", true)), saved)
    }

    @Test
    fun trackedTrainByNumber_notTracked_isNull() = runBlocking {
        val repository = TrackedTrainLocalRepositoryImp(db.trackedTrainDao())

        // On an empty table the flow's first value is null rather than an error.
        assertEquals(null, repository.getTrackedTrainByNum("6601").first())
    }

    @Test
    fun favouriteStations_onlyStationsWithAnIndex_sortedByName_withTheirTransporters() = runBlocking {
        val repository = StationLocalRepositoryImp(db.stationDao())
        val metro = Transporter(Presentation("#003CA6", "#FFFFFF", "METRO", "4"))
        // A favourite index of -1 keeps a station out of the favourites while 0 counts, so two of
        // the three come back. The metro transporter must come back on the station it was saved
        // with, the second by name.
        repository.saveAllStation(
            listOf(
                station("87686006", "Paris Gare de Lyon", favoriteIndex = 2, transporters = listOf(metro)),
                station("87391003", "Paris Montparnasse", favoriteIndex = -1),
                station("87113001", "Paris Est", favoriteIndex = 0),
            )
        )

        val favourites = repository.retrieveFavoriteStations().first()

        assertEquals(listOf("Paris Est", "Paris Gare de Lyon"), favourites.map { it.name })
        assertEquals(listOf(metro), favourites[1].transporters)
        assertEquals(false, repository.isStationEmpty())
    }

    /** A station list download that failed is tried again at the next start. */
    @Test
    fun stationSync_afterAFailedDownload_downloadsTheNewListAtTheNextStart() = runBlocking {
        // Puts the shadowed device online over validated Wi-Fi before the repository is used.
        PivBackend.online(RuntimeEnvironment.getApplication())
        val stations = StationLocalRepositoryImp(db.stationDao())
        val versions = VersionFluxLocalRepositoryImp(db.versionFluxDao())
        // This is the local state to replace: one station and version md5-old. checkVersionsFlux
        // reports md5-new, so the remote list differs from the stored one.
        stations.saveAllStation(listOf(station("87686006", "Paris Gare de Lyon", favoriteIndex = -1)))
        versions.saveVersionFlux(VersionFlux("Gares", "md5-old"))
        // The api reads this flag at each call: true makes getAllStations throw an IOException,
        // and false returns one station.
        var serverDown = true
        val api = object : StationApi {
            override suspend fun getAllStations(): List<StationJson> =
                if (serverDown) throw IOException("HTTP 503")
                else listOf(StationJson("87723197", "Lyon Part-Dieu", transporters = null, gareRating = null, poiCount = null, maGarePlusUrl = null, whatsAppBotUrl = null))

            override suspend fun checkVersionsFlux() = listOf(VersionFluxJson("Gares", "md5-new"))
        }
        // Stores nothing and reports the station timestamp as now.
        val dataStore = object : DataStoreRepository {
            override suspend fun saveStationTimeStamp(localDateTime: LocalDateTime) = Unit
            override suspend fun getStationTimeStamp(): LocalDateTime = LocalDateTime.now()
            override suspend fun saveLastPermissionState(permission: String, isGranted: Boolean) = Unit
            override fun getLastPermissionState() = emptyMap<String, Boolean>()
        }
        val repository = StationRemoteRepositoryImp(RuntimeEnvironment.getApplication(), api, stations, versions, dataStore)

        // first stops at the Error of the failed download. After the switch, the second call must
        // still download, so the synced list holds only the new station.
        repository.getAllStations().first { it is GCResult.Error }
        serverDown = false
        val synced = repository.getAllStations().first { it is GCResult.Success } as GCResult.Success

        assertEquals(listOf("Lyon Part-Dieu"), synced.data.map { it.name })
    }

    /**
     * Stations differ only by uic, name, favourite index and transporters; all other fields are
     * fixed.
     */
    private fun station(uic: String, name: String, favoriteIndex: Int, transporters: List<Transporter> = emptyList()) =
        Station(
            uic = uic,
            name = name,
            latitude = 48.84,
            longitude = 2.37,
            transporters = transporters,
            rating = 4.5f,
            reviews = 12,
            poiCount = 3,
            maGarePlusUrl = null,
            favoriteIndex = favoriteIndex,
            whatsAppBotUrl = "",
        )
}
