// Stand-in for the NAO indoor-positioning SDK (com.telmeno.naosdk), which the registry does not serve.
// The stand-in's positioning "device": no beacons or sensors are read on the JVM, so the position
// the device sees, and the site it lies in, are set here (by a test or a start command). Every
// started NAOLocationHandle whose data is synchronized gets the changes. With no position set the
// device has no fix.
package com.telmeno.naosdk.standin;

import android.location.Location;

import com.telmeno.naosdk.api.external.NAOLocationHandle;

import java.util.ArrayList;
import java.util.List;

public final class NaoDevice {

    private static Location location;
    private static String site;
    private static final List<NAOLocationHandle> handles = new ArrayList<>();

    private NaoDevice() {
    }

    /**
     * Places the device at location (altitude = floor x 5, as the NAO service reports it) inside
     * site; null for both takes the fix away.
     */
    public static synchronized void setPosition(Location newLocation, String newSite) {
        location = newLocation == null ? null : new Location(newLocation);
        site = newSite;
        for (NAOLocationHandle handle : new ArrayList<>(handles)) {
            handle.onDevicePositionChanged();
        }
    }

    public static synchronized Location getLocation() {
        return location == null ? null : new Location(location);
    }

    public static synchronized String getSite() {
        return site;
    }

    public static synchronized void attach(NAOLocationHandle handle) {
        if (!handles.contains(handle)) {
            handles.add(handle);
        }
    }

    public static synchronized void detach(NAOLocationHandle handle) {
        handles.remove(handle);
    }
}
