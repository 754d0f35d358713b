// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// The BLE UUIDs the sensors look for, each with its role, and the scan options ("timeUp",
// "timeDown" in ms).
package com.telmeno.naosdk.api;

import java.util.HashMap;

public class UuidMap {
    private final HashMap<String, TSENSORBLEUUID> uuids;
    private final HashMap<String, String> options;

    public UuidMap(HashMap<String, TSENSORBLEUUID> uuids, HashMap<String, String> options) {
        this.uuids = uuids;
        this.options = options;
    }

    public HashMap<String, String> getOptions() {
        return options;
    }

    public HashMap<String, TSENSORBLEUUID> getUuids() {
        return uuids;
    }
}
