// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// Settings handed to a sensor by the positioning engine, by name.
package com.telmeno.naosdk.api;

import java.util.HashMap;

public class SensorConfigParam {
    private final HashMap<String, String> values = new HashMap<>();

    public HashMap<String, String> getValues() {
        return values;
    }
}
