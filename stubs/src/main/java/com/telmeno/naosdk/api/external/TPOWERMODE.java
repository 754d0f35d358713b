// Stand-in for the NAO indoor-positioning SDK (com.telmeno.naosdk), which the registry does not serve.
// Power mode of the positioning (sensor scan rate).
package com.telmeno.naosdk.api.external;

public enum TPOWERMODE {
    LOW,
    HIGH
}
