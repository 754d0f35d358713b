/*
 * Upgrades an existing Realm database schema step by step from the version it was stored with. The
 * single migrate method runs a chain of if blocks in ascending order. Each block matches the
 * current value of a local version counter, changes the schema through the DynamicRealm, then
 * raises the counter so that the next block matches. A database at version 1 or 2 therefore passes
 * through every block, while one at version 5 runs only the blocks for 5, 6 and 7. Classes are
 * addressed by string names, which must match the entity classes registered in RealmDataModule.
 */
package com.quavinia.digitalfactory.ares.data

import android.content.Context
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration
import java.util.Date

/**
 * Realm invokes migrate with the on-disk schema version as oldVersion. When it returns, the schema
 * must match the current entity classes, or opening the database fails with a schema mismatch.
 */
class RealmMigrations(val context: Context) : RealmMigration {

    /**
     * See [RealmMigration.migrate] in the javadoc to have more explanations on how to write migration scenarios
     */
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // Shadows the parameter with a mutable copy so each block can advance it and hand off to
        // the next block in the same call. For example, 4 becomes 5 after the LogoEntity and
        // EnseigneEntity step, which makes the version 5 block match next.
        var oldVersion = oldVersion
        // Every step goes through this one dynamic schema, so classes created in an earlier block
        // can be looked up by name with get in a later block during the same pass.
        val schema = realm.schema
        // Versions 1 and 2 share one step that builds most of the schema at once. Apart from two
        // fields added to FavoriteStationEntity, it only creates classes, so it relies on none of
        // them existing yet, because create fails for a class name already in the schema.
        if (oldVersion == 1L || oldVersion == 2L) {
            // The ?. chain skips the field additions, instead of throwing, when
            // FavoriteStationEntity is absent. Boolean::class.javaPrimitiveType maps to primitive
            // boolean, which Realm stores as a required field.
            schema["FavoriteStationEntity"]?.addField("isMomentsAvailable", Boolean::class.javaPrimitiveType)?.addField("isPreOrderAvailable", Boolean::class.javaPrimitiveType)

            // DepartmentEntity
            val bankHolidaysEntitySchema = schema.create("BankHolidaysEntity")?.addField("numeroMois", Int::class.javaPrimitiveType)
                    ?.addField("numeroJour", Int::class.javaPrimitiveType)
                    ?.addField("nom", String::class.java)
                    ?.addField("dateJourFerieExceptionnel", Date::class.java)
                    ?.addField("nbJourPaques", Int::class.javaPrimitiveType)
            // DepartmentEntity holds a list of the BankHolidaysEntity class created just above, so
            // that class must exist first. The same create-before-reference order holds for every
            // class below that links to another.
            val departmentEntity = schema.create("DepartmentEntity")?.addField("id", String::class.java)
                    ?.addField("nom", String::class.java)
                    ?.addRealmListField("holidays", bankHolidaysEntitySchema!!)

            val imagePoiEntity = schema.create("ImagesPoiEntity")?.addField("imageUrl", String::class.java)
                    ?.addField("Legende", String::class.java)
                    ?.addField("copyright", String::class.java)
                    ?.addField("typeImage", String::class.java)
                    ?.addField("isPrincipal", Boolean::class.javaPrimitiveType)

            val informationStatusEntity = schema.create("InformationStatusEntity")?.addField("trainStatus", String::class.java)
                    ?.addField("trainSubStatus", String::class.java)
                    ?.addField("eventLevel", String::class.java)
                    ?.addField("delay", Int::class.javaPrimitiveType)

            val trafficEntity = schema.create("TrafficEntity")?.addField("origin", String::class.java)
                    ?.addField("destination", String::class.java)
                    ?.addField("oldDestination", String::class.java)
                    ?.addField("oldOrigin", String::class.java)
                    ?.addField("eventStatus", String::class.java)
                    ?.addField("eventLevel", String::class.java)

            val trainShortTermsInfoEntity = schema.create("TrainShortTermsInfoEntity")?.addField("description", String::class.java)
                    ?.addField("source", String::class.java)
                    ?.addField("category", String::class.java)
                    ?.addField("startDate", String::class.java)
                    ?.addField("endDate", String::class.java)

            val platformEntity = schema.create("PlatformEntity")?.addField("track", String::class.java)
                    ?.addField("isTrackActive", Boolean::class.javaPrimitiveType)
                    ?.setRequired("isTrackActive", false)
                    ?.addField("trackGroupTitle", String::class.java)
                    ?.addField("trackGroupValue", String::class.java)

            // PivEntity links to InformationStatusEntity, PlatformEntity and TrafficEntity as
            // single objects and to TrainShortTermsInfoEntity as a list, so all four are built
            // above it. TrackedTrainEntity later links to this schema in turn.
            val pivEntity = schema.create("PivEntity")
                    ?.addField("direction", String::class.java)
                    ?.addField("trainNumber", String::class.java)
                    ?.addField("scheduledTime", String::class.java)
                    ?.addField("actualTime", String::class.java)
                    ?.addField("trainType", String::class.java)
                    ?.addField("trainMode", String::class.java)
                    ?.addRealmObjectField("informationStatus", informationStatusEntity!!)
                    ?.addRealmObjectField("platform", platformEntity)
                    ?.addRealmObjectField("traffic", trafficEntity)
                    ?.addField("trafficDetailsUrl", String::class.java)
                    ?.addField("statusModification", String::class.java)
                    ?.addRealmListField("trainShortTermsInfo", trainShortTermsInfoEntity!!)

            val poiAccessibilityEntity = schema.create("PoiAccessibilityEntity")?.addField("categorieId", String::class.java)?.addField("nom", String::class.java)


            val openingTimePoiEntity = schema.create("OpeningTimePoiEntity")?.addField("startHour", String::class.java)
                    ?.addField("endHour", String::class.java)
                    ?.addField("nbDayWeek", Int::class.javaPrimitiveType)
                    ?.addField("isHoliday", Boolean::class.javaPrimitiveType)

            val openingTimesEntity = schema.create("OpeningTimesEntity")?.addField("openingTimes", String::class.java)
                    ?.addField("nbDayWeek", Int::class.javaPrimitiveType)
                    ?.addField("isHoliday", Boolean::class.javaPrimitiveType)

            // Declares id as the primary key right after adding it, so each stored point of
            // interest needs a distinct id. The four list fields point at the schemas built just
            // above.
            val pointInteretEntity = schema.create("PointInteretEntity")?.addField("id", String::class.java)
                    ?.addPrimaryKey("id")
                    ?.addField("localisationPrincipal", String::class.java)
                    ?.addField("nom", String::class.java)
                    ?.addField("telephone", String::class.java)
                    ?.addField("description", String::class.java)
                    ?.addField("prestataire", String::class.java)
                    ?.addField("latitude", Double::class.javaPrimitiveType)
                    ?.addField("longitude", Double::class.javaPrimitiveType)
                    ?.addField("categoryId", String::class.java)
                    ?.addField("categoryParentId", String::class.java)
                    ?.addRealmListField("images", imagePoiEntity)
                    ?.addRealmListField("openingTimesPoi", openingTimePoiEntity)
                    ?.addRealmListField("openingTime", openingTimesEntity)
                    ?.addRealmListField("poiAccessibility", poiAccessibilityEntity)
                    ?.addField("groupName", String::class.java)
                    ?.addField("isGoogleIndoor", Boolean::class.javaPrimitiveType)
                    ?.addField("categoryName", String::class.java)
                    ?.addField("uic", String::class.java)

            // Unlike the other classes, MomentEntity sets its primary key through
            // FieldAttribute.PRIMARY_KEY when the field is added, and it chains without ?. here.
            // poiList is a list of plain strings rather than links to PointInteretEntity objects.
            val momentEntitySchema = schema.create("MomentEntity").addField("id", Int::class.javaPrimitiveType, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String::class.java)
                    .addField("description", String::class.java)
                    .addField("momentImageUrl", String::class.java)
                    .addField("isGrouped", Boolean::class.javaPrimitiveType)
                    .addRealmListField("poiList", String::class.java)

            // StationDetailsEntity ties the earlier classes together: lists of points of interest
            // and moments plus one department link, keyed by uic. It comes after them because
            // every schema it links to must already exist.
            schema.create("StationDetailsEntity")?.addField("uic", String::class.java)
                    ?.addPrimaryKey("uic")
                    ?.addField("nom", String::class.java)
                    ?.addField("adresse", String::class.java)
                    ?.addField("codePostal", String::class.java)
                    ?.addField("ville", String::class.java)
                    ?.addField("telephone", String::class.java)
                    ?.addField("latitude", String::class.java)
                    ?.addField("longitude", String::class.java)
                    ?.addField("isGoogleIndoor", Boolean::class.javaPrimitiveType)
                    ?.addField("numeroDepartement", String::class.java)
                    ?.addRealmListField("pointInteret", pointInteretEntity)
                    ?.addRealmListField("moments", momentEntitySchema)
                    ?.addRealmObjectField("departement", departmentEntity)

            // StationEntity makes its key and name required. Latitude and longitude are made
            // nullable, so a station without coordinates stores null, and deliveryPoints is a
            // nullable list of integers.
            schema.create("StationEntity")?.addField("uic", String::class.java)
                    ?.addPrimaryKey("uic")
                    ?.setRequired("uic", true)
                    ?.addField("name", String::class.java)
                    ?.setRequired("name", true)
                    ?.addField("latitude", Double::class.javaPrimitiveType)
                    ?.setNullable("latitude", true)
                    ?.addField("longitude", Double::class.javaPrimitiveType)
                    ?.setNullable("longitude", true)
                    ?.addField("imageUrl", String::class.java)
                    ?.addField("isMapAvailable", Boolean::class.javaPrimitiveType)
                    ?.addField("isMomentsAvailable", Boolean::class.javaPrimitiveType)
                    ?.addField("isPreOrderAvailable", Boolean::class.javaPrimitiveType)
                    ?.addRealmListField("deliveryPoints", Int::class.javaPrimitiveType)
                    ?.setNullable("deliveryPoints", true)

            // StreamVersionEntity keys one md5 string per stream name. Both fields are required,
            // so neither can hold null.
            schema.create("StreamVersionEntity")?.addField("stream", String::class.java)
                    ?.addField("md5", String::class.java)
                    ?.addIndex("stream")
                    ?.addPrimaryKey("stream")
                    ?.setRequired("stream", true)
                    ?.setRequired("md5", true)

            // TrackedTrainEntity is keyed by trainNumber, so each train number has at most one
            // row. It reuses the PivEntity schema created above for its pivEntity link.
            schema.create("TrackedTrainEntity")?.addField("trainNumber", String::class.java)
                    ?.addIndex("trainNumber")
                    ?.addPrimaryKey("trainNumber")
                    ?.setRequired("trainNumber", true)
                    ?.addField("uic", String::class.java)
                    ?.setRequired("uic", true)
                    ?.addRealmObjectField("pivEntity", pivEntity)
                    ?.addField("isArrival", Boolean::class.javaPrimitiveType)

            // Sets the counter straight to 3 because this one block covers both starting versions.
            // A plain increment would turn 1 into 2, and the version 3 block below would then
            // never match.
            oldVersion = 3L
        }
        // From here on, each block handles exactly one version and then raises the counter, so the
        // blocks must stay in ascending order. Moving one below a later block would mean its
        // version check is passed before the counter reaches it.
        if (oldVersion == 3L) {
            val pivEntityScheme = schema.get("PivEntity")
            pivEntityScheme?.addField("trainLine", String::class.java)?.addField("missionCode", String::class.java)
            oldVersion++
        }

        // EnseigneEntity holds a list of LogoEntity, so LogoEntity is created first. Its
        // estPrincipale boolean is made nullable with setRequired false.
        if (oldVersion == 4L) {
            val logoEntity = schema.create("LogoEntity")
                    ?.addField("imageUrl", String::class.java)
                    ?.addField("legende", String::class.java)
                    ?.addField("copyright", String::class.java)
                    ?.addField("typeImage", String::class.java)
                    ?.addField("estPrincipale", Boolean::class.javaPrimitiveType)
                    ?.setRequired("estPrincipale", false)

            val enseigneEntity = schema.create("EnseigneEntity")
                    ?.addField("id", String::class.java)
                    ?.addPrimaryKey("id")
                    ?.addField("title", String::class.java)
                    ?.addField("localization", String::class.java)
                    ?.addField("creationDate", String::class.java)
                    ?.addField("description", String::class.java)
                    ?.addRealmListField("logo", logoEntity)

            // Links the new class into existing points of interest as an optional single object.
            // Rows already stored start with a null enseigne.
            schema.get("PointInteretEntity")?.addRealmObjectField("enseigne", enseigneEntity)
            oldVersion++

        }

        // Adds only a nullable string field, so existing MomentEntity rows read null for
        // categoryGroupName.
        if (oldVersion == 5L) {
            schema.get("MomentEntity")?.addField("categoryGroupName", String::class.java)
            oldVersion++
        }

        // This block does not raise the counter, so the next check still matches 6 and both run in
        // the same pass. A version 6 database gains appLink and NotificationTagEntity before
        // moving to 7.
        if (oldVersion == 6L) {
            schema.get("EnseigneEntity")?.addField("appLink", String::class.java)
        }

        // NotificationTagEntity is keyed by its dateTime string, so at most one row exists per
        // dateTime value.
        if (oldVersion == 6L) {
            schema.create("NotificationTagEntity")
                    ?.addField("dateTime", String::class.java)
                    ?.addPrimaryKey("dateTime")
                    ?.addField("tag", String::class.java)
            oldVersion++
        }

        // Adds isGP as a primitive boolean, which existing rows read as false. Any later step must
        // raise the counter here first, or its version 8 check would never match.
        if (oldVersion == 7L) {
            schema.get("StationDetailsEntity")?.addField("isGP", Boolean::class.javaPrimitiveType)
        }
    }
}
