// Stand-in for the NAO indoor-positioning SDK (com.telmeno.naosdk), which the registry does not serve.
// An alert fired by a geofence: its name and its text.
package com.telmeno.naosdk.api.external;

public class NaoAlert {
    private final String name;
    private final String content;

    public NaoAlert(String name, String content) {
        this.name = name;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
