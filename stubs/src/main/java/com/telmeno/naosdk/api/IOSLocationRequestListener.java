// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// Receives the fix asked of an IOSLocationRequester, with the provider that gave it.
package com.telmeno.naosdk.api;

public interface IOSLocationRequestListener {
    void onLocationResponse(LocationFix fix, String provider);
}
