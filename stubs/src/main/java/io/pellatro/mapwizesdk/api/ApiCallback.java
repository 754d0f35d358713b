// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// Result of an API call.
package io.pellatro.mapwizesdk.api;

public interface ApiCallback<T> {
    void onSuccess(T object);

    void onFailure(Throwable throwable);
}
