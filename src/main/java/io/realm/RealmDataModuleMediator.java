/*
 * Maps each of 22 model classes to its per-class proxy class and forwards schema, object-creation,
 * copy, insert, JSON and detach requests to that proxy's static method of the same name. The class
 * set, the schema-info map and every if/else chain list the same 22 classes in one fixed order,
 * and a class that falls through a chain gets the exception built by
 * getMissingProxyClassException. Methods that take a Class run checkClass on it first. Methods
 * that take an object read the class from the object instead, taking the superclass for a proxy
 * instance; createDetachedCopy always takes the superclass. newInstance alone touches shared
 * state, the per-thread object context, which it fills and then clears.
 */
package io.realm;

import android.util.JsonReader;

import com.quavinia.digitalfactory.ares.data.favorites.FavoriteStationEntity;
import com.quavinia.digitalfactory.ares.data.notficationHub.NotificationTagEntity;
import com.quavinia.digitalfactory.ares.data.piv.InformationStatusEntity;
import com.quavinia.digitalfactory.ares.data.piv.PivEntity;
import com.quavinia.digitalfactory.ares.data.piv.PlatformEntity;
import com.quavinia.digitalfactory.ares.data.piv.TrafficEntity;
import com.quavinia.digitalfactory.ares.data.piv.TrainShortTermsInfoEntity;
import com.quavinia.digitalfactory.ares.data.startup.StreamVersionEntity;
import com.quavinia.digitalfactory.ares.data.station.StationEntity;
import com.quavinia.digitalfactory.ares.data.stationDetails.BankHolidaysEntity;
import com.quavinia.digitalfactory.ares.data.stationDetails.DepartmentEntity;
import com.quavinia.digitalfactory.ares.data.stationDetails.EnseigneEntity;
import com.quavinia.digitalfactory.ares.data.stationDetails.ImagesPoiEntity;
import com.quavinia.digitalfactory.ares.data.stationDetails.LogoEntity;
import com.quavinia.digitalfactory.ares.data.stationDetails.MomentEntity;
import com.quavinia.digitalfactory.ares.data.stationDetails.OpeningTimePoiEntity;
import com.quavinia.digitalfactory.ares.data.stationDetails.OpeningTimesEntity;
import com.quavinia.digitalfactory.ares.data.stationDetails.PoiAccessibilityEntity;
import com.quavinia.digitalfactory.ares.data.stationDetails.PointInteretEntity;
import com.quavinia.digitalfactory.ares.data.stationDetails.StationDetailsEntity;
import com.quavinia.digitalfactory.ares.data.trackedStationNotification.TrackedStationEntity;
import com.quavinia.digitalfactory.ares.data.trackedTrain.TrackedTrainEntity;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marks this mediator as a Realm module. The classes it serves are the 22 listed in MODEL_CLASSES,
 * and each dispatch chain below handles those same classes.
 */
@RealmModule
class RealmDataModuleMediator extends RealmProxyMediator {

    /**
     * Holds the model classes this mediator can route. It is built once in the static block below
     * and, being final, never replaced afterwards.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 22 matches the number of add calls below. A HashSet asked for 22
        // rounds its table up to 32 buckets, with a resize threshold of 24 at the default 0.75
        // load factor, so all 22 entries fit without a rehash.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(22);
        // Add order affects neither lookups nor iteration, since a HashSet iterates in bucket
        // order. A class added here without a matching branch in each chain below would show up in
        // getModelClasses, yet every dispatch for it would still fall through to the missing-proxy
        // exception.
        modelClasses.add(LogoEntity.class);
        modelClasses.add(TrainShortTermsInfoEntity.class);
        modelClasses.add(MomentEntity.class);
        modelClasses.add(NotificationTagEntity.class);
        modelClasses.add(OpeningTimePoiEntity.class);
        modelClasses.add(StreamVersionEntity.class);
        modelClasses.add(PointInteretEntity.class);
        modelClasses.add(PivEntity.class);
        modelClasses.add(DepartmentEntity.class);
        modelClasses.add(OpeningTimesEntity.class);
        modelClasses.add(ImagesPoiEntity.class);
        modelClasses.add(StationEntity.class);
        modelClasses.add(BankHolidaysEntity.class);
        modelClasses.add(TrackedStationEntity.class);
        modelClasses.add(TrafficEntity.class);
        modelClasses.add(FavoriteStationEntity.class);
        modelClasses.add(TrackedTrainEntity.class);
        modelClasses.add(InformationStatusEntity.class);
        modelClasses.add(PoiAccessibilityEntity.class);
        modelClasses.add(PlatformEntity.class);
        modelClasses.add(EnseigneEntity.class);
        modelClasses.add(StationDetailsEntity.class);
        // Wrapping the set in an unmodifiable view makes add or remove on the published set throw
        // UnsupportedOperationException. The local modelClasses reference goes out of scope here,
        // so no code keeps a writable handle to the underlying HashSet.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds the expected schema description for every model class by asking each proxy for its
     * OsObjectSchemaInfo. The keys are the model classes themselves, not the proxy classes, so
     * lookups use the same Class objects as MODEL_CLASSES.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A capacity of 22 again fits the 22 puts below without resizing (32 buckets, threshold
        // 24). A new map is allocated on every call, so a caller may modify the result without
        // affecting later calls.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(22);
        // Each proxy's static getExpectedObjectSchemaInfo supplies that class's description. This
        // method keeps no copy of the values, so every call asks all 22 proxies again.
        infoMap.put(LogoEntity.class, com_quavinia_digitalfactory_ares_data_stationDetails_LogoEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TrainShortTermsInfoEntity.class, com_quavinia_digitalfactory_ares_data_piv_TrainShortTermsInfoEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MomentEntity.class, com_quavinia_digitalfactory_ares_data_stationDetails_MomentEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NotificationTagEntity.class, com_quavinia_digitalfactory_ares_data_notficationHub_NotificationTagEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OpeningTimePoiEntity.class, com_quavinia_digitalfactory_ares_data_stationDetails_OpeningTimePoiEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(StreamVersionEntity.class, com_quavinia_digitalfactory_ares_data_startup_StreamVersionEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PointInteretEntity.class, com_quavinia_digitalfactory_ares_data_stationDetails_PointInteretEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PivEntity.class, com_quavinia_digitalfactory_ares_data_piv_PivEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(DepartmentEntity.class, com_quavinia_digitalfactory_ares_data_stationDetails_DepartmentEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OpeningTimesEntity.class, com_quavinia_digitalfactory_ares_data_stationDetails_OpeningTimesEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ImagesPoiEntity.class, com_quavinia_digitalfactory_ares_data_stationDetails_ImagesPoiEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(StationEntity.class, com_quavinia_digitalfactory_ares_data_station_StationEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BankHolidaysEntity.class, com_quavinia_digitalfactory_ares_data_stationDetails_BankHolidaysEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TrackedStationEntity.class, com_quavinia_digitalfactory_ares_data_trackedStationNotification_TrackedStationEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TrafficEntity.class, com_quavinia_digitalfactory_ares_data_piv_TrafficEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FavoriteStationEntity.class, com_quavinia_digitalfactory_ares_data_favorites_FavoriteStationEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TrackedTrainEntity.class, com_quavinia_digitalfactory_ares_data_trackedTrain_TrackedTrainEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(InformationStatusEntity.class, com_quavinia_digitalfactory_ares_data_piv_InformationStatusEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PoiAccessibilityEntity.class, com_quavinia_digitalfactory_ares_data_stationDetails_PoiAccessibilityEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PlatformEntity.class, com_quavinia_digitalfactory_ares_data_piv_PlatformEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(EnseigneEntity.class, com_quavinia_digitalfactory_ares_data_stationDetails_EnseigneEntityRealmProxy.getExpectedObjectSchemaInfo());
        // This final put completes the 22 keys. HashMap keys are unique, so a class put twice
        // would keep only its later value and leave the map with fewer than 22 entries.
        infoMap.put(StationDetailsEntity.class, com_quavinia_digitalfactory_ares_data_stationDetails_StationDetailsEntityRealmProxy.getExpectedObjectSchemaInfo());
        // Returns the freshly built, writable map directly rather than an unmodifiable view,
        // unlike the shared set behind getModelClasses.
        return infoMap;
    }

    /**
     * Creates the column-index holder for one model class by delegating to that proxy's static
     * createColumnInfo with the given schema info. copyOrUpdate further down casts the schema's
     * column info for a class to that proxy's own ColumnInfo subtype, so the branch here and the
     * branch there for the same class name the same proxy.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs the base mediator's argument check before the chain. The chain itself calls equals
        // on clazz, so a null that got past the check would raise NullPointerException at the
        // first comparison.
        checkClass(clazz);

        // Class.equals is identity, so only the exact model class matches. A subclass, or a proxy
        // class passed as clazz, matches no branch and reaches the final throw.
        if (clazz.equals(LogoEntity.class)) {
            return com_quavinia_digitalfactory_ares_data_stationDetails_LogoEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TrainShortTermsInfoEntity.class)) {
            return com_quavinia_digitalfactory_ares_data_piv_TrainShortTermsInfoEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MomentEntity.class)) {
            return com_quavinia_digitalfactory_ares_data_stationDetails_MomentEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(NotificationTagEntity.class)) {
            return com_quavinia_digitalfactory_ares_data_notficationHub_NotificationTagEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OpeningTimePoiEntity.class)) {
            return com_quavinia_digitalfactory_ares_data_stationDetails_OpeningTimePoiEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(StreamVersionEntity.class)) {
            return com_quavinia_digitalfactory_ares_data_startup_StreamVersionEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PointInteretEntity.class)) {
            return com_quavinia_digitalfactory_ares_data_stationDetails_PointInteretEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PivEntity.class)) {
            return com_quavinia_digitalfactory_ares_data_piv_PivEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DepartmentEntity.class)) {
            return com_quavinia_digitalfactory_ares_data_stationDetails_DepartmentEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OpeningTimesEntity.class)) {
            return com_quavinia_digitalfactory_ares_data_stationDetails_OpeningTimesEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ImagesPoiEntity.class)) {
            return com_quavinia_digitalfactory_ares_data_stationDetails_ImagesPoiEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(StationEntity.class)) {
            return com_quavinia_digitalfactory_ares_data_station_StationEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BankHolidaysEntity.class)) {
            return com_quavinia_digitalfactory_ares_data_stationDetails_BankHolidaysEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TrackedStationEntity.class)) {
            return com_quavinia_digitalfactory_ares_data_trackedStationNotification_TrackedStationEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TrafficEntity.class)) {
            return com_quavinia_digitalfactory_ares_data_piv_TrafficEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FavoriteStationEntity.class)) {
            return com_quavinia_digitalfactory_ares_data_favorites_FavoriteStationEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TrackedTrainEntity.class)) {
            return com_quavinia_digitalfactory_ares_data_trackedTrain_TrackedTrainEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(InformationStatusEntity.class)) {
            return com_quavinia_digitalfactory_ares_data_piv_InformationStatusEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PoiAccessibilityEntity.class)) {
            return com_quavinia_digitalfactory_ares_data_stationDetails_PoiAccessibilityEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PlatformEntity.class)) {
            return com_quavinia_digitalfactory_ares_data_piv_PlatformEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(EnseigneEntity.class)) {
            return com_quavinia_digitalfactory_ares_data_stationDetails_EnseigneEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(StationDetailsEntity.class)) {
            // Branches are tried top to bottom, so the cost grows with position. LogoEntity takes
            // 1 comparison, while StationDetailsEntity, the 22nd and last, takes 22 before its
            // proxy is called.
            return com_quavinia_digitalfactory_ares_data_stationDetails_StationDetailsEntityRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // The base helper supplies the exception object and this line throws it, so an
            // unlisted class never gets a null ColumnInfo back.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns a fixed name string for each model class. Each literal equals its class's simple
     * name, but it is written as a literal rather than a call to getSimpleName, so it does not
     * follow the runtime class name: renaming a model class leaves the returned string unchanged
     * until the literal is edited.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(LogoEntity.class)) {
            // Example: getSimpleClassNameImpl(LogoEntity.class) matches this first branch after
            // one comparison and returns "LogoEntity".
            return "LogoEntity";
        } else if (clazz.equals(TrainShortTermsInfoEntity.class)) {
            return "TrainShortTermsInfoEntity";
        } else if (clazz.equals(MomentEntity.class)) {
            return "MomentEntity";
        } else if (clazz.equals(NotificationTagEntity.class)) {
            return "NotificationTagEntity";
        } else if (clazz.equals(OpeningTimePoiEntity.class)) {
            return "OpeningTimePoiEntity";
        } else if (clazz.equals(StreamVersionEntity.class)) {
            return "StreamVersionEntity";
        } else if (clazz.equals(PointInteretEntity.class)) {
            return "PointInteretEntity";
        } else if (clazz.equals(PivEntity.class)) {
            return "PivEntity";
        } else if (clazz.equals(DepartmentEntity.class)) {
            return "DepartmentEntity";
        } else if (clazz.equals(OpeningTimesEntity.class)) {
            return "OpeningTimesEntity";
        } else if (clazz.equals(ImagesPoiEntity.class)) {
            return "ImagesPoiEntity";
        } else if (clazz.equals(StationEntity.class)) {
            return "StationEntity";
        } else if (clazz.equals(BankHolidaysEntity.class)) {
            return "BankHolidaysEntity";
        } else if (clazz.equals(TrackedStationEntity.class)) {
            return "TrackedStationEntity";
        } else if (clazz.equals(TrafficEntity.class)) {
            return "TrafficEntity";
        } else if (clazz.equals(FavoriteStationEntity.class)) {
            return "FavoriteStationEntity";
        } else if (clazz.equals(TrackedTrainEntity.class)) {
            return "TrackedTrainEntity";
        } else if (clazz.equals(InformationStatusEntity.class)) {
            return "InformationStatusEntity";
        } else if (clazz.equals(PoiAccessibilityEntity.class)) {
            return "PoiAccessibilityEntity";
        } else if (clazz.equals(PlatformEntity.class)) {
            return "PlatformEntity";
        } else if (clazz.equals(EnseigneEntity.class)) {
            return "EnseigneEntity";
        } else if (clazz.equals(StationDetailsEntity.class)) {
            // The literals carry no package part, so the 22 classes are told apart by their simple
            // names alone. These names are all distinct, even though the classes come from eight
            // packages.
            return "StationDetailsEntity";
        } else {
            // For an unknown class no name is returned, not even null; the caller receives the
            // missing-proxy exception instead.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a proxy object bound to an existing row. The proxy constructors take no arguments,
     * so the realm, row, column info, default-value flag and excluded fields travel through the
     * per-thread object context. That context is filled before construction and cleared
     * afterwards.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The object context is held per thread, so concurrent newInstance calls on different
        // threads each fill their own context and never see each other's row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before checkClass runs. If baseRealm is not a BaseRealm, the
            // cast throws ClassCastException, and even then the finally block still clears the
            // context because it was fetched before the try.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // If checkClass fails, the exception leaves through the finally block, so the values
            // just set are cleared rather than left behind for the next call on this thread.
            checkClass(clazz);

            if (clazz.equals(LogoEntity.class)) {
                // clazz.cast checks the new proxy against the requested type at run time. It
                // succeeds here because each proxy is a subtype of its model class, which the
                // superclass lookup in the copy and insert methods also depends on.
                return clazz.cast(new com_quavinia_digitalfactory_ares_data_stationDetails_LogoEntityRealmProxy());
            } else if (clazz.equals(TrainShortTermsInfoEntity.class)) {
                return clazz.cast(new com_quavinia_digitalfactory_ares_data_piv_TrainShortTermsInfoEntityRealmProxy());
            } else if (clazz.equals(MomentEntity.class)) {
                return clazz.cast(new com_quavinia_digitalfactory_ares_data_stationDetails_MomentEntityRealmProxy());
            } else if (clazz.equals(NotificationTagEntity.class)) {
                return clazz.cast(new com_quavinia_digitalfactory_ares_data_notficationHub_NotificationTagEntityRealmProxy());
            } else if (clazz.equals(OpeningTimePoiEntity.class)) {
                return clazz.cast(new com_quavinia_digitalfactory_ares_data_stationDetails_OpeningTimePoiEntityRealmProxy());
            } else if (clazz.equals(StreamVersionEntity.class)) {
                return clazz.cast(new com_quavinia_digitalfactory_ares_data_startup_StreamVersionEntityRealmProxy());
            } else if (clazz.equals(PointInteretEntity.class)) {
                return clazz.cast(new com_quavinia_digitalfactory_ares_data_stationDetails_PointInteretEntityRealmProxy());
            } else if (clazz.equals(PivEntity.class)) {
                return clazz.cast(new com_quavinia_digitalfactory_ares_data_piv_PivEntityRealmProxy());
            } else if (clazz.equals(DepartmentEntity.class)) {
                return clazz.cast(new com_quavinia_digitalfactory_ares_data_stationDetails_DepartmentEntityRealmProxy());
            } else if (clazz.equals(OpeningTimesEntity.class)) {
                return clazz.cast(new com_quavinia_digitalfactory_ares_data_stationDetails_OpeningTimesEntityRealmProxy());
            } else if (clazz.equals(ImagesPoiEntity.class)) {
                return clazz.cast(new com_quavinia_digitalfactory_ares_data_stationDetails_ImagesPoiEntityRealmProxy());
            } else if (clazz.equals(StationEntity.class)) {
                return clazz.cast(new com_quavinia_digitalfactory_ares_data_station_StationEntityRealmProxy());
            } else if (clazz.equals(BankHolidaysEntity.class)) {
                return clazz.cast(new com_quavinia_digitalfactory_ares_data_stationDetails_BankHolidaysEntityRealmProxy());
            } else if (clazz.equals(TrackedStationEntity.class)) {
                return clazz.cast(new com_quavinia_digitalfactory_ares_data_trackedStationNotification_TrackedStationEntityRealmProxy());
            } else if (clazz.equals(TrafficEntity.class)) {
                return clazz.cast(new com_quavinia_digitalfactory_ares_data_piv_TrafficEntityRealmProxy());
            } else if (clazz.equals(FavoriteStationEntity.class)) {
                return clazz.cast(new com_quavinia_digitalfactory_ares_data_favorites_FavoriteStationEntityRealmProxy());
            } else if (clazz.equals(TrackedTrainEntity.class)) {
                return clazz.cast(new com_quavinia_digitalfactory_ares_data_trackedTrain_TrackedTrainEntityRealmProxy());
            } else if (clazz.equals(InformationStatusEntity.class)) {
                return clazz.cast(new com_quavinia_digitalfactory_ares_data_piv_InformationStatusEntityRealmProxy());
            } else if (clazz.equals(PoiAccessibilityEntity.class)) {
                return clazz.cast(new com_quavinia_digitalfactory_ares_data_stationDetails_PoiAccessibilityEntityRealmProxy());
            } else if (clazz.equals(PlatformEntity.class)) {
                return clazz.cast(new com_quavinia_digitalfactory_ares_data_piv_PlatformEntityRealmProxy());
            } else if (clazz.equals(EnseigneEntity.class)) {
                return clazz.cast(new com_quavinia_digitalfactory_ares_data_stationDetails_EnseigneEntityRealmProxy());
            } else if (clazz.equals(StationDetailsEntity.class)) {
                return clazz.cast(new com_quavinia_digitalfactory_ares_data_stationDetails_StationDetailsEntityRealmProxy());
            } else {
                // Reached only for a class that passed checkClass but has no branch in this chain;
                // no proxy is constructed on this path.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally covers every exit path (normal return, failed check, failed cast
            // or unknown class), so none of them leaves this call's realm and row in the thread's
            // context.
            objectContext.clear();
        }
    }

    /**
     * Exposes the module's model classes. Unlike getExpectedObjectSchemaInfoMap, which builds a
     * new map on each call, this returns one shared, read-only set.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // The same Set object is returned on every call, so results from two calls compare equal
        // even by reference.
        return MODEL_CLASSES;
    }

    /**
     * Hands obj to its proxy's static copyOrUpdate, along with that class's column info taken from
     * the realm's schema. The update flag, the cache and the import flags pass through unchanged;
     * what they alter is decided in the proxy. The class comes from the object rather than from an
     * argument and no checkClass call is made, so a null obj fails with NullPointerException at
     * getClass.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // For a proxy instance the superclass is the model class, so a managed LogoEntity and a
        // plain one both match this branch. Comparing obj.getClass() directly would send every
        // managed object, whose class is the proxy class, to the final throw.
        if (clazz.equals(LogoEntity.class)) {
            // The column info is fetched from the schema by model class and downcast to
            // LogoEntityColumnInfo. That cast throws ClassCastException if the schema holds column
            // info of a different type for this class.
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_LogoEntityRealmProxy.copyOrUpdate(realm, (com_quavinia_digitalfactory_ares_data_stationDetails_LogoEntityRealmProxy.LogoEntityColumnInfo) realm.getSchema().getColumnInfo(LogoEntity.class), (LogoEntity) obj, update, cache, flags));
        } else if (clazz.equals(TrainShortTermsInfoEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_piv_TrainShortTermsInfoEntityRealmProxy.copyOrUpdate(realm, (com_quavinia_digitalfactory_ares_data_piv_TrainShortTermsInfoEntityRealmProxy.TrainShortTermsInfoEntityColumnInfo) realm.getSchema().getColumnInfo(TrainShortTermsInfoEntity.class), (TrainShortTermsInfoEntity) obj, update, cache, flags));
        } else if (clazz.equals(MomentEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_MomentEntityRealmProxy.copyOrUpdate(realm, (com_quavinia_digitalfactory_ares_data_stationDetails_MomentEntityRealmProxy.MomentEntityColumnInfo) realm.getSchema().getColumnInfo(MomentEntity.class), (MomentEntity) obj, update, cache, flags));
        } else if (clazz.equals(NotificationTagEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_notficationHub_NotificationTagEntityRealmProxy.copyOrUpdate(realm, (com_quavinia_digitalfactory_ares_data_notficationHub_NotificationTagEntityRealmProxy.NotificationTagEntityColumnInfo) realm.getSchema().getColumnInfo(NotificationTagEntity.class), (NotificationTagEntity) obj, update, cache, flags));
        } else if (clazz.equals(OpeningTimePoiEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_OpeningTimePoiEntityRealmProxy.copyOrUpdate(realm, (com_quavinia_digitalfactory_ares_data_stationDetails_OpeningTimePoiEntityRealmProxy.OpeningTimePoiEntityColumnInfo) realm.getSchema().getColumnInfo(OpeningTimePoiEntity.class), (OpeningTimePoiEntity) obj, update, cache, flags));
        } else if (clazz.equals(StreamVersionEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_startup_StreamVersionEntityRealmProxy.copyOrUpdate(realm, (com_quavinia_digitalfactory_ares_data_startup_StreamVersionEntityRealmProxy.StreamVersionEntityColumnInfo) realm.getSchema().getColumnInfo(StreamVersionEntity.class), (StreamVersionEntity) obj, update, cache, flags));
        } else if (clazz.equals(PointInteretEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_PointInteretEntityRealmProxy.copyOrUpdate(realm, (com_quavinia_digitalfactory_ares_data_stationDetails_PointInteretEntityRealmProxy.PointInteretEntityColumnInfo) realm.getSchema().getColumnInfo(PointInteretEntity.class), (PointInteretEntity) obj, update, cache, flags));
        } else if (clazz.equals(PivEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_piv_PivEntityRealmProxy.copyOrUpdate(realm, (com_quavinia_digitalfactory_ares_data_piv_PivEntityRealmProxy.PivEntityColumnInfo) realm.getSchema().getColumnInfo(PivEntity.class), (PivEntity) obj, update, cache, flags));
        } else if (clazz.equals(DepartmentEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_DepartmentEntityRealmProxy.copyOrUpdate(realm, (com_quavinia_digitalfactory_ares_data_stationDetails_DepartmentEntityRealmProxy.DepartmentEntityColumnInfo) realm.getSchema().getColumnInfo(DepartmentEntity.class), (DepartmentEntity) obj, update, cache, flags));
        } else if (clazz.equals(OpeningTimesEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_OpeningTimesEntityRealmProxy.copyOrUpdate(realm, (com_quavinia_digitalfactory_ares_data_stationDetails_OpeningTimesEntityRealmProxy.OpeningTimesEntityColumnInfo) realm.getSchema().getColumnInfo(OpeningTimesEntity.class), (OpeningTimesEntity) obj, update, cache, flags));
        } else if (clazz.equals(ImagesPoiEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_ImagesPoiEntityRealmProxy.copyOrUpdate(realm, (com_quavinia_digitalfactory_ares_data_stationDetails_ImagesPoiEntityRealmProxy.ImagesPoiEntityColumnInfo) realm.getSchema().getColumnInfo(ImagesPoiEntity.class), (ImagesPoiEntity) obj, update, cache, flags));
        } else if (clazz.equals(StationEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_station_StationEntityRealmProxy.copyOrUpdate(realm, (com_quavinia_digitalfactory_ares_data_station_StationEntityRealmProxy.StationEntityColumnInfo) realm.getSchema().getColumnInfo(StationEntity.class), (StationEntity) obj, update, cache, flags));
        } else if (clazz.equals(BankHolidaysEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_BankHolidaysEntityRealmProxy.copyOrUpdate(realm, (com_quavinia_digitalfactory_ares_data_stationDetails_BankHolidaysEntityRealmProxy.BankHolidaysEntityColumnInfo) realm.getSchema().getColumnInfo(BankHolidaysEntity.class), (BankHolidaysEntity) obj, update, cache, flags));
        } else if (clazz.equals(TrackedStationEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_trackedStationNotification_TrackedStationEntityRealmProxy.copyOrUpdate(realm, (com_quavinia_digitalfactory_ares_data_trackedStationNotification_TrackedStationEntityRealmProxy.TrackedStationEntityColumnInfo) realm.getSchema().getColumnInfo(TrackedStationEntity.class), (TrackedStationEntity) obj, update, cache, flags));
        } else if (clazz.equals(TrafficEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_piv_TrafficEntityRealmProxy.copyOrUpdate(realm, (com_quavinia_digitalfactory_ares_data_piv_TrafficEntityRealmProxy.TrafficEntityColumnInfo) realm.getSchema().getColumnInfo(TrafficEntity.class), (TrafficEntity) obj, update, cache, flags));
        } else if (clazz.equals(FavoriteStationEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_favorites_FavoriteStationEntityRealmProxy.copyOrUpdate(realm, (com_quavinia_digitalfactory_ares_data_favorites_FavoriteStationEntityRealmProxy.FavoriteStationEntityColumnInfo) realm.getSchema().getColumnInfo(FavoriteStationEntity.class), (FavoriteStationEntity) obj, update, cache, flags));
        } else if (clazz.equals(TrackedTrainEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_trackedTrain_TrackedTrainEntityRealmProxy.copyOrUpdate(realm, (com_quavinia_digitalfactory_ares_data_trackedTrain_TrackedTrainEntityRealmProxy.TrackedTrainEntityColumnInfo) realm.getSchema().getColumnInfo(TrackedTrainEntity.class), (TrackedTrainEntity) obj, update, cache, flags));
        } else if (clazz.equals(InformationStatusEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_piv_InformationStatusEntityRealmProxy.copyOrUpdate(realm, (com_quavinia_digitalfactory_ares_data_piv_InformationStatusEntityRealmProxy.InformationStatusEntityColumnInfo) realm.getSchema().getColumnInfo(InformationStatusEntity.class), (InformationStatusEntity) obj, update, cache, flags));
        } else if (clazz.equals(PoiAccessibilityEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_PoiAccessibilityEntityRealmProxy.copyOrUpdate(realm, (com_quavinia_digitalfactory_ares_data_stationDetails_PoiAccessibilityEntityRealmProxy.PoiAccessibilityEntityColumnInfo) realm.getSchema().getColumnInfo(PoiAccessibilityEntity.class), (PoiAccessibilityEntity) obj, update, cache, flags));
        } else if (clazz.equals(PlatformEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_piv_PlatformEntityRealmProxy.copyOrUpdate(realm, (com_quavinia_digitalfactory_ares_data_piv_PlatformEntityRealmProxy.PlatformEntityColumnInfo) realm.getSchema().getColumnInfo(PlatformEntity.class), (PlatformEntity) obj, update, cache, flags));
        } else if (clazz.equals(EnseigneEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_EnseigneEntityRealmProxy.copyOrUpdate(realm, (com_quavinia_digitalfactory_ares_data_stationDetails_EnseigneEntityRealmProxy.EnseigneEntityColumnInfo) realm.getSchema().getColumnInfo(EnseigneEntity.class), (EnseigneEntity) obj, update, cache, flags));
        } else if (clazz.equals(StationDetailsEntity.class)) {
            // This method neither reads nor writes the cache map; it only forwards the caller's
            // map to the chosen proxy. A caller that reuses one map across several copyOrUpdate
            // calls therefore shares its entries between them.
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_StationDetailsEntityRealmProxy.copyOrUpdate(realm, (com_quavinia_digitalfactory_ares_data_stationDetails_StationDetailsEntityRealmProxy.StationDetailsEntityColumnInfo) realm.getSchema().getColumnInfo(StationDetailsEntity.class), (StationDetailsEntity) obj, update, cache, flags));
        } else {
            // Reached for an object whose derived class is none of the 22 model classes, for
            // example an instance of a class outside this module.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object into realm through its proxy's static insert, passing along a cache keyed
     * by source object with Long values. The method is void, unlike copyOrUpdate, so the caller
     * gets no managed object back.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // The cast to each model type inside a branch cannot fail, because that branch was chosen
        // by the very class being cast to, and both proxy and plain instances are instances of it.
        if (clazz.equals(LogoEntity.class)) {
            // The caller's cache is handed over as is; this method neither creates nor clears it.
            com_quavinia_digitalfactory_ares_data_stationDetails_LogoEntityRealmProxy.insert(realm, (LogoEntity) object, cache);
        } else if (clazz.equals(TrainShortTermsInfoEntity.class)) {
            com_quavinia_digitalfactory_ares_data_piv_TrainShortTermsInfoEntityRealmProxy.insert(realm, (TrainShortTermsInfoEntity) object, cache);
        } else if (clazz.equals(MomentEntity.class)) {
            com_quavinia_digitalfactory_ares_data_stationDetails_MomentEntityRealmProxy.insert(realm, (MomentEntity) object, cache);
        } else if (clazz.equals(NotificationTagEntity.class)) {
            com_quavinia_digitalfactory_ares_data_notficationHub_NotificationTagEntityRealmProxy.insert(realm, (NotificationTagEntity) object, cache);
        } else if (clazz.equals(OpeningTimePoiEntity.class)) {
            com_quavinia_digitalfactory_ares_data_stationDetails_OpeningTimePoiEntityRealmProxy.insert(realm, (OpeningTimePoiEntity) object, cache);
        } else if (clazz.equals(StreamVersionEntity.class)) {
            com_quavinia_digitalfactory_ares_data_startup_StreamVersionEntityRealmProxy.insert(realm, (StreamVersionEntity) object, cache);
        } else if (clazz.equals(PointInteretEntity.class)) {
            com_quavinia_digitalfactory_ares_data_stationDetails_PointInteretEntityRealmProxy.insert(realm, (PointInteretEntity) object, cache);
        } else if (clazz.equals(PivEntity.class)) {
            com_quavinia_digitalfactory_ares_data_piv_PivEntityRealmProxy.insert(realm, (PivEntity) object, cache);
        } else if (clazz.equals(DepartmentEntity.class)) {
            com_quavinia_digitalfactory_ares_data_stationDetails_DepartmentEntityRealmProxy.insert(realm, (DepartmentEntity) object, cache);
        } else if (clazz.equals(OpeningTimesEntity.class)) {
            com_quavinia_digitalfactory_ares_data_stationDetails_OpeningTimesEntityRealmProxy.insert(realm, (OpeningTimesEntity) object, cache);
        } else if (clazz.equals(ImagesPoiEntity.class)) {
            com_quavinia_digitalfactory_ares_data_stationDetails_ImagesPoiEntityRealmProxy.insert(realm, (ImagesPoiEntity) object, cache);
        } else if (clazz.equals(StationEntity.class)) {
            com_quavinia_digitalfactory_ares_data_station_StationEntityRealmProxy.insert(realm, (StationEntity) object, cache);
        } else if (clazz.equals(BankHolidaysEntity.class)) {
            com_quavinia_digitalfactory_ares_data_stationDetails_BankHolidaysEntityRealmProxy.insert(realm, (BankHolidaysEntity) object, cache);
        } else if (clazz.equals(TrackedStationEntity.class)) {
            com_quavinia_digitalfactory_ares_data_trackedStationNotification_TrackedStationEntityRealmProxy.insert(realm, (TrackedStationEntity) object, cache);
        } else if (clazz.equals(TrafficEntity.class)) {
            com_quavinia_digitalfactory_ares_data_piv_TrafficEntityRealmProxy.insert(realm, (TrafficEntity) object, cache);
        } else if (clazz.equals(FavoriteStationEntity.class)) {
            com_quavinia_digitalfactory_ares_data_favorites_FavoriteStationEntityRealmProxy.insert(realm, (FavoriteStationEntity) object, cache);
        } else if (clazz.equals(TrackedTrainEntity.class)) {
            com_quavinia_digitalfactory_ares_data_trackedTrain_TrackedTrainEntityRealmProxy.insert(realm, (TrackedTrainEntity) object, cache);
        } else if (clazz.equals(InformationStatusEntity.class)) {
            com_quavinia_digitalfactory_ares_data_piv_InformationStatusEntityRealmProxy.insert(realm, (InformationStatusEntity) object, cache);
        } else if (clazz.equals(PoiAccessibilityEntity.class)) {
            com_quavinia_digitalfactory_ares_data_stationDetails_PoiAccessibilityEntityRealmProxy.insert(realm, (PoiAccessibilityEntity) object, cache);
        } else if (clazz.equals(PlatformEntity.class)) {
            com_quavinia_digitalfactory_ares_data_piv_PlatformEntityRealmProxy.insert(realm, (PlatformEntity) object, cache);
        } else if (clazz.equals(EnseigneEntity.class)) {
            com_quavinia_digitalfactory_ares_data_stationDetails_EnseigneEntityRealmProxy.insert(realm, (EnseigneEntity) object, cache);
        } else if (clazz.equals(StationDetailsEntity.class)) {
            com_quavinia_digitalfactory_ares_data_stationDetails_StationDetailsEntityRealmProxy.insert(realm, (StationDetailsEntity) object, cache);
        } else {
            // Thrown before any proxy call, so nothing from this object reaches realm.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection while choosing the proxy only once, from the first element's
     * class. The first element goes through the single-object insert, and the rest go through that
     * same proxy's iterator-based insert.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // object is assigned only when the collection has at least one element, and it is not read
        // outside that block.
        RealmModel object = null;
        // The cache is new for each call and sized to the collection; for 100 objects, new
        // HashMap(100) starts with a 128-bucket table. The first insert and the iterator insert
        // share this one map, and it is dropped when the method returns.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything: no proxy is called, nothing is written and no
        // exception is thrown, even though no class can be determined.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The first element is inserted on its own before the bulk call, so for a one-element
            // collection this is the only insert, and the hasNext check below is false.
            if (clazz.equals(LogoEntity.class)) {
                com_quavinia_digitalfactory_ares_data_stationDetails_LogoEntityRealmProxy.insert(realm, (LogoEntity) object, cache);
            } else if (clazz.equals(TrainShortTermsInfoEntity.class)) {
                com_quavinia_digitalfactory_ares_data_piv_TrainShortTermsInfoEntityRealmProxy.insert(realm, (TrainShortTermsInfoEntity) object, cache);
            } else if (clazz.equals(MomentEntity.class)) {
                com_quavinia_digitalfactory_ares_data_stationDetails_MomentEntityRealmProxy.insert(realm, (MomentEntity) object, cache);
            } else if (clazz.equals(NotificationTagEntity.class)) {
                com_quavinia_digitalfactory_ares_data_notficationHub_NotificationTagEntityRealmProxy.insert(realm, (NotificationTagEntity) object, cache);
            } else if (clazz.equals(OpeningTimePoiEntity.class)) {
                com_quavinia_digitalfactory_ares_data_stationDetails_OpeningTimePoiEntityRealmProxy.insert(realm, (OpeningTimePoiEntity) object, cache);
            } else if (clazz.equals(StreamVersionEntity.class)) {
                com_quavinia_digitalfactory_ares_data_startup_StreamVersionEntityRealmProxy.insert(realm, (StreamVersionEntity) object, cache);
            } else if (clazz.equals(PointInteretEntity.class)) {
                com_quavinia_digitalfactory_ares_data_stationDetails_PointInteretEntityRealmProxy.insert(realm, (PointInteretEntity) object, cache);
            } else if (clazz.equals(PivEntity.class)) {
                com_quavinia_digitalfactory_ares_data_piv_PivEntityRealmProxy.insert(realm, (PivEntity) object, cache);
            } else if (clazz.equals(DepartmentEntity.class)) {
                com_quavinia_digitalfactory_ares_data_stationDetails_DepartmentEntityRealmProxy.insert(realm, (DepartmentEntity) object, cache);
            } else if (clazz.equals(OpeningTimesEntity.class)) {
                com_quavinia_digitalfactory_ares_data_stationDetails_OpeningTimesEntityRealmProxy.insert(realm, (OpeningTimesEntity) object, cache);
            } else if (clazz.equals(ImagesPoiEntity.class)) {
                com_quavinia_digitalfactory_ares_data_stationDetails_ImagesPoiEntityRealmProxy.insert(realm, (ImagesPoiEntity) object, cache);
            } else if (clazz.equals(StationEntity.class)) {
                com_quavinia_digitalfactory_ares_data_station_StationEntityRealmProxy.insert(realm, (StationEntity) object, cache);
            } else if (clazz.equals(BankHolidaysEntity.class)) {
                com_quavinia_digitalfactory_ares_data_stationDetails_BankHolidaysEntityRealmProxy.insert(realm, (BankHolidaysEntity) object, cache);
            } else if (clazz.equals(TrackedStationEntity.class)) {
                com_quavinia_digitalfactory_ares_data_trackedStationNotification_TrackedStationEntityRealmProxy.insert(realm, (TrackedStationEntity) object, cache);
            } else if (clazz.equals(TrafficEntity.class)) {
                com_quavinia_digitalfactory_ares_data_piv_TrafficEntityRealmProxy.insert(realm, (TrafficEntity) object, cache);
            } else if (clazz.equals(FavoriteStationEntity.class)) {
                com_quavinia_digitalfactory_ares_data_favorites_FavoriteStationEntityRealmProxy.insert(realm, (FavoriteStationEntity) object, cache);
            } else if (clazz.equals(TrackedTrainEntity.class)) {
                com_quavinia_digitalfactory_ares_data_trackedTrain_TrackedTrainEntityRealmProxy.insert(realm, (TrackedTrainEntity) object, cache);
            } else if (clazz.equals(InformationStatusEntity.class)) {
                com_quavinia_digitalfactory_ares_data_piv_InformationStatusEntityRealmProxy.insert(realm, (InformationStatusEntity) object, cache);
            } else if (clazz.equals(PoiAccessibilityEntity.class)) {
                com_quavinia_digitalfactory_ares_data_stationDetails_PoiAccessibilityEntityRealmProxy.insert(realm, (PoiAccessibilityEntity) object, cache);
            } else if (clazz.equals(PlatformEntity.class)) {
                com_quavinia_digitalfactory_ares_data_piv_PlatformEntityRealmProxy.insert(realm, (PlatformEntity) object, cache);
            } else if (clazz.equals(EnseigneEntity.class)) {
                com_quavinia_digitalfactory_ares_data_stationDetails_EnseigneEntityRealmProxy.insert(realm, (EnseigneEntity) object, cache);
            } else if (clazz.equals(StationDetailsEntity.class)) {
                com_quavinia_digitalfactory_ares_data_stationDetails_StationDetailsEntityRealmProxy.insert(realm, (StationDetailsEntity) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Example: for a list of three StationEntity objects, the first is inserted above
            // through the single insert; this check is then true, and the remaining two go to
            // StationEntity's iterator insert.
            if (iterator.hasNext()) {
                // The class chosen from the first element also routes every remaining element;
                // this method does not inspect the types of the later elements.
                if (clazz.equals(LogoEntity.class)) {
                    // The proxy receives the iterator itself, already advanced past the first
                    // element, together with the same cache map used for the first element.
                    com_quavinia_digitalfactory_ares_data_stationDetails_LogoEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TrainShortTermsInfoEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_piv_TrainShortTermsInfoEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MomentEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_stationDetails_MomentEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NotificationTagEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_notficationHub_NotificationTagEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OpeningTimePoiEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_stationDetails_OpeningTimePoiEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(StreamVersionEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_startup_StreamVersionEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PointInteretEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_stationDetails_PointInteretEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PivEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_piv_PivEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DepartmentEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_stationDetails_DepartmentEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OpeningTimesEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_stationDetails_OpeningTimesEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ImagesPoiEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_stationDetails_ImagesPoiEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(StationEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_station_StationEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BankHolidaysEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_stationDetails_BankHolidaysEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TrackedStationEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_trackedStationNotification_TrackedStationEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TrafficEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_piv_TrafficEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FavoriteStationEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_favorites_FavoriteStationEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TrackedTrainEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_trackedTrain_TrackedTrainEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(InformationStatusEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_piv_InformationStatusEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PoiAccessibilityEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_stationDetails_PoiAccessibilityEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PlatformEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_piv_PlatformEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EnseigneEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_stationDetails_EnseigneEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(StationDetailsEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_stationDetails_StationDetailsEntityRealmProxy.insert(realm, iterator, cache);
                } else {
                    // Unreachable in practice: any class that gets here already matched a branch
                    // of the first chain, and both chains list the same 22 classes.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Single-object counterpart of insert that delegates to each proxy's static insertOrUpdate.
     * Class derivation, dispatch and cache handling are the same as in insert; only the proxy
     * method differs.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Example: a FavoriteStationEntity that is not a RealmObjectProxy keeps its own getClass()
        // value and matches here after 16 comparisons.
        if (clazz.equals(LogoEntity.class)) {
            com_quavinia_digitalfactory_ares_data_stationDetails_LogoEntityRealmProxy.insertOrUpdate(realm, (LogoEntity) obj, cache);
        } else if (clazz.equals(TrainShortTermsInfoEntity.class)) {
            com_quavinia_digitalfactory_ares_data_piv_TrainShortTermsInfoEntityRealmProxy.insertOrUpdate(realm, (TrainShortTermsInfoEntity) obj, cache);
        } else if (clazz.equals(MomentEntity.class)) {
            com_quavinia_digitalfactory_ares_data_stationDetails_MomentEntityRealmProxy.insertOrUpdate(realm, (MomentEntity) obj, cache);
        } else if (clazz.equals(NotificationTagEntity.class)) {
            com_quavinia_digitalfactory_ares_data_notficationHub_NotificationTagEntityRealmProxy.insertOrUpdate(realm, (NotificationTagEntity) obj, cache);
        } else if (clazz.equals(OpeningTimePoiEntity.class)) {
            com_quavinia_digitalfactory_ares_data_stationDetails_OpeningTimePoiEntityRealmProxy.insertOrUpdate(realm, (OpeningTimePoiEntity) obj, cache);
        } else if (clazz.equals(StreamVersionEntity.class)) {
            com_quavinia_digitalfactory_ares_data_startup_StreamVersionEntityRealmProxy.insertOrUpdate(realm, (StreamVersionEntity) obj, cache);
        } else if (clazz.equals(PointInteretEntity.class)) {
            com_quavinia_digitalfactory_ares_data_stationDetails_PointInteretEntityRealmProxy.insertOrUpdate(realm, (PointInteretEntity) obj, cache);
        } else if (clazz.equals(PivEntity.class)) {
            com_quavinia_digitalfactory_ares_data_piv_PivEntityRealmProxy.insertOrUpdate(realm, (PivEntity) obj, cache);
        } else if (clazz.equals(DepartmentEntity.class)) {
            com_quavinia_digitalfactory_ares_data_stationDetails_DepartmentEntityRealmProxy.insertOrUpdate(realm, (DepartmentEntity) obj, cache);
        } else if (clazz.equals(OpeningTimesEntity.class)) {
            com_quavinia_digitalfactory_ares_data_stationDetails_OpeningTimesEntityRealmProxy.insertOrUpdate(realm, (OpeningTimesEntity) obj, cache);
        } else if (clazz.equals(ImagesPoiEntity.class)) {
            com_quavinia_digitalfactory_ares_data_stationDetails_ImagesPoiEntityRealmProxy.insertOrUpdate(realm, (ImagesPoiEntity) obj, cache);
        } else if (clazz.equals(StationEntity.class)) {
            com_quavinia_digitalfactory_ares_data_station_StationEntityRealmProxy.insertOrUpdate(realm, (StationEntity) obj, cache);
        } else if (clazz.equals(BankHolidaysEntity.class)) {
            com_quavinia_digitalfactory_ares_data_stationDetails_BankHolidaysEntityRealmProxy.insertOrUpdate(realm, (BankHolidaysEntity) obj, cache);
        } else if (clazz.equals(TrackedStationEntity.class)) {
            com_quavinia_digitalfactory_ares_data_trackedStationNotification_TrackedStationEntityRealmProxy.insertOrUpdate(realm, (TrackedStationEntity) obj, cache);
        } else if (clazz.equals(TrafficEntity.class)) {
            com_quavinia_digitalfactory_ares_data_piv_TrafficEntityRealmProxy.insertOrUpdate(realm, (TrafficEntity) obj, cache);
        } else if (clazz.equals(FavoriteStationEntity.class)) {
            com_quavinia_digitalfactory_ares_data_favorites_FavoriteStationEntityRealmProxy.insertOrUpdate(realm, (FavoriteStationEntity) obj, cache);
        } else if (clazz.equals(TrackedTrainEntity.class)) {
            com_quavinia_digitalfactory_ares_data_trackedTrain_TrackedTrainEntityRealmProxy.insertOrUpdate(realm, (TrackedTrainEntity) obj, cache);
        } else if (clazz.equals(InformationStatusEntity.class)) {
            com_quavinia_digitalfactory_ares_data_piv_InformationStatusEntityRealmProxy.insertOrUpdate(realm, (InformationStatusEntity) obj, cache);
        } else if (clazz.equals(PoiAccessibilityEntity.class)) {
            com_quavinia_digitalfactory_ares_data_stationDetails_PoiAccessibilityEntityRealmProxy.insertOrUpdate(realm, (PoiAccessibilityEntity) obj, cache);
        } else if (clazz.equals(PlatformEntity.class)) {
            com_quavinia_digitalfactory_ares_data_piv_PlatformEntityRealmProxy.insertOrUpdate(realm, (PlatformEntity) obj, cache);
        } else if (clazz.equals(EnseigneEntity.class)) {
            com_quavinia_digitalfactory_ares_data_stationDetails_EnseigneEntityRealmProxy.insertOrUpdate(realm, (EnseigneEntity) obj, cache);
        } else if (clazz.equals(StationDetailsEntity.class)) {
            com_quavinia_digitalfactory_ares_data_stationDetails_StationDetailsEntityRealmProxy.insertOrUpdate(realm, (StationDetailsEntity) obj, cache);
        } else {
            // An unlisted class ends here after only its class has been read; the cache is not
            // touched and realm is not written.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate, laid out like the collection insert: the first element
     * goes alone, then the rest go through the proxy's iterator-based insertOrUpdate with one
     * shared cache.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache lives only for this call, so entries from an earlier insertOrUpdate call are
        // never carried into it.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // With no elements the method returns without touching realm or calling any proxy.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(LogoEntity.class)) {
                com_quavinia_digitalfactory_ares_data_stationDetails_LogoEntityRealmProxy.insertOrUpdate(realm, (LogoEntity) object, cache);
            } else if (clazz.equals(TrainShortTermsInfoEntity.class)) {
                com_quavinia_digitalfactory_ares_data_piv_TrainShortTermsInfoEntityRealmProxy.insertOrUpdate(realm, (TrainShortTermsInfoEntity) object, cache);
            } else if (clazz.equals(MomentEntity.class)) {
                com_quavinia_digitalfactory_ares_data_stationDetails_MomentEntityRealmProxy.insertOrUpdate(realm, (MomentEntity) object, cache);
            } else if (clazz.equals(NotificationTagEntity.class)) {
                com_quavinia_digitalfactory_ares_data_notficationHub_NotificationTagEntityRealmProxy.insertOrUpdate(realm, (NotificationTagEntity) object, cache);
            } else if (clazz.equals(OpeningTimePoiEntity.class)) {
                com_quavinia_digitalfactory_ares_data_stationDetails_OpeningTimePoiEntityRealmProxy.insertOrUpdate(realm, (OpeningTimePoiEntity) object, cache);
            } else if (clazz.equals(StreamVersionEntity.class)) {
                com_quavinia_digitalfactory_ares_data_startup_StreamVersionEntityRealmProxy.insertOrUpdate(realm, (StreamVersionEntity) object, cache);
            } else if (clazz.equals(PointInteretEntity.class)) {
                com_quavinia_digitalfactory_ares_data_stationDetails_PointInteretEntityRealmProxy.insertOrUpdate(realm, (PointInteretEntity) object, cache);
            } else if (clazz.equals(PivEntity.class)) {
                com_quavinia_digitalfactory_ares_data_piv_PivEntityRealmProxy.insertOrUpdate(realm, (PivEntity) object, cache);
            } else if (clazz.equals(DepartmentEntity.class)) {
                com_quavinia_digitalfactory_ares_data_stationDetails_DepartmentEntityRealmProxy.insertOrUpdate(realm, (DepartmentEntity) object, cache);
            } else if (clazz.equals(OpeningTimesEntity.class)) {
                com_quavinia_digitalfactory_ares_data_stationDetails_OpeningTimesEntityRealmProxy.insertOrUpdate(realm, (OpeningTimesEntity) object, cache);
            } else if (clazz.equals(ImagesPoiEntity.class)) {
                com_quavinia_digitalfactory_ares_data_stationDetails_ImagesPoiEntityRealmProxy.insertOrUpdate(realm, (ImagesPoiEntity) object, cache);
            } else if (clazz.equals(StationEntity.class)) {
                com_quavinia_digitalfactory_ares_data_station_StationEntityRealmProxy.insertOrUpdate(realm, (StationEntity) object, cache);
            } else if (clazz.equals(BankHolidaysEntity.class)) {
                com_quavinia_digitalfactory_ares_data_stationDetails_BankHolidaysEntityRealmProxy.insertOrUpdate(realm, (BankHolidaysEntity) object, cache);
            } else if (clazz.equals(TrackedStationEntity.class)) {
                com_quavinia_digitalfactory_ares_data_trackedStationNotification_TrackedStationEntityRealmProxy.insertOrUpdate(realm, (TrackedStationEntity) object, cache);
            } else if (clazz.equals(TrafficEntity.class)) {
                com_quavinia_digitalfactory_ares_data_piv_TrafficEntityRealmProxy.insertOrUpdate(realm, (TrafficEntity) object, cache);
            } else if (clazz.equals(FavoriteStationEntity.class)) {
                com_quavinia_digitalfactory_ares_data_favorites_FavoriteStationEntityRealmProxy.insertOrUpdate(realm, (FavoriteStationEntity) object, cache);
            } else if (clazz.equals(TrackedTrainEntity.class)) {
                com_quavinia_digitalfactory_ares_data_trackedTrain_TrackedTrainEntityRealmProxy.insertOrUpdate(realm, (TrackedTrainEntity) object, cache);
            } else if (clazz.equals(InformationStatusEntity.class)) {
                com_quavinia_digitalfactory_ares_data_piv_InformationStatusEntityRealmProxy.insertOrUpdate(realm, (InformationStatusEntity) object, cache);
            } else if (clazz.equals(PoiAccessibilityEntity.class)) {
                com_quavinia_digitalfactory_ares_data_stationDetails_PoiAccessibilityEntityRealmProxy.insertOrUpdate(realm, (PoiAccessibilityEntity) object, cache);
            } else if (clazz.equals(PlatformEntity.class)) {
                com_quavinia_digitalfactory_ares_data_piv_PlatformEntityRealmProxy.insertOrUpdate(realm, (PlatformEntity) object, cache);
            } else if (clazz.equals(EnseigneEntity.class)) {
                com_quavinia_digitalfactory_ares_data_stationDetails_EnseigneEntityRealmProxy.insertOrUpdate(realm, (EnseigneEntity) object, cache);
            } else if (clazz.equals(StationDetailsEntity.class)) {
                com_quavinia_digitalfactory_ares_data_stationDetails_StationDetailsEntityRealmProxy.insertOrUpdate(realm, (StationDetailsEntity) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Only a second element triggers the bulk call. The iterator is not reset, so the
            // proxy never receives the first element a second time.
            if (iterator.hasNext()) {
                if (clazz.equals(LogoEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_stationDetails_LogoEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TrainShortTermsInfoEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_piv_TrainShortTermsInfoEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MomentEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_stationDetails_MomentEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NotificationTagEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_notficationHub_NotificationTagEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OpeningTimePoiEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_stationDetails_OpeningTimePoiEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(StreamVersionEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_startup_StreamVersionEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PointInteretEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_stationDetails_PointInteretEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PivEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_piv_PivEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DepartmentEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_stationDetails_DepartmentEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OpeningTimesEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_stationDetails_OpeningTimesEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ImagesPoiEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_stationDetails_ImagesPoiEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(StationEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_station_StationEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BankHolidaysEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_stationDetails_BankHolidaysEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TrackedStationEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_trackedStationNotification_TrackedStationEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TrafficEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_piv_TrafficEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FavoriteStationEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_favorites_FavoriteStationEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TrackedTrainEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_trackedTrain_TrackedTrainEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(InformationStatusEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_piv_InformationStatusEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PoiAccessibilityEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_stationDetails_PoiAccessibilityEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PlatformEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_piv_PlatformEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EnseigneEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_stationDetails_EnseigneEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(StationDetailsEntity.class)) {
                    com_quavinia_digitalfactory_ares_data_stationDetails_StationDetailsEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates an object of clazz from a JSONObject by delegating to that proxy's
     * createOrUpdateUsingJsonObject. A JSONException thrown by the proxy propagates unchanged to
     * the caller, as the throws clause allows.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Unlike the object-based copy and insert methods, the target class here comes from the
        // caller, since a JSON object carries no Java type; checkClass runs on it first.
        checkClass(clazz);

        if (clazz.equals(LogoEntity.class)) {
            // clazz.cast turns the proxy's LogoEntity result into the caller's type E. This branch
            // was picked by clazz.equals(LogoEntity.class), so the cast succeeds for any
            // LogoEntity value and for null.
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_LogoEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TrainShortTermsInfoEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_piv_TrainShortTermsInfoEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MomentEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_MomentEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NotificationTagEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_notficationHub_NotificationTagEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OpeningTimePoiEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_OpeningTimePoiEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(StreamVersionEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_startup_StreamVersionEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PointInteretEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_PointInteretEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PivEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_piv_PivEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DepartmentEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_DepartmentEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OpeningTimesEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_OpeningTimesEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ImagesPoiEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_ImagesPoiEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(StationEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_station_StationEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BankHolidaysEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_BankHolidaysEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TrackedStationEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_trackedStationNotification_TrackedStationEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TrafficEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_piv_TrafficEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FavoriteStationEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_favorites_FavoriteStationEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TrackedTrainEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_trackedTrain_TrackedTrainEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(InformationStatusEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_piv_InformationStatusEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PoiAccessibilityEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_PoiAccessibilityEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PlatformEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_piv_PlatformEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(EnseigneEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_EnseigneEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(StationDetailsEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_StationDetailsEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // No JSON field is read before this throw, so an unknown class leaves json untouched.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object of clazz from an Android JsonReader through the matching proxy, and an
     * IOException from the proxy propagates to the caller. Unlike the JSONObject variant, no
     * update flag is passed to the proxy.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        checkClass(clazz);

        if (clazz.equals(LogoEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_LogoEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TrainShortTermsInfoEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_piv_TrainShortTermsInfoEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MomentEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_MomentEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NotificationTagEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_notficationHub_NotificationTagEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OpeningTimePoiEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_OpeningTimePoiEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StreamVersionEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_startup_StreamVersionEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PointInteretEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_PointInteretEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PivEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_piv_PivEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DepartmentEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_DepartmentEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OpeningTimesEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_OpeningTimesEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ImagesPoiEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_ImagesPoiEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StationEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_station_StationEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BankHolidaysEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_BankHolidaysEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TrackedStationEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_trackedStationNotification_TrackedStationEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TrafficEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_piv_TrafficEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FavoriteStationEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_favorites_FavoriteStationEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TrackedTrainEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_trackedTrain_TrackedTrainEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(InformationStatusEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_piv_InformationStatusEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PoiAccessibilityEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_PoiAccessibilityEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PlatformEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_piv_PlatformEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(EnseigneEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_EnseigneEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StationDetailsEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_StationDetailsEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // The caller's reader is not touched when the class is unknown, because this throw
            // happens before any proxy receives it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Passes the object to its proxy's static createDetachedCopy with a starting depth of 0, the
     * caller's maxDepth as the limit and the caller's cache.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The superclass is taken unconditionally, with no RealmObjectProxy check. For a proxy
        // instance it is the model class. For a plain instance of a model class it is whatever
        // that class extends, which matches a branch only if that parent is itself one of the 22
        // classes; otherwise the call reaches the final throw.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(LogoEntity.class)) {
            // Example: createDetachedCopy(logo, 2, cache) calls the proxy as
            // createDetachedCopy(logo, 0, 2, cache). The 0 is fixed here, so every copy requested
            // through this method starts at depth 0.
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_LogoEntityRealmProxy.createDetachedCopy((LogoEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TrainShortTermsInfoEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_piv_TrainShortTermsInfoEntityRealmProxy.createDetachedCopy((TrainShortTermsInfoEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MomentEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_MomentEntityRealmProxy.createDetachedCopy((MomentEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NotificationTagEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_notficationHub_NotificationTagEntityRealmProxy.createDetachedCopy((NotificationTagEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OpeningTimePoiEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_OpeningTimePoiEntityRealmProxy.createDetachedCopy((OpeningTimePoiEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(StreamVersionEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_startup_StreamVersionEntityRealmProxy.createDetachedCopy((StreamVersionEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PointInteretEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_PointInteretEntityRealmProxy.createDetachedCopy((PointInteretEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PivEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_piv_PivEntityRealmProxy.createDetachedCopy((PivEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DepartmentEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_DepartmentEntityRealmProxy.createDetachedCopy((DepartmentEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OpeningTimesEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_OpeningTimesEntityRealmProxy.createDetachedCopy((OpeningTimesEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ImagesPoiEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_ImagesPoiEntityRealmProxy.createDetachedCopy((ImagesPoiEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(StationEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_station_StationEntityRealmProxy.createDetachedCopy((StationEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BankHolidaysEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_BankHolidaysEntityRealmProxy.createDetachedCopy((BankHolidaysEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TrackedStationEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_trackedStationNotification_TrackedStationEntityRealmProxy.createDetachedCopy((TrackedStationEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TrafficEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_piv_TrafficEntityRealmProxy.createDetachedCopy((TrafficEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FavoriteStationEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_favorites_FavoriteStationEntityRealmProxy.createDetachedCopy((FavoriteStationEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TrackedTrainEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_trackedTrain_TrackedTrainEntityRealmProxy.createDetachedCopy((TrackedTrainEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(InformationStatusEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_piv_InformationStatusEntityRealmProxy.createDetachedCopy((InformationStatusEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PoiAccessibilityEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_PoiAccessibilityEntityRealmProxy.createDetachedCopy((PoiAccessibilityEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PlatformEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_piv_PlatformEntityRealmProxy.createDetachedCopy((PlatformEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(EnseigneEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_EnseigneEntityRealmProxy.createDetachedCopy((EnseigneEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(StationDetailsEntity.class)) {
            return clazz.cast(com_quavinia_digitalfactory_ares_data_stationDetails_StationDetailsEntityRealmProxy.createDetachedCopy((StationDetailsEntity) realmObject, 0, maxDepth, cache));
        } else {
            // A null realmObject fails earlier, with NullPointerException at getClass, so this
            // throw is reached only for a non-null object whose superclass is not one of the
            // listed classes.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns a constant; no field or argument of this mediator influences the answer.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
