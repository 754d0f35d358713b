// Stand-in for the Batch push and marketing SDK (com.batch.android), which the registry does not
// serve: an in-app message of a Batch campaign.
package com.batch.android

class BatchMessage internal constructor(val title: String?, val body: String)
