// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// A start or end of a direction: a place, or a position with its floor.
package io.pellatro.mapwizesdk.api;

public interface DirectionPoint {
    /** The point as the API's "from"/"to" parameter. */
    String toDirectionParameter();
}
