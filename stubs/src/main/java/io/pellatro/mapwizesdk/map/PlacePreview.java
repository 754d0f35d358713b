// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// A clicked place as the map knows it (its id only); the full Place comes from the API.
package io.pellatro.mapwizesdk.map;

import com.mapbox.mapboxsdk.geometry.LatLng;

import io.pellatro.mapwizesdk.api.ApiCallback;
import io.pellatro.mapwizesdk.api.PellatroApiFactory;
import io.pellatro.mapwizesdk.api.Place;

public class PlacePreview {
    private final String id;

    public PlacePreview(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void getFullObjectAsync(PreviewCallback<Place> callback) {
        PellatroApiFactory.getApi().getPlace(id, new ApiCallback<Place>() {
            @Override
            public void onSuccess(Place place) {
                callback.getObjectAsync(place);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.error(throwable);
            }
        });
    }

    /** A preview carries only the place id: no camera of its own until the place is loaded. */
    public Number getDefaultZoom() {
        return null;
    }

    public LatLng getDefaultCenter() {
        return null;
    }
}
