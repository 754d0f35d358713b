package com.quavinia.digitalfactory.ares.data.stationDetails

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class EnseigneEntity: RealmObject() {

    /**
     * Saving with an existing id replaces that row. A null id counts as one key value.
     */
    @PrimaryKey
    var id: String? = null

    /**
     * Get has enseigne title
     * @return enseigne title
     */
    var title: String? = null

    /**
     * Get has enseigne localization
     * @return enseigne localization
     */
    var localization: String? = null

    /**
     * Get has creation Date
     * @return enseigne creation date
     */
    var creationDate: String? = null

    /**
     * Get has enseigne description
     * @return enseigne description
     */
    var description: String? = null

    /**
     * This list is nullable, unlike DepartmentEntity.holidays, so check it before adding logos.
     */
    var logo: RealmList<LogoEntity>? = null

}
