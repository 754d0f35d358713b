// Stand-in for the IndoorLocation core library (io.indoorlocation.core), which the registry does not serve.
// Base of a source of indoor positions: subclasses start and stop it and dispatch positions and
// state changes to the listeners added to it.
package io.indoorlocation.core;

import java.util.ArrayList;
import java.util.List;

public abstract class IndoorLocationProvider {

    private final List<IndoorLocationProviderListener> listeners = new ArrayList<>();
    private IndoorLocation lastLocation;

    /** Name of the provider, used as the provider of the locations it builds. */
    public String getName() {
        return getClass().getName();
    }

    public abstract boolean supportsFloor();

    public abstract void start();

    public abstract void stop();

    public abstract boolean isStarted();

    public IndoorLocation getLastLocation() {
        return lastLocation;
    }

    public void addListener(IndoorLocationProviderListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IndoorLocationProviderListener listener) {
        listeners.remove(listener);
    }

    public void dispatchIndoorLocationChange(IndoorLocation location) {
        lastLocation = location;
        for (IndoorLocationProviderListener listener : new ArrayList<>(listeners)) {
            listener.onIndoorLocationChange(location);
        }
    }

    public void dispatchOnProviderStarted() {
        for (IndoorLocationProviderListener listener : new ArrayList<>(listeners)) {
            listener.onProviderStarted();
        }
    }

    public void dispatchOnProviderStopped() {
        for (IndoorLocationProviderListener listener : new ArrayList<>(listeners)) {
            listener.onProviderStopped();
        }
    }

    public void dispatchOnProviderError(Error error) {
        for (IndoorLocationProviderListener listener : new ArrayList<>(listeners)) {
            listener.onProviderError(error);
        }
    }
}
