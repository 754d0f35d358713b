// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// The map the app drives: venue, floors, markers, camera target, user location (from an
// IndoorLocationProvider), follow mode, direction and navigation. The stand-in keeps this state
// and tells the listeners; its Mapbox map draws nothing. A view hands it the venue entered and the
// clicks (enterVenue, dispatchClick).
package io.pellatro.mapwizesdk.map;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.indoorlocation.core.IndoorLocation;
import io.indoorlocation.core.IndoorLocationProvider;
import io.indoorlocation.core.IndoorLocationProviderListener;
import io.pellatro.mapwizesdk.api.ApiCallback;
import io.pellatro.mapwizesdk.api.Direction;
import io.pellatro.mapwizesdk.api.DirectionPoint;
import io.pellatro.mapwizesdk.api.Floor;
import io.pellatro.mapwizesdk.api.LatLngFloor;
import io.pellatro.mapwizesdk.api.PellatroApi;
import io.pellatro.mapwizesdk.api.Place;
import io.pellatro.mapwizesdk.api.Venue;

public class PellatroMap implements IndoorLocationProviderListener {

    public interface OnClickListener {
        void onClickEvent(ClickEvent event);
    }

    public interface OnFloorChangeListener {
        void onFloorWillChange(Floor floor);

        void onFloorChange(Floor floor);

        void onFloorChangeError(Floor floor, Throwable error);
    }

    public interface OnFloorsChangeListener {
        void onFloorsChange(List<Floor> floors);
    }

    public interface OnVenueEnterListener {
        void onVenueWillEnter(Venue venue);

        void onVenueEnter(Venue venue);

        void onVenueEnterError(Venue venue, Throwable error);
    }

    public interface OnFollowUserModeChangeListener {
        void onFollowUserModeChange(FollowUserMode mode);
    }

    private final MapboxMap mapboxMap;
    private final PellatroApi pellatroApi;
    private final MapOptions options;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final List<OnClickListener> clickListeners = new ArrayList<>();
    private final List<OnFloorChangeListener> floorChangeListeners = new ArrayList<>();
    private final List<OnFloorsChangeListener> floorsChangeListeners = new ArrayList<>();
    private final List<OnVenueEnterListener> venueEnterListeners = new ArrayList<>();
    private final List<OnFollowUserModeChangeListener> followUserModeListeners = new ArrayList<>();

    private final Map<String, Bitmap> images = new HashMap<>();
    private final Map<String, String> markers = new LinkedHashMap<>();

    private Venue venue;
    private Floor floor;
    private IndoorLocationProvider indoorLocationProvider;
    private IndoorLocation userLocation;
    private FollowUserMode followUserMode = FollowUserMode.NONE;
    private Direction direction;
    private DirectionPoint navigationDestination;
    private boolean navigationAccessible;
    private OnNavigationUpdateListener navigationListener;

    public PellatroMap(MapboxMap mapboxMap, PellatroApi pellatroApi, MapOptions options) {
        this.mapboxMap = mapboxMap;
        this.pellatroApi = pellatroApi;
        this.options = options;
    }

    public MapboxMap getMapboxMap() {
        return mapboxMap;
    }

    public PellatroApi getPellatroApi() {
        return pellatroApi;
    }

    public MapOptions getOptions() {
        return options;
    }

    // region listeners
    public void addOnClickListener(OnClickListener listener) {
        clickListeners.add(listener);
    }

    public void addOnFloorChangeListener(OnFloorChangeListener listener) {
        floorChangeListeners.add(listener);
    }

    public void addOnFloorsChangeListener(OnFloorsChangeListener listener) {
        floorsChangeListeners.add(listener);
    }

    public void addOnVenueEnterListener(OnVenueEnterListener listener) {
        venueEnterListeners.add(listener);
    }

    public void addOnFollowUserModeChangeListener(OnFollowUserModeChangeListener listener) {
        followUserModeListeners.add(listener);
    }
    // endregion

    /** The view's click, handed to the click listeners. */
    public void dispatchClick(ClickEvent event) {
        for (OnClickListener listener : new ArrayList<>(clickListeners)) {
            listener.onClickEvent(event);
        }
    }

    /** The venue the camera entered: listeners hear it, then its floors; the first floor shows. */
    public void enterVenue(Venue entered) {
        for (OnVenueEnterListener listener : new ArrayList<>(venueEnterListeners)) {
            listener.onVenueWillEnter(entered);
        }
        venue = entered;
        for (OnVenueEnterListener listener : new ArrayList<>(venueEnterListeners)) {
            listener.onVenueEnter(entered);
        }
        List<Floor> floors = entered.getFloors() == null ? new ArrayList<>() : entered.getFloors();
        for (OnFloorsChangeListener listener : new ArrayList<>(floorsChangeListeners)) {
            listener.onFloorsChange(floors);
        }
        Double startFloor = options != null && options.getFloor() != null ? options.getFloor()
                : floors.isEmpty() ? null : floors.get(0).getNumber();
        if (startFloor != null) {
            setFloor(startFloor);
        }
    }

    public Venue getVenue() {
        return venue;
    }

    public Floor getFloor() {
        return floor;
    }

    /**
     * Shows the floor of that number; a number the venue has no floor for is an error. The floor
     * already shown changes nothing and is not reported again.
     */
    public void setFloor(Double number) {
        if (floor != null && floor.getNumber() != null && floor.getNumber().equals(number)) {
            return;
        }
        Floor target = null;
        if (venue != null && venue.getFloors() != null) {
            for (Floor candidate : venue.getFloors()) {
                if (candidate.getNumber() != null && candidate.getNumber().equals(number)) {
                    target = candidate;
                }
            }
        }
        if (target == null) {
            Floor missing = new Floor(number, "");
            for (OnFloorChangeListener listener : new ArrayList<>(floorChangeListeners)) {
                listener.onFloorChangeError(missing, new IllegalArgumentException("No floor " + number + " in this venue"));
            }
            return;
        }
        for (OnFloorChangeListener listener : new ArrayList<>(floorChangeListeners)) {
            listener.onFloorWillChange(target);
        }
        floor = target;
        for (OnFloorChangeListener listener : new ArrayList<>(floorChangeListeners)) {
            listener.onFloorChange(target);
        }
    }

    // region markers and camera
    public void addImageToMap(String name, Bitmap image) {
        images.put(name, image);
    }

    /** Marks the place with the image registered under iconName (the default pin when none is). */
    public void addMarker(Place place, String iconName) {
        markers.put(place.getId(), images.containsKey(iconName) ? iconName : "default");
    }

    public Map<String, String> getMarkers() {
        return markers;
    }

    public void removeMarkers() {
        markers.clear();
    }

    // Promoting a place and moving the camera change only what is drawn: nothing here.
    public void addPromotedPlace(Place place) {
    }

    public void centerOnPlace(Place place, int duration) {
    }

    public void centerOnPlace(PlacePreview placePreview, int duration) {
    }
    // endregion

    // region user location
    public void setIndoorLocationProvider(IndoorLocationProvider provider) {
        if (indoorLocationProvider != null) {
            indoorLocationProvider.removeListener(this);
        }
        indoorLocationProvider = provider;
        provider.addListener(this);
        if (!provider.isStarted()) {
            provider.start();
        }
    }

    public IndoorLocation getUserLocation() {
        return userLocation;
    }

    public FollowUserMode getFollowUserMode() {
        return followUserMode;
    }

    public void setFollowUserMode(FollowUserMode mode) {
        if (mode == followUserMode) {
            return;
        }
        followUserMode = mode;
        for (OnFollowUserModeChangeListener listener : new ArrayList<>(followUserModeListeners)) {
            listener.onFollowUserModeChange(mode);
        }
    }

    @Override
    public void onProviderStarted() {
    }

    @Override
    public void onProviderStopped() {
        userLocation = null;
    }

    @Override
    public void onProviderError(Error error) {
    }

    @Override
    public void onIndoorLocationChange(IndoorLocation indoorLocation) {
        userLocation = indoorLocation;
        if (navigationListener != null && direction != null) {
            updateNavigation();
        }
    }
    // endregion

    // region direction and navigation
    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void removeDirection() {
        stopNavigation();
        direction = null;
    }

    /**
     * Navigates from the user's location to destination; without a user location there is nothing
     * to start from and NavigationException is thrown.
     */
    public void startNavigation(DirectionPoint destination, boolean isAccessible, DirectionOptions directionOptions,
                                OnNavigationUpdateListener listener) throws NavigationException {
        if (userLocation == null) {
            throw new NavigationException("No user location to navigate from");
        }
        navigationDestination = destination;
        navigationAccessible = isAccessible;
        navigationListener = listener;
        listener.navigationWillStart();
        computeNavigation(true);
    }

    public void stopNavigation() {
        navigationListener = null;
        navigationDestination = null;
    }

    private LatLngFloor userPoint() {
        return new LatLngFloor(userLocation.getLatitude(), userLocation.getLongitude(), userLocation.getFloor());
    }

    private void computeNavigation(boolean starting) {
        final OnNavigationUpdateListener listener = navigationListener;
        pellatroApi.getDirection(userPoint(), navigationDestination, navigationAccessible, new ApiCallback<Direction>() {
            @Override
            public void onSuccess(Direction computed) {
                mainHandler.post(() -> {
                    if (listener != navigationListener) {
                        return;
                    }
                    direction = computed;
                    if (starting) {
                        listener.navigationDidStart();
                    }
                    updateNavigation();
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
                mainHandler.post(() -> {
                    if (listener == navigationListener) {
                        listener.navigationDidFail(throwable);
                    }
                });
            }
        });
    }

    /** Distance to the nearest point of the route, then what is left from there to the end. */
    private void updateNavigation() {
        List<LatLngFloor> path = direction.getPath();
        double delta = 0;
        double remaining = direction.getDistance();
        if (path != null && !path.isEmpty()) {
            int nearest = 0;
            float[] result = new float[1];
            delta = Double.MAX_VALUE;
            for (int i = 0; i < path.size(); i++) {
                Location.distanceBetween(userLocation.getLatitude(), userLocation.getLongitude(),
                        path.get(i).getLatitude(), path.get(i).getLongitude(), result);
                if (result[0] < delta) {
                    delta = result[0];
                    nearest = i;
                }
            }
            remaining = 0;
            for (int i = nearest; i + 1 < path.size(); i++) {
                Location.distanceBetween(path.get(i).getLatitude(), path.get(i).getLongitude(),
                        path.get(i + 1).getLatitude(), path.get(i + 1).getLongitude(), result);
                remaining += result[0];
            }
        }
        double duration = direction.getDistance() > 0
                ? direction.getTraveltime() * remaining / direction.getDistance() : direction.getTraveltime();
        if (navigationListener.shouldRecomputeNavigation(new NavigationInfo(remaining, duration, delta))) {
            computeNavigation(false);
        }
    }
    // endregion
}
