// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud.registration),
// which the registry does not serve: what the device registers with Marketing Cloud.
package com.salesforce.marketingcloud.registration

data class Registration(
    val deviceId: String,
    val contactKey: String?,
    val systemToken: String?,
    val attributes: Map<String, String>,
)
