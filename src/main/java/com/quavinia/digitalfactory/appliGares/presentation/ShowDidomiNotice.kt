/*
 * Forces the Didomi consent notice to appear over the given activity.
 */
package com.quavinia.digitalfactory.appliGares.presentation

import io.didomi.sdk.Didomi

class ShowDidomiNotice(private val activity: HomeActivity): () -> Unit {
    override fun invoke() {
        Didomi.getInstance().forceShowNotice(activity)
    }
}
