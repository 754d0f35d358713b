// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// Told how a beacon firmware update goes.
package com.telmeno.naosdk.fota.service;

public interface BeaconConfClient {
    void onDfuProgress(String deviceAddress, int percent, int currentPart, int partsTotal);

    void onDfuComplete(String deviceAddress);

    void onDfuError(String deviceAddress);
}
