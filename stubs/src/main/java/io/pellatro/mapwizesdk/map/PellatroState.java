// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// What the view is set up with: the main colour, the logo's clickability and the venue or place
// to centre on first.
package io.pellatro.mapwizesdk.map;

import io.pellatro.mapwizesdk.api.Place;
import io.pellatro.mapwizesdk.api.Venue;

class PellatroState {
    String mainColor = "#C4007A";
    boolean logoClickable = true;
    Venue centerOnVenue;
    Place centerOnPlace;
}
