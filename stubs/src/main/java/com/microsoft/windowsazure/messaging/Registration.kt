// Stand-in for Azure Notification Hubs' legacy Android SDK (com.microsoft.windowsazure.messaging),
// which the registry does not serve: one registration of a device handle with its tags.
package com.microsoft.windowsazure.messaging

class Registration(val registrationId: String, val pnsHandle: String, val tags: Set<String>)
