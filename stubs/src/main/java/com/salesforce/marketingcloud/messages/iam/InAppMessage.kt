// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud.messages.iam),
// which the registry does not serve: an in-app message.
package com.salesforce.marketingcloud.messages.iam

class InAppMessage(private val id: String) {
    fun id(): String = id
}
