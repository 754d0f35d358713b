// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// The BLE UUIDs the sensors look for, each with its role.
package com.telmeno.naosdk.api;

import java.util.HashMap;

public class UuidMap {
    private final HashMap<String, TSENSORBLEUUID> uuids;

    public UuidMap(HashMap<String, TSENSORBLEUUID> uuids) {
        this.uuids = uuids;
    }

    public HashMap<String, TSENSORBLEUUID> getUuids() {
        return uuids;
    }
}
