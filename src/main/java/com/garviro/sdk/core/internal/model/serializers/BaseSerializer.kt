/*
 * Gives subclasses a shared protected JSON converter taken from ServiceFactory.
 */
package com.garviro.sdk.core.internal.model.serializers

import com.garviro.sdk.core.model.ServiceFactory

open class BaseSerializer {
    protected val json = ServiceFactory.jsonConverter
}
