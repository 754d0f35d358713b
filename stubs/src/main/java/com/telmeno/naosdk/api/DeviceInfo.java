// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// Description of the device sent along with the NAO logs.
package com.telmeno.naosdk.api;

public class DeviceInfo {
    private final TMOBILETYPE mobileType;
    private final String model;
    private final String deviceId;
    private final String userAgent;
    private final String osVersion;
    private final String applicationId;

    public DeviceInfo(TMOBILETYPE mobileType, String model, String deviceId, String userAgent, String osVersion,
                      String applicationId) {
        this.mobileType = mobileType;
        this.model = model;
        this.deviceId = deviceId;
        this.userAgent = userAgent;
        this.osVersion = osVersion;
        this.applicationId = applicationId;
    }

    public TMOBILETYPE getMobileType() {
        return mobileType;
    }

    public String getModel() {
        return model;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getApplicationId() {
        return applicationId;
    }
}
