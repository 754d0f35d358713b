// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// Role of a BLE UUID in a UuidMap.
package com.telmeno.naosdk.api;

public enum TSENSORBLEUUID {
    SERVICE,
    BEACON
}
