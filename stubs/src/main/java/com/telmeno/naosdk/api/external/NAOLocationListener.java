// Stand-in for the NAO indoor-positioning SDK (com.telmeno.naosdk), which the registry does not serve.
// Receives the positions, fix status and site transitions of a NAOLocationHandle.
package com.telmeno.naosdk.api.external;

import android.location.Location;

public interface NAOLocationListener extends NAOErrorListener {
    void onLocationChanged(Location location);

    void onLocationStatusChanged(TNAOFIXSTATUS status);

    void onEnterSite(String siteName);

    void onExitSite(String siteName);
}
