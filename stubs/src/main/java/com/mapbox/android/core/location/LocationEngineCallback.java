// Stand-in for the Mapbox Android core library (com.mapbox.android.core), which the registry does not serve with the legacy map SDK.
package com.mapbox.android.core.location;

public interface LocationEngineCallback<T> {
    void onSuccess(T result);

    void onFailure(Exception exception);
}
