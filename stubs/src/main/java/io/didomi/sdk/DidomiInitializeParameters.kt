// Stand-in for the Didomi consent SDK (io.didomi.sdk), which the registry does not serve: the
// initialization parameters, in the positional order the apps pass them.
package io.didomi.sdk

class DidomiInitializeParameters(
    val apiKey: String,
    val localConfigurationPath: String? = null,
    val remoteConfigurationUrl: String? = null,
    val providerId: String? = null,
    val disableDidomiRemoteConfig: Boolean = true,
    val languageCode: String? = null,
    val noticeId: String? = null,
)
