// Stand-in for the IndoorLocation core library (io.indoorlocation.core), which the registry does not serve.
// Hears what an IndoorLocationProvider dispatches.
package io.indoorlocation.core;

public interface IndoorLocationProviderListener {
    void onProviderStarted();

    void onProviderStopped();

    void onProviderError(Error error);

    void onIndoorLocationChange(IndoorLocation indoorLocation);
}
