// Stand-in for the Batch push and marketing SDK (com.batch.android), which the registry does not
// serve: the SDK's configuration.
package com.batch.android

class Config(val apiKey: String) {
    var canUseAdvertisingID = false
        private set

    fun setCanUseAdvertisingID(canUse: Boolean): Config = apply { canUseAdvertisingID = canUse }
}
