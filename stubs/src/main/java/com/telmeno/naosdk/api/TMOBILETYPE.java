// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// Platform of the device that reports to the NAO services.
package com.telmeno.naosdk.api;

public enum TMOBILETYPE {
    MOBILE_ANDROID
}
