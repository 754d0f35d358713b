/*
 * Gives GetMomentsByCategoryUseCase an in-memory StationDetailsLocalRepository that holds one
 * station with three moments. It checks how the use case filters by category. A chosen category
 * keeps only the matching moments and POIs, and an empty category list keeps every moment. An
 * unknown uic yields an empty list.
 */
package com.quavinia.digitalfactory.ares.domain

import com.quavinia.digitalfactory.ares.commons.os.Optional
import com.quavinia.digitalfactory.ares.domain.stationDetails.DepartementService
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetMomentsByCategoryUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.Moment
import com.quavinia.digitalfactory.ares.domain.stationDetails.PointInteretService
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsLocalRepository
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsService
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test

class GetMomentsByCategoryUseCaseTest {

    /**
     * The same group string fills two constructor slots, so whichever one the use case compares
     * holds the category.
     */
    private fun poi(id: String, group: String) = PointInteretService(
        id, "", id, "", 0.0, 0.0, emptyList(), emptyList(), emptyList(), group, group,
        false, "", emptyList(), "87384008", null, null
    )

    private fun moment(id: Int, vararg pois: PointInteretService) =
        Moment(id, "moment $id", "", "", "", false, "87384008", pois.toList())

    private val details = StationDetailsService(
        "87384008", "Paris Saint-Lazare", "", "", "", "", "", "", false, false, "75",
        emptyList(), DepartementService("75", "Paris", emptyList()),
        listOf(
            moment(1, poi("a", "Restauration"), poi("b", "Boutiques")),
            moment(2, poi("c", "Services")),
            moment(3)
        ),
        emptyList()
    )

    /**
     * Returns an empty Optional for any uic but the station's and ignores saves, so the use case
     * only ever reads this one station.
     */
    private val repository = object : StationDetailsLocalRepository {
        override fun getDetailsStation(uic: String): Single<Optional<StationDetailsService>> =
            Single.just(if (uic == details.uic) Optional(details) else Optional())

        override fun saveDetailsStation(stationDetailsService: StationDetailsService) = Unit
    }

    @Test
    fun keepsMomentsAndPoisOfTheChosenCategoriesOnly() {
        // The filter is written in lower case while the POI group is capitalised, so matching
        // ignores case: moment 1 keeps a and drops b, while moment 2 (only Services) and the empty
        // moment 3 are dropped.
        val moments = GetMomentsByCategoryUseCase(repository)
            .execute("87384008", listOf("restauration")).blockingGet()

        assertEquals(listOf(1), moments.map { it.id })
        assertEquals(listOf("a"), moments.single().poiList.map { it.id })

        // An empty category list returns all three moments, including moment 3, which has no POIs.
        val all = GetMomentsByCategoryUseCase(repository).execute("87384008", emptyList()).blockingGet()
        assertEquals(listOf(1, 2, 3), all.map { it.id })
        // Uic "0" finds no details, which yields an empty list and not an error.
        assertEquals(emptyList<Moment>(), GetMomentsByCategoryUseCase(repository).execute("0", emptyList()).blockingGet())
    }
}
