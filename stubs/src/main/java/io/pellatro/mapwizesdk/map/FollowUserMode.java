// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// How the camera follows the user's position.
package io.pellatro.mapwizesdk.map;

public enum FollowUserMode {
    NONE,
    FOLLOW_USER,
    FOLLOW_USER_AND_HEADING
}
