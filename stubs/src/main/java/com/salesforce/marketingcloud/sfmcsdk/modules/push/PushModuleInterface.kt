// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud.sfmcsdk.modules
// .push), which the registry does not serve: the push module and the parts of it the apps reach.
package com.salesforce.marketingcloud.sfmcsdk.modules.push

import android.content.Context
import android.content.SharedPreferences
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.messages.iam.InAppMessageManager
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.registration.RegistrationManager
import com.salesforce.marketingcloud.sfmcsdk.ModuleIdentity

class PushModuleInterface internal constructor(
    context: Context,
    config: MarketingCloudConfig,
    preferences: SharedPreferences,
) {
    val registrationManager = RegistrationManager(preferences, config.delayRegistrationUntilContactKeyIsSet)
    val pushMessageManager = PushMessageManager(context, config, registrationManager)
    val inAppMessageManager = InAppMessageManager()
    val moduleIdentity = ModuleIdentity(registrationManager)
}
