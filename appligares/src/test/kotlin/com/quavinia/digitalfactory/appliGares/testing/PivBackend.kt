package com.quavinia.digitalfactory.appliGares.testing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.gson.GsonBuilder
import com.quavinia.digitalfactory.data.piv.PivApi
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A local PIV back end: the departures and arrivals boards of any station, as JSON lists of
 * trains, and the requests it received. Stop it after the test.
 */
class PivBackend(
    private val departures: List<Train>,
    private val arrivals: List<Train> = emptyList(),
    /** Stations served from the station, uic to name. */
    private val servedStations: Map<String, String> = emptyMap(),
) {
    /**
     * One train of a board: inHours sets both its scheduled and actual time that many hours after
     * the moment the board is served, and trainLine defaults to empty.
     */
    data class Train(
        val number: String,
        val type: String,
        val mode: String,
        val destination: String,
        val inHours: Long = 1,
        val trainLine: String = "",
    )

    /**
     * Request URI, query included, of each answered call in arrival order; served-stations calls
     * are logged too.
     */
    val requests = mutableListOf<String>()

    /**
     * Port 0 lets the system pick a free port, which pivApi reads back from server.address;
     * backlog 0 keeps the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/API/PIV/Departures/") { it.answer(json(departures, "Departure")) }
        createContext("/API/PIV/Arrivals/") { it.answer(json(arrivals, "Arrival")) }
        /**
         * Finds trainNumber in the query and answers with the trains of both lists that carry that
         * number, all written as departures. An unknown number gives [], and a number found in
         * both lists gives two entries.
         */
        createContext("/API/V3/PIV/TrainDetails") { exchange ->
            val number = exchange.requestURI.query.split("&").first { it.startsWith("trainNumber=") }.substringAfter("=")
            exchange.answer(json((departures + arrivals).filter { it.number == number }, "Departure"))
        }
        /**
         * Lists servedStations as UIC and StationName pairs, or [] when the map is empty.
         */
        createContext("/API/PIV/SearchListServedStations/") { exchange ->
            exchange.answer(servedStations.entries.joinToString(",", "[", "]") { (uic, name) ->
                """{"UIC": "$uic", "StationName": "$name"}"""
            })
        }
        start()
    }

    private fun com.sun.net.httpserver.HttpExchange.answer(json: String) {
        requests += requestURI.toString()
        val body = json.toByteArray()
        responseHeaders.add("Content-Type", "application/json")
        sendResponseHeaders(200, body.size.toLong())
        responseBody.use { it.write(body) }
    }

    /**
     * Builds the JSON array of a board. The time is taken when the request arrives, so with
     * inHours 1 both times read one hour after the request, in ISO offset form. Every other field
     * is the same for each train, on time with delay 0.
     */
    private fun json(trains: List<Train>, direction: String) = trains.joinToString(",", "[", "]") { train ->
        val time = ZonedDateTime.now().plusHours(train.inHours).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        """
        {"direction": "$direction", "trainNumber": "${train.number}", "uic": "87686006",
         "scheduledTime": "$time", "actualTime": "$time", "trainType": "${train.type}", "trainMode": "${train.mode}",
         "informationStatus": {"trainStatus": "ONTIME", "delay": 0},
         "platform": {"track": "K", "isTrackactive": true, "trackGroupTitle": "Hall", "trackGroupValue": "1",
                      "backgroundColor": "#0088CE"},
         "traffic": {"origin": "Paris Gare de Lyon", "destination": "${train.destination}"},
         "missionCode": "", "trainLine": "${train.trainLine}", "isGL": true,
         "presentation": {"colorCode": "#8C2B8F", "textColorCode": "#FFFFFF"},
         "stops": ["${train.destination}"], "isLeft": false, "trainLength": ""}
        """
    }

    fun pivApi(): PivApi = Retrofit.Builder()
        .baseUrl("http://127.0.0.1:${server.address.port}/")
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        .build()
        .create(PivApi::class.java)

    /**
     * Stops at once, with no grace period for exchanges still running.
     */
    fun stop() = server.stop(0)

    companion object {
        /** Puts the device online over a validated Wi-Fi network. */
        fun online(context: Context) {
            // Works on Robolectric's shadows: the active network gets Wi-Fi transport with the
            // internet and validated capabilities, as NetworkCapabilities would report them on a
            // device.
            val connectivity = context.getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        }
    }
}
