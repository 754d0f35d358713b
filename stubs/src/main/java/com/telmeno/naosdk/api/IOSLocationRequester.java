// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// Asks the OS for one location fix.
package com.telmeno.naosdk.api;

public abstract class IOSLocationRequester {
    public abstract void requestLocation(IOSLocationRequestListener listener);
}
