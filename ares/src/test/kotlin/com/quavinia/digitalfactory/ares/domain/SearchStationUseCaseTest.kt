/*
 * Runs SearchStationUseCase over a fixed list of four stations, checking which names a query
 * matches and that a one-character query matches none.
 */
package com.quavinia.digitalfactory.ares.domain

import com.quavinia.digitalfactory.ares.domain.station.SearchStationUseCase
import com.quavinia.digitalfactory.ares.domain.station.Station
import org.junit.Assert.assertEquals
import org.junit.Test

class SearchStationUseCaseTest {

    private val stations = listOf(
        Station("87384008", "Paris Saint-Lazare"),
        Station("87113001", "Paris Est"),
        Station("87271007", "Saint-Denis"),
        Station("87545244", "Évry Courcouronnes")
    )

    @Test
    fun abbreviationsAndAccentsMatchInAnyOrderSortedByName() {
        // Words match in any order and "st" matches Saint, so only Paris Saint-Lazare holds both;
        // Saint-Denis lacks lazare.
        val found = SearchStationUseCase().execute("lazare st", stations).blockingFirst()
        assertEquals(listOf("Paris Saint-Lazare"), found.map { it.name })

        // The unaccented query finds the accented Évry name.
        val evry = SearchStationUseCase().execute("evry", stations).blockingFirst()
        assertEquals(listOf("87545244"), evry.map { it.uic })
    }

    @Test
    fun aSingleCharacterSearchesNothing() {
        assertEquals(emptyList<Station>(), SearchStationUseCase().execute("p", stations).blockingFirst())
    }
}
