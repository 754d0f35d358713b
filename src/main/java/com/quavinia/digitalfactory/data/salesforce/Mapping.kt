/*
 * Converts a domain SalesForceEvent into the Gson Event model field by field, with the domain file
 * property feeding fichier.
 */
package com.quavinia.digitalfactory.data.salesforce

import com.quavinia.digitalfactory.domain.salesforce.SalesForceEvent

fun SalesForceEvent.toJson(): Event {
    return Event(
        applicationID = applicationID,
        codeUIC = codeUIC,
        redirection = redirection,
        eventName = eventName,
        deviceID = deviceID,
        contactId = contactId,
        fichier = file,
        card = card,
        poi = poi,
    )
}
