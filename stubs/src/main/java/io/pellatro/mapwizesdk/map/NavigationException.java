// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// A navigation that cannot start.
package io.pellatro.mapwizesdk.map;

public class NavigationException extends Exception {
    public NavigationException(String message) {
        super(message);
    }
}
