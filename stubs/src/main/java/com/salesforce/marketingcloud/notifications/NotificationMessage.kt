// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud.notifications),
// which the registry does not serve: the content of one Marketing Cloud push.
package com.salesforce.marketingcloud.notifications

class NotificationMessage(
    private val id: String,
    private val title: String?,
    private val alert: String,
    private val url: String?,
) {
    fun id(): String = id
    fun title(): String? = title
    fun alert(): String = alert
    fun url(): String? = url
}
