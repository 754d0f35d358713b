/*
 * Converts a domain JopEvent into its UI model by copying each text field across unchanged;
 * agendaDate is not passed, so the result keeps the default empty AgendaDate.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.jopEvent

import com.quavinia.digitalfactory.domain.stationdetails.JopEvent

fun JopEvent.toJopEventUi(): JopEventUi {
    return JopEventUi(
        title = this.title,
        tag = this.tag,
        imageUrl = this.imageUrl,
        imageAuthor = this.imageAuthor,
        description = this.description,
        imageDescription = this.imageDescription,
        eventUrl = this.eventUrl,
        picto = this.picto
    )
}
