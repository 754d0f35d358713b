// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// The SDK settings of an API key.
package io.pellatro.mapwizesdk.api;

public class SDKConfig {
    private final boolean whiteLabel;

    public SDKConfig(boolean whiteLabel) {
        this.whiteLabel = whiteLabel;
    }

    public boolean isWhiteLabel() {
        return whiteLabel;
    }
}
