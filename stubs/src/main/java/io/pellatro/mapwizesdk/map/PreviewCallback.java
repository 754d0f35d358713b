// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// Receives the full object behind a preview.
package io.pellatro.mapwizesdk.map;

public interface PreviewCallback<T> {
    void getObjectAsync(T object);

    void error(Throwable throwable);
}
