// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// A click on the map: its kind (0 map, 1 place, 2 venue) and the place clicked, if any.
package io.pellatro.mapwizesdk.map;

public class ClickEvent {
    public static final int MAP_CLICK = 0;
    public static final int PLACE_CLICK = 1;
    public static final int VENUE_CLICK = 2;

    private final int eventType;
    private final PlacePreview placePreview;

    public ClickEvent(int eventType, PlacePreview placePreview) {
        this.eventType = eventType;
        this.placePreview = placePreview;
    }

    public int getEventType() {
        return eventType;
    }

    public PlacePreview getPlacePreview() {
        return placePreview;
    }
}
