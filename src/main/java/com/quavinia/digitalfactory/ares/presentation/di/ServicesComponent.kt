/*
 * Holds member-injection methods for services, reached through Service.injector, which returns
 * null when the application does not implement AppComponent; each overload fills that service's
 * @Inject members.
 */
package com.quavinia.digitalfactory.ares.presentation.di

import com.quavinia.digitalfactory.ares.presentation.common.tools.nao.LocationServiceManager
import com.quavinia.digitalfactory.ares.presentation.common.tools.pushReceiver.NotificationInstanceIdService
import com.quavinia.digitalfactory.ares.presentation.common.tools.pushReceiver.PushReceiverIntentService

import dagger.Subcomponent

@Subcomponent
interface ServicesComponent {

    fun inject(service: LocationServiceManager)

    // notifications

    fun inject(service: NotificationInstanceIdService)

    fun inject(service: PushReceiverIntentService)
}
