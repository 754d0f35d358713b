// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// Gives the API of the started configuration.
package io.pellatro.mapwizesdk.api;

import io.pellatro.mapwizesdk.core.PellatroConfiguration;

public final class PellatroApiFactory {
    private static PellatroApi api;
    private static PellatroConfiguration apiConfiguration;

    private PellatroApiFactory() {
    }

    public static synchronized PellatroApi getApi() {
        PellatroConfiguration configuration = PellatroConfiguration.getInstance();
        if (api == null || apiConfiguration != configuration) {
            api = new PellatroApi(configuration);
            apiConfiguration = configuration;
        }
        return api;
    }
}
