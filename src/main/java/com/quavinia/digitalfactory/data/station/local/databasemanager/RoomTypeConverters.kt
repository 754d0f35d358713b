/*
 * Turns the transporter and presentation objects held in station rows into JSON text and back with
 * Gson, so Room can keep each one in a single TEXT column. Each type has a pair of inverse
 * converters. Because the class is marked @ProvidedTypeConverter, Room does not create it: the
 * database builder must be given an instance.
 */
package com.quavinia.digitalfactory.data.station.local.databasemanager

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.quavinia.digitalfactory.data.station.local.station.PresentationEntity
import com.quavinia.digitalfactory.data.station.local.station.TransporterEntity
import com.quavinia.digitalfactory.data.station.local.station.TransporterList

@ProvidedTypeConverter
class RoomTypeConverters {
    //Transporter
    @TypeConverter
    fun convertInvoiceListToJSONString(transporter: TransporterEntity): String {
        return Gson().toJson(transporter)
    }
    @TypeConverter
    fun convertJSONStringToInvoiceList(jsonString: String): TransporterEntity {
        // Gson fills fields by reflection from the JSON keys, so renaming a property of
        // TransporterEntity drops that value in rows already stored.
        return Gson().fromJson(jsonString, TransporterEntity::class.java)
    }

    //TransporterList
    @TypeConverter
    fun convertInvoiceListToJSONStringT(transporterList: TransporterList): String {
        // Room uses this pair for any column typed TransporterList, such as the station's
        // transporterList.
        return Gson().toJson(transporterList)
    }

    @TypeConverter
    fun convertJSONStringToInvoiceListT(jsonString: String): TransporterList {
        return Gson().fromJson(jsonString, TransporterList::class.java)
    }

    //PresentationEntity
    @TypeConverter
    fun fromPresentationEntity(presentation: PresentationEntity): String {
        return Gson().toJson(presentation)
    }

    /**
     * Like the other readers, this reads back only what its matching writer above produced.
     */
    @TypeConverter
    fun toPresentationEntity(jsonString: String): PresentationEntity {
        return Gson().fromJson(jsonString, PresentationEntity::class.java)
    }
}
