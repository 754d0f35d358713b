// Stand-in for the NAO indoor-positioning SDK (com.telmeno.naosdk), which the registry does not serve.
// Outcome of a wake-up geofence registration.
package com.telmeno.naosdk.api.external;

public enum TNAOWAKEUP_REGISTER_STATUS {
    REGISTERED,
    REGISTER_ERROR,
    UNREGISTERED,
    UNREGISTER_ERROR
}
