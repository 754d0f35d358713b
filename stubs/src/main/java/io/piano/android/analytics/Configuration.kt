// Stand-in for the Piano analytics SDK (io.piano.android.analytics), which the registry does not
// serve: the collect domain and site the events are meant for.
package io.piano.android.analytics

class Configuration private constructor(val collectDomain: String, val site: Int) {
    class Builder(var collectDomain: String, var site: Int) {
        fun build(): Configuration = Configuration(collectDomain, site)
    }
}
