package com.quavinia.digitalfactory.data

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.quavinia.digitalfactory.data.favouritedestination.FavouriteDestinationLocalRepositoryImp
import com.quavinia.digitalfactory.data.station.local.databasemanager.AppDatabase
import com.quavinia.digitalfactory.data.station.local.databasemanager.RoomTypeConverters
import com.quavinia.digitalfactory.data.station.local.station.StationLocalRepositoryImp
import com.quavinia.digitalfactory.domain.piv.favouritedestination.FavouriteDestination
import com.quavinia.digitalfactory.domain.stations.Presentation
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.Transporter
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

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .addTypeConverter(RoomTypeConverters())
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun favouriteDestination_savedThenReadBackForItsStationOnly() = runBlocking {
        val repository = FavouriteDestinationLocalRepositoryImp(db.favouriteDestinationDao())
        repository.saveFavouriteDestination(FavouriteDestination("87391003", "Lyon Part Dieu", "87723197", true))
        repository.saveFavouriteDestination(FavouriteDestination("87391003", "Lille Flandres", "87286005", true))
        repository.saveFavouriteDestination(FavouriteDestination("87686006", "Marseille", "87751008", true))
        repository.removeFavouriteDestination("87391003", "87286005")

        val saved = repository.getAllFavouriteDestination("87391003").first()

        assertEquals(listOf(FavouriteDestination("87391003", "Lyon Part Dieu", "87723197", true)), saved)
    }

    @Test
    fun favouriteStations_onlyStationsWithAnIndex_sortedByName_withTheirTransporters() = runBlocking {
        val repository = StationLocalRepositoryImp(db.stationDao())
        val metro = Transporter(Presentation("#003CA6", "#FFFFFF", "METRO", "4"))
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
