// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud.sfmcsdk), which
// the registry does not serve: the contact's identity, as the SDK-wide one and as the push
// module's one. Both write to the push module's registration.
package com.salesforce.marketingcloud.sfmcsdk

import com.salesforce.marketingcloud.registration.RegistrationManager

class Identity internal constructor(private val registrationManager: () -> RegistrationManager?) {
    fun setProfileAttribute(key: String, value: String) {
        registrationManager()?.setAttribute(key, value)
    }

    fun setProfileId(profileId: String) {
        registrationManager()?.setContactKey(profileId)
    }
}

class ModuleIdentity internal constructor(private val registrationManager: RegistrationManager) {
    fun setProfileId(profileId: String) {
        registrationManager.setContactKey(profileId)
    }
}
