// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), which the registry does
// not serve: the fetch settings.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(
    val minimumFetchIntervalInSeconds: Long,
    val fetchTimeoutInSeconds: Long,
) {
    class Builder {
        private var minimumFetchIntervalInSeconds = 12 * 60 * 60L
        private var fetchTimeoutInSeconds = 60L

        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder = apply {
            require(seconds >= 0) { "Minimum interval between fetches must be at least 0 seconds" }
            minimumFetchIntervalInSeconds = seconds
        }

        fun setFetchTimeoutInSeconds(seconds: Long): Builder = apply {
            require(seconds >= 0) { "Fetch timeout must be at least 0 seconds" }
            fetchTimeoutInSeconds = seconds
        }

        fun build(): FirebaseRemoteConfigSettings =
            FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds, fetchTimeoutInSeconds)
    }
}
