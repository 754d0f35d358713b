package com.quavinia.digitalfactory.ares.presentation.ui.detailsStation

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.common.tools.pellatro.toDistance
import com.quavinia.digitalfactory.ares.presentation.common.tools.pellatro.toDuration
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.userNavigationMap.FloorInfoUi
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.userNavigationMap.toFloorInfoUi
import io.pellatro.mapwizesdk.api.ApiCallback
import io.pellatro.mapwizesdk.api.Direction
import io.pellatro.mapwizesdk.api.DirectionPoint
import io.pellatro.mapwizesdk.api.Floor
import io.pellatro.mapwizesdk.api.PellatroApiFactory
import io.pellatro.mapwizesdk.api.Place
import io.pellatro.mapwizesdk.api.Venue
import io.pellatro.mapwizesdk.map.ClickEvent
import io.pellatro.mapwizesdk.map.DirectionOptions
import io.pellatro.mapwizesdk.map.PellatroMap
import io.pellatro.mapwizesdk.map.NavigationInfo
import io.pellatro.mapwizesdk.map.OnNavigationUpdateListener
import io.pellatro.mapwizesdk.map.PlacePreview
import io.pellatro.mapwizesdk.map.PreviewCallback

/**
 * Gestionnaire de la carte Pellatro
 * Gère les opérations de la carte Pellatro (chargement, zoom, selection, floor, etc...)
 * @property delegate PellatroManager.Delegate? - interface de delegue permettant la gestion et commiunication de certains evenements de la carte à la vue utilisateur
 */
class PellatroManager(private val delegate: Delegate?) : PellatroMap.OnFloorChangeListener, PellatroMap.OnFloorsChangeListener, PellatroMap.OnVenueEnterListener {

    /**
     * Set only by a successful getVenue. Until then the alias lookups make no request.
     */
    private var venueSelected: Venue? = null
    private var placeSelected: Place? = null
    private var placeSelectedFromSearch: Place? = null
    /**
     * Used as the marker image name in showPoi. It must match one of the category names registered
     * in initIcon for the icon to show.
     */
    var categorySelected: String = ""
    private var isInDirection: Boolean = false

    //region - INIT
    fun initMap(map:PellatroMap, context: Context) {
        initMapListeners(map)
        initIcon(map, context)
    }

    /**
     * Fonction permettant d'ajouter les images des icones des categories POI associées
     */
    private fun initIcon(map:PellatroMap, context: Context) {
        map.addImageToMap(Constants.CATEGORY_SERVICES, BitmapFactory.decodeResource(context.resources, R.mipmap.ic_service_marker))
        map.addImageToMap(Constants.CATEGORY_RESTO, BitmapFactory.decodeResource(context.resources, R.mipmap.ic_resto_marker))
        map.addImageToMap(Constants.CATEGORY_BOUTIQUE, BitmapFactory.decodeResource(context.resources, R.mipmap.ic_shop_marker))
        map.addImageToMap(Constants.CATEGORY_TRANSPORT, BitmapFactory.decodeResource(context.resources, R.mipmap.ic_transport_marker))
    }

    /**
     * Fonction permettant d'ajouter des callback d'interaction (click, select, floor change, etc..) a la carte Pellatro
     */
    private fun initMapListeners(map:PellatroMap) {
        map.addOnClickListener(object : PellatroMap.OnClickListener {
            override fun onClickEvent(event: ClickEvent) {
                // 1 : clic sur un POI
                if (event.eventType == 1) onPlaceClick(event.placePreview, map)
            }
        })
        map.addOnFloorChangeListener(this)
        map.addOnFloorsChangeListener(this)
        map.addOnVenueEnterListener(this)
    }

    /**
     * Fonction appelée lorsque le floor a été modifié
     */
    override fun onFloorChange(floor: Floor?) {
        // A null floor is reported as a FloorInfoUi with level -1 and an empty name, so the
        // delegate always receives a value.
        delegate?.onFloorSelected(floor?.toFloorInfoUi() ?: FloorInfoUi(-1, ""))
    }

    /**
     * Fonction appelée lorsque la liste des floors est changée
     */
    override fun onFloorsChange(floors: List<Floor>) {
        delegate?.onFloorsAvailable(floors.map { it.toFloorInfoUi() })
    }

    override fun onFloorChangeError(floor: Floor?, error: Throwable) {
        // nothing on FloorChangeError
    }

    override fun onFloorWillChange(floor: Floor?) {
        // nothing on FloorWillChange
    }
    //endregion

    //region - Enter Venue Listener
    /**
     * Fonction de cloture de selection de la venue
     */
    override fun onVenueEnter(venue: Venue) {
        delegate?.onVenueEnter(venue.id)
    }

    /**
     * Fonction de demarrage de la selection de la venue
     */
    override fun onVenueWillEnter(venue: Venue) {
        val indoorLocationProviders = venue.indoorLocationProviders
        if(indoorLocationProviders != null) {
            // The Telmeno key is passed on only when the venue declares a "telmeno" provider
            // with "enabled" set to true.
            val telmenoProviderObject = indoorLocationProviders.optJSONObject("telmeno")
            if (telmenoProviderObject != null && telmenoProviderObject.optBoolean("enabled", false)) {
                delegate?.onVenueEnter(telmenoProviderObject.optString("apiKey"))
            }
        }
    }

    override fun onVenueEnterError(venue: Venue, throwable: Throwable) {
        // nothing on VenueEnterError
    }
    //endregion

    //region - GET POI
    /**
     * Fonction appelée lorsque l'interaction avec un POI (prévisualisation) est effectuée
     */
    private fun onPlaceClick(placePreview:PlacePreview?, map:PellatroMap) {
        //Do NOT display POI marker during navigation
        if (!isInDirection) placePreview?.let { selectPlacePreview(it, true, map) }
    }

    /**
     * Fonction de selection d'un POI (prévisualisation)
     */
    private fun selectPlacePreview(placePreview:PlacePreview, centerOn: Boolean, map:PellatroMap)  {
        // Previous markers are cleared so only the newly selected place is highlighted.
        map.removeMarkers()
        //pan to selected place
        if(centerOn) map.centerOnPlace(placePreview, 300)
        delegate?.loader(true)
        placePreview.getFullObjectAsync(object : PreviewCallback<Place> {

            override fun getObjectAsync(place:Place) {
                // SDK callbacks may arrive off the main thread. Map and delegate updates are
                // posted to the main looper.
                Handler(Looper.getMainLooper()).post{
                    //Mise à jour du pin sur la map
                    map.addPromotedPlace(place)
                    delegate?.onClickPoi(place.alias)
                    delegate?.loader(false)
                }
            }

            override fun error(throwable: Throwable) {
                Handler(Looper.getMainLooper()).post{
                    Logger.e(throwable)
                    delegate?.onErrorOccurred()
                    delegate?.loader(false)
                }
            }
        })
    }

    /**
     * Fonction d'affichage d'un POI sur la carte Pellatro
     */
    fun showPoi(map:PellatroMap) {
        // Does nothing until getPlaceByAlias has stored a place.
        placeSelected?.let {
            map.removeMarkers()
            map.addMarker(it, categorySelected)
            map.centerOnPlace(it, 300)
        }
    }

    /**
     * Fonction permettant de récupérer un POI grâce à son identifiant (alias)
     */
    fun getPlaceByAlias(idPoi:String) {
        delegate?.loader(true)
        // The lookup needs a venue already loaded by getVenue.
        venueSelected?.let { venue ->
            PellatroApiFactory.getApi().getPlaceWithAlias(idPoi.toLowerCase(), venue, object : ApiCallback<Place> {
                override fun onSuccess(place: Place) {
                    Handler(Looper.getMainLooper()).post{
                        placeSelected = place
                        delegate?.onPoiSelected(place.id)
                        delegate?.loader(false)
                    }
                }

                override fun onFailure(e: Throwable) {
                    Handler(Looper.getMainLooper()).post{
                        Logger.e(e)
                        delegate?.onErrorOccurred()
                        delegate?.loader(false)
                    }
                }
            })
        } ?: run {
            // No venue, no lookup: reported as an error.
            delegate?.onErrorOccurred()
            delegate?.loader(false)
        }
    }

    /**
     * Same lookup as getPlaceByAlias, but the result is kept as a navigation starting point. A
     * failure is reported as a missing POI rather than a generic error.
     */
    fun getPlaceByAliasFromSearch(idPoi:String) {
        delegate?.loader(true)
        venueSelected?.let { venue ->
            PellatroApiFactory.getApi().getPlaceWithAlias(idPoi.toLowerCase(), venue, object : ApiCallback<Place> {
                override fun onSuccess(place: Place) {
                    Handler(Looper.getMainLooper()).post{
                        placeSelectedFromSearch = place
                        delegate?.launchNavigationFromSearch()
                        delegate?.loader(false)
                    }
                }

                override fun onFailure(e: Throwable) {
                    Handler(Looper.getMainLooper()).post{
                        Logger.e(e)
                        // Search failures use a dedicated callback so the view can tell a missing
                        // POI apart from other errors.
                        delegate?.onPoiNotFound()
                        delegate?.loader(false)
                    }
                }
            })
        } ?: run {
            // No venue, no lookup: reported as a POI not found.
            delegate?.onPoiNotFound()
            delegate?.loader(false)
        }
    }
    //endregion

    //region GET VENUE
    /**
     * Fonction permettant de récupérer la venue de la gare grâce à son identifiant (alias) UIC
     */
    fun getVenue(uic:String) {
        delegate?.loader(true)
        PellatroApiFactory.getApi().getVenueWithAlias(uic, object : ApiCallback<Venue> {
            override fun onSuccess(venue: Venue) {
                Handler(Looper.getMainLooper()).post{
                    venueSelected = venue
                    delegate?.onVenueReady(venue)
                    delegate?.loader(false)
                }
            }

            override fun onFailure(e: Throwable) {
                Handler(Looper.getMainLooper()).post{
                    Logger.e(e)
                    delegate?.onErrorOccurred()
                    delegate?.loader(false)
                }
            }
        })

    }
    //endregion

    //region - Navigation
    fun startNavigationFromPoi(map:PellatroMap, isAccessible:Boolean, centerOnStart:Boolean) {
        // The place found by search is the starting point. The destination is still placeSelected.
        placeSelectedFromSearch?.let {
            startNavigation(map, it, isAccessible, centerOnStart)
        }
    }

    fun startNavigation(map:PellatroMap, from: DirectionPoint, isAccessible:Boolean, centerOnStart:Boolean) {
        placeSelected?.let {
            map.pellatroApi.getDirection(from, it, isAccessible, object:
                ApiCallback<Direction> {
                /**
                 * Lance le parcours
                 */
                override fun onSuccess(direction: Direction) {
                    Handler(Looper.getMainLooper()).post{
                        startDirection(map, from, it, direction, centerOnStart, isAccessible)
                    }
                    // The flag is set as soon as the route arrives, before the posted start runs,
                    // so POI clicks are ignored from this point on.
                    isInDirection = true
                }

                override fun onFailure(throwable: Throwable) {
                    Handler(Looper.getMainLooper()).post{
                        delegate?.onNavigationError()
                    }
                    isInDirection = false
                }
            })
        } ?: delegate?.onNavigationError()
    }

    fun startDirection(map:PellatroMap, from: DirectionPoint, to: DirectionPoint, direction: Direction, centerOnStart:Boolean, isAccessible:Boolean) {
        val builder = DirectionOptions.Builder()
        // When not centering on start, the camera and floor stay where they are and only the end
        // marker is added. Otherwise the builder defaults apply.
        if (!centerOnStart) {
            builder.centerOnStart(false)
            builder.displayStartingFloor(false)
            builder.displayEndMarker(true)
        }
        try {
            // Any running navigation is stopped first, so only one route is followed at a time.
            map.stopNavigation()
            map.startNavigation(to, isAccessible, builder.build(), object : OnNavigationUpdateListener {
                override fun navigationDidStart() {
                    delegate?.onNavigationStarted()
                }

                override fun navigationWillStart() {
                    // nothing on navigationWillStart callback
                }

                override fun navigationDidFail(throwable: Throwable?) {
                    delegate?.onNavigationError()
                }

                override fun shouldRecomputeNavigation(navigationInfo: NavigationInfo): Boolean {
                    delegate?.onNavigationInfo(
                        navigationInfo.distance.toDistance(),
                        navigationInfo.duration.toDuration()
                    )
                    // Navigation is recomputed only when the user has drifted more than 10 from
                    // the route and a user location with a known floor exists; otherwise the
                    // current route is kept. Distance and duration are still pushed to the
                    // delegate on every update.
                    return navigationInfo.locationDelta > 10 && map.userLocation != null && map.userLocation!!.floor != null
                }
            })
        } catch (e:Exception) {
            // If live navigation cannot start, the route is shown as a static direction instead.
            // The equality check keeps a repeated call with the same direction from clearing
            // markers and notifying the delegate again.
            if (map.direction != direction) {
                map.removeMarkers()
                map.direction = direction
                // In this fallback the figures come from the whole computed route, not from live
                // progress.
                delegate?.onNavigationInfo(direction.distance.toDistance(), direction.traveltime.toDuration())
                delegate?.onNavigationStarted()
            }
        }
    }

    /**
     * Accepts a null map so it can be called before the map is ready.
     */
    fun exitNavigation(map:PellatroMap?) {
        map?.removeDirection()
        map?.removeMarkers()
    }
    //endregion

    //region -A REMOVE
    fun removeAllMarkers(map:PellatroMap?) {
        map?.removeMarkers()
    }
    //endregion

    interface Delegate {
        fun loader(isLoading:Boolean)

        fun onFloorSelected(floor:FloorInfoUi)

        fun onFloorsAvailable(floors:List<FloorInfoUi>)

        fun onClickPoi(idPoi:String)

        fun onVenueEnter(keyTelmeno:String)

        fun onErrorOccurred()

        fun onVenueReady(venue:Venue)

        /**
         * The callbacks from here down have empty default bodies, so implementers override only
         * what they use.
         */
        fun onNavigationStarted() {}

        fun onNavigationError() {}

        fun onPoiSelected(placeId:String){}

        fun onPoiNotFound(){}

        fun launchNavigationFromSearch(){}

        fun onNavigationInfo(distance:Int, duration:Int){}
    }
}
