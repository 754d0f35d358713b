// Stand-in for the Piano analytics SDK (io.piano.android.analytics.model), which the registry
// does not serve: the name of an event property.
package io.piano.android.analytics.model

data class PropertyName(val key: String)
