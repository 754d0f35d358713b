// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// Kind of sensor data handed to an ISensorObserver.
package com.telmeno.naosdk.api;

public enum TSENSORTYPE {
    BLE,
    CELLINFO
}
