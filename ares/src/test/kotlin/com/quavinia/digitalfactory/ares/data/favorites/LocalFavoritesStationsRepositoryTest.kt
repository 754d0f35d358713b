/*
 * Runs the local favourites repository against Realm under Robolectric. Each test starts from a
 * freshly deleted database and works through the repository's Rx completables and observables. The
 * steps add, list, check and delete favourite stations, blocking on each call so that they run in
 * order.
 */
package com.quavinia.digitalfactory.ares.data.favorites

import com.quavinia.digitalfactory.ares.data.RealmDataModule
import com.quavinia.digitalfactory.ares.data.RealmMigrations
import com.quavinia.digitalfactory.ares.domain.favorites.FavoriteStation
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import android.app.Application
import org.robolectric.annotation.Config

/** Home favourites: favourites go to the app's Realm through its local repository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalFavoritesStationsRepositoryTest {

    private val repository = LocalFavoritesStationsRepository()

    @Before
    fun openRealmAsTheApplicationDoes() {
        val application = RuntimeEnvironment.getApplication()
        Realm.init(application)
        // Built with the name, schema version 8, RealmMigrations and RealmDataModule; deleting the
        // file before making it the default leaves each test with an empty store.
        val config = RealmConfiguration.Builder().name("engare.realm").schemaVersion(8)
            .migration(RealmMigrations(application)).modules(RealmDataModule()).build()
        Realm.deleteRealm(config)
        Realm.setDefaultConfiguration(config)
    }

    /**
     * Only uic and name vary; the other five arguments stay fixed, so only those two can change
     * the outcome.
     */
    private fun station(uic: String, name: String) = FavoriteStation(uic, name, "", true, false, false, true)

    @Test
    fun aFavouriteIsStoredOncePerStationAndDeletedByUic() {
        repository.addFavoriteStation(station("87384008", "Saint-Lazare")).blockingAwait()
        repository.addFavoriteStation(station("87271007", "Gare du Nord")).blockingAwait()
        // Adding the first uic again with a new name replaces the stored entry: the list below
        // still has two names, and the new name keeps the first entry's place.
        repository.addFavoriteStation(station("87384008", "Paris Saint-Lazare")).blockingAwait()

        assertEquals(listOf("Paris Saint-Lazare", "Gare du Nord"),
            repository.retrieveFavoriteStations().blockingFirst().map { it.name })

        // Deletion goes by uic alone, since the station passed in has an empty name;
        // isFavoriteStation below is queried the same way.
        repository.deleteFavoriteStation(station("87384008", "")).blockingAwait()

        assertEquals(listOf("87271007"), repository.retrieveFavoriteStations().blockingFirst().map { it.uic })
        assertEquals(false, repository.isFavoriteStation(station("87384008", "")).blockingFirst())
        assertEquals(true, repository.isFavoriteStation(station("87271007", "")).blockingFirst())
    }
}
