// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// The SDK's configuration: the app's API key and the address of the pellatro API server. The
// stand-in reads the server address from the builder, else from the system property
// "pellatro.serverUrl"; with none, API calls fail.
package io.pellatro.mapwizesdk.core;

import android.content.Context;

public class PellatroConfiguration {
    private static PellatroConfiguration instance;

    private final Context context;
    private final String apiKey;
    private final String serverUrl;

    private PellatroConfiguration(Builder builder) {
        this.context = builder.context;
        this.apiKey = builder.apiKey;
        this.serverUrl = builder.serverUrl;
    }

    public static synchronized void start(PellatroConfiguration configuration) {
        instance = configuration;
    }

    /** The configuration given to start(); throws when the SDK was not started. */
    public static synchronized PellatroConfiguration getInstance() {
        if (instance == null) {
            throw new IllegalStateException("PellatroConfiguration.start() must be called first");
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    /** The map style, served with the API (nothing is drawn by the stand-in). */
    public String getStyleUrl() {
        return (serverUrl == null ? "" : serverUrl.replaceAll("/+$", "")) + "/v1/style";
    }

    public static class Builder {
        private final Context context;
        private final String apiKey;
        private String serverUrl = System.getProperty("pellatro.serverUrl");

        public Builder(Context context, String apiKey) {
            this.context = context.getApplicationContext();
            this.apiKey = apiKey;
        }

        public Builder serverUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public PellatroConfiguration build() {
            return new PellatroConfiguration(this);
        }
    }
}
