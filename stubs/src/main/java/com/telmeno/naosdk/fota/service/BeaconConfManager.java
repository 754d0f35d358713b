// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// Beacon configuration missions (firmware updates) run by the service.
package com.telmeno.naosdk.fota.service;

public class BeaconConfManager {
    private boolean missionInProgress;

    public boolean isCurrentBeaconConfMissionInProgress() {
        return missionInProgress;
    }

    public void setCurrentBeaconConfMissionInProgress(boolean missionInProgress) {
        this.missionInProgress = missionInProgress;
    }
}
