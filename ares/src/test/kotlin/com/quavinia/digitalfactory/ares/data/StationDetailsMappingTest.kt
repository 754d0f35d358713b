/*
 * Parses a station-details JSON document with Gson and maps it to the service model. It then sends
 * that model through the entity form and back. At both stages it asserts that flags, department
 * holidays, point-of-interest hours, images and moment POI lists survive. The service-level checks
 * come before the round trip, so a failure there points at the JSON mapping and not at the entity
 * mapping.
 */
package com.quavinia.digitalfactory.ares.data

import com.google.gson.Gson
import com.quavinia.digitalfactory.ares.data.stationDetails.StationDetailsJson
import com.quavinia.digitalfactory.ares.data.stationDetails.toStationDetailsEntity
import com.quavinia.digitalfactory.ares.data.stationDetails.toStationDetailsService
import org.junit.Assert.assertEquals
import org.junit.Test

class StationDetailsMappingTest {

    /**
     * The second point of interest has only an id, a name and a category, with no coordinates,
     * hours or images, so the mapping also meets absent fields; the moment lists its POI ids as P2
     * then P1.
     */
    private val json = """
        {"UIC":"87384008","Nom":"Paris Saint-Lazare","ville":"Paris","EstGoogleIndoor":true,"IsGP":true,
         "Departement":{"Id":"75","Nom":"Paris","JourFerie":[{"Nom":"Noel","NumeroMois":12,"NumeroJour":25}]},
         "PointInteret":[
           {"Id":"P2","Nom":"Zinc bar","Latitude":48.87,"Longitude":2.32,"CategoryGroupName":"Restauration",
            "PlageOuverture":[{"PlageHoraire":"06:00-22:00","NumeroJourSemaine":1,"EstJourFerie":true}],
            "PlageHeureOuverture":[{"HeureDebut":"06:00","HeureFin":"22:00","NumeroJourSemaine":1}],
            "Images":[{"ImageUrl":"http://img/p2.png","legende":"Bar","EstPrincipale":true}]},
           {"Id":"P1","Nom":"bakery","CategoryGroupName":"Restauration"}],
         "Moments":[{"MomentId":3,"Title":"Breakfast","IsGrouped":false,"PoiList":["P2","P1"]}],
         "Actualite":[]}
    """.trimIndent()

    @Test
    fun stationDetailsKeepTheirFlagsHoursAndMomentsThroughTheDatabaseForm() {
        val details = Gson().fromJson(json, StationDetailsJson::class.java).toStationDetailsService()

        assertEquals(true, details.isGoogleIndoor)
        // The department's JourFerie entries become holidays, keeping NumeroJour, here 25.
        assertEquals(listOf(25), details.departement.holidays.map { it.numeroJour })
        val bar = details.pointInteret.first()
        assertEquals("06:00-22:00", bar.openingTime.single().openingTimes)
        assertEquals(true, bar.openingTime.single().isHoliday)
        assertEquals("Bar", bar.imagesPoi.single().legend)
        // a moment lists its POIs by name, capitalised
        assertEquals(listOf("bakery", "Zinc bar"), details.moments.single().poiList.map { it.nom })

        // Converting to the entity form and straight back gives the object that the rest of the
        // assertions read; no entity field is checked directly.
        val stored = details.toStationDetailsEntity().toStationDetailsService()

        assertEquals(true, stored.isGoogleIndoor)
        assertEquals(true, stored.isGP)
        // A delta of 0.0 requires the latitude read back to be exactly the parsed 48.87.
        assertEquals(48.87, stored.pointInteret.first().latitude, 0.0)
        assertEquals(listOf(1), stored.pointInteret.first().openingTimesPoi.map { it.nbDayWeek })
        assertEquals(true, stored.pointInteret.first().openingTime.single().isHoliday)
        assertEquals("Bar", stored.pointInteret.first().imagesPoi.single().legend)
        assertEquals(listOf("Noel"), stored.departement.holidays.map { it.nom })
        // After the round trip the moment's POIs come back ordered by id, P1 before P2, unlike
        // both the PoiList order in the JSON and the name order asserted before storage.
        assertEquals(listOf("P1", "P2"), stored.moments.single().poiList.map { it.id })
    }
}
