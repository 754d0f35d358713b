/*
 * Checks the SDK's shared JSON converter on itinerary GeoJSON, on a step and on a point of
 * interest. Each test decodes a literal or an object, and two of them encode the result and decode
 * it again to compare. The itinerary test reads a three-feature collection with
 * GeoJsonItinerarySerializer, then checks the middle segment's level change, the destination's
 * level and a full round trip.
 */
package com.garviro.sdk.core

import com.garviro.sdk.core.model.ServiceFactory
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.GeoJsonItinerarySerializer
import com.garviro.sdk.core.model.entities.Incline
import com.garviro.sdk.core.model.entities.LevelChangeType
import com.garviro.sdk.core.model.entities.PointOfInterest
import com.garviro.sdk.core.model.entities.PointOfInterestType
import com.garviro.sdk.core.model.entities.Step
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.app.Application

/**
 * An itinerary read from GeoJSON (one LineString per level, an escalator between them) keeps its
 * level change, and what the serializer writes reads back as the same itinerary.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeoJsonItineraryTest {

    /**
     * The three LineStrings share their end points, so the legs join end to end. GeoJSON
     * coordinates are [longitude, latitude]. Only the middle feature spans two levels, [0, 1], and
     * carries a levelChangeType; the first and last features lie on a single level each.
     */
    private val geoJson = """
        {"type": "FeatureCollection", "features": [
          {"type": "Feature", "properties": {"levels": [0]},
           "geometry": {"type": "LineString", "coordinates": [[2.35, 48.85], [2.351, 48.85005]]}},
          {"type": "Feature", "properties": {"levels": [0, 1], "levelChangeType": "escalator"},
           "geometry": {"type": "LineString", "coordinates": [[2.351, 48.85005], [2.351, 48.85008]]}},
          {"type": "Feature", "properties": {"levels": [1]},
           "geometry": {"type": "LineString", "coordinates": [[2.351, 48.85008], [2.35, 48.8501]]}}]}
    """

    @Test
    fun itineraryReadFromGeoJson_keepsItsLevelChange_andReadsBackWhatItWrites() {
        val json = ServiceFactory.jsonConverter
        val itinerary = json.decodeFromString(GeoJsonItinerarySerializer, geoJson)

        // Index 1 is the middle feature. The !! makes the test fail at once if that segment has no
        // level change. Its levels run from 0 to 1 along the line, and the test expects that to
        // read as UP.
        val escalator = itinerary.legsSegments[1].levelChange!!
        assertEquals(LevelChangeType.Escalator, escalator.type)
        assertEquals(Incline.UP, escalator.direction)
        // The destination is the last point of the third feature, which lies on level 1 only.
        assertEquals(listOf(1f), itinerary.destination.levels)

        // The round trip compares levels, coordinates and the escalator one by one rather than the
        // whole itinerary object.
        val again = json.decodeFromString(GeoJsonItinerarySerializer, json.encodeToString(GeoJsonItinerarySerializer, itinerary))
        assertEquals(itinerary.legsSegments.map { it.levels }, again.legsSegments.map { it.levels })
        assertEquals(itinerary.legsCoordinates, again.legsCoordinates)
        assertEquals(escalator, again.legsSegments[1].levelChange)
    }

    /** A null level is how the SDK's level serializer writes "no level"; it reads back as none. */
    @Test
    fun stepWithANullLevel_readsAsOutdoor() {
        // Unlike GeoJSON, a step's coords are latitude first, with the level as the third entry.
        val step = ServiceFactory.jsonConverter.decodeFromString(Step.serializer(), """
            {"number": 1, "coords": [48.85, 2.35, null], "angle": 0, "previousBearing": 0,
             "nextBearing": 0, "distance": 10, "duration": 8}
        """)
        // The null level gives an empty list, not a list holding a null.
        assertEquals(emptyList<Float>(), step.coordinate.levels)
    }

    @Test
    fun pointOfInterestReadsBackItsMediaUrlAndType() {
        // Constructor arguments are positional: the media URL and its MIME type come just before
        // the type, and the id is 7.
        val poi = PointOfInterest(7, "Hall", "", "", "", Coordinate(48.85, 2.35, 0f), null, listOf(),
            null, "https://media.example/hall.mp4", "video/mp4", PointOfInterestType.VIDEO)
        val json = ServiceFactory.jsonConverter
        // The POI is encoded and decoded with the same serializer, and data-class equality then
        // compares every field, media ones included.
        assertEquals(poi, json.decodeFromString(PointOfInterest.serializer(), json.encodeToString(PointOfInterest.serializer(), poi)))
    }
}
