// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// Follows a navigation; shouldRecomputeNavigation says whether the route must be computed again.
package io.pellatro.mapwizesdk.map;

public interface OnNavigationUpdateListener {
    void navigationWillStart();

    void navigationDidStart();

    void navigationDidFail(Throwable throwable);

    boolean shouldRecomputeNavigation(NavigationInfo navigationInfo);
}
