// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// Scan rate asked of a sensor.
package com.telmeno.naosdk.api;

public enum TSENSORPOWERMODE {
    LOW,
    HIGH
}
