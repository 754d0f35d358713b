/*
 * Opens and checks the SQLite database behind AppDatabase through Room. createOpenHelper wires a
 * RoomOpenHelper whose delegate creates, drops, opens and validates six tables, and the
 * open-helper factory from the configuration builds the final helper. Once the database is open,
 * each DAO accessor builds its implementation lazily on this database and keeps it. clearAllTables
 * empties every table in one transaction and then compacts the file. createInvalidationTracker,
 * the converter method and the auto-migration methods tell Room which tables to watch and what the
 * DAOs need.
 */
package com.quavinia.digitalfactory.data.station.local.databasemanager;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quavinia.digitalfactory.data.favouritedestination.FavouriteDestinationDao;
import com.quavinia.digitalfactory.data.favouritedestination.FavouriteDestinationDao_Impl;
import com.quavinia.digitalfactory.data.piv.trackedTrain.TrackedTrainDao;
import com.quavinia.digitalfactory.data.piv.trackedTrain.TrackedTrainDao_Impl;
import com.quavinia.digitalfactory.data.station.local.station.StationDao;
import com.quavinia.digitalfactory.data.station.local.station.StationDao_Impl;
import com.quavinia.digitalfactory.data.station.local.versionflux.VersionFluxDao;
import com.quavinia.digitalfactory.data.station.local.versionflux.VersionFluxDao_Impl;
import com.quavinia.digitalfactory.data.stationrating.StationRatingDao;
import com.quavinia.digitalfactory.data.stationrating.StationRatingDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase at version 12. The tables are created as the committed DAO
 * implementations and the migrations read and write them (FavouriteDestinationEntity keeps its
 * camel-case columns). Upgrades go through the migrations given to the builder.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO instances, null until first requested. volatile lets the unsynchronized fast path
  // in each accessor see a fully built DAO once another thread has published it.
  private volatile StationDao _stationDao;

  private volatile TrackedTrainDao _trackedTrainDao;

  private volatile VersionFluxDao _versionFluxDao;

  private volatile FavouriteDestinationDao _favouriteDestinationDao;

  private volatile StationRatingDao _stationRatingDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The delegate's 12 is the schema version. A file stored at a lower version is upgraded
    // through Room's onUpgrade, which uses the pre-migrate, validate, post-migrate and drop
    // methods below around the configured migrations.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(12) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // StationEntity is keyed by uic. latitude, longitude and the TEXT URL and mapType columns
        // allow NULL, every other column is NOT NULL, and booleans such as isFavorite are stored
        // as INTEGER. This column list and the expected columns in onValidateSchema describe the
        // same layout; if they drift apart, validation reports a mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `StationEntity` (`uic` TEXT NOT NULL, `name` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `imageUrl` TEXT, `mapType` TEXT, `isMapAvailable` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isMomentsAvailable` INTEGER NOT NULL, `isPreOrderAvailable` INTEGER NOT NULL, `transporterList` TEXT NOT NULL, `rating` REAL NOT NULL, `reviews` INTEGER NOT NULL, `poiCount` INTEGER NOT NULL, `maGarePlusUrl` TEXT, `favoriteIndex` INTEGER NOT NULL, `lastConsultTime` INTEGER NOT NULL, `whatsAppBotUrl` TEXT, PRIMARY KEY(`uic`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PivEntity` (`uic` TEXT NOT NULL, PRIMARY KEY(`uic`))");
        // This is the only table with an AUTOINCREMENT integer id, so SQLite never reuses the ids
        // of deleted rows; its other four columns, including isFavourite, accept NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FavouriteDestinationEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stationUic` TEXT, `destinationName` TEXT, `destinationUic` TEXT, `isFavourite` INTEGER)");
        // Maps each flux string to an md5 string; the primary key on flux allows one row per flux.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VersionFluxEntity` (`flux` TEXT NOT NULL, `md5` TEXT NOT NULL, PRIMARY KEY(`flux`))");
        // uic alone is the primary key, so the table holds at most one tracked train per uic; all
        // thirteen columns are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TrackedTrainEntity` (`uic` TEXT NOT NULL, `trainNumber` TEXT NOT NULL, `trainType` TEXT NOT NULL, `isDeparture` INTEGER NOT NULL, `trainHallTitle` TEXT NOT NULL, `hallNumber` TEXT NOT NULL, `isTrackActive` INTEGER NOT NULL, `voieNumber` TEXT NOT NULL, `delay` INTEGER NOT NULL, `trainStatus` TEXT NOT NULL, `trainSubStatus` TEXT NOT NULL, `actualTime` TEXT NOT NULL, `scheduledTime` TEXT NOT NULL, PRIMARY KEY(`uic`))");
        // Stores one integer rating per uic, separate from the REAL rating column in
        // StationEntity.
        db.execSQL("CREATE TABLE IF NOT EXISTS `StationRatingEntity` (`uic` TEXT NOT NULL, `rating` INTEGER NOT NULL, PRIMARY KEY(`uic`))");
        // Room's bookkeeping table; the row written next stores the schema identity hash that
        // later opens compare with the expected one.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Because id is the primary key and always the same value, INSERT OR REPLACE overwrites
        // the one row on every create instead of adding rows.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e7ed21615337de49c27063937b4bcd8')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Drops every entity table but leaves room_master_table. Room calls this during a
        // destructive migration and then recreates the schema with createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `StationEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PivEntity`");
        db.execSQL("DROP TABLE IF EXISTS `FavouriteDestinationEntity`");
        db.execSQL("DROP TABLE IF EXISTS `VersionFluxEntity`");
        db.execSQL("DROP TABLE IF EXISTS `TrackedTrainEntity`");
        db.execSQL("DROP TABLE IF EXISTS `StationRatingEntity`");
        // Registered callbacks are told of the destructive migration after the tables are gone;
        // mCallbacks is null-checked because no callbacks may have been added.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // Runs only when the database is first created, after createAllTables, and forwards to
        // every registered callback.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The database reference and the invalidation tracker are set before the callbacks run, so
        // a callback's onOpen can already use this database and its tracker.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before the migration steps alter tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Called after the migrated schema has passed onValidateSchema; it does nothing here.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Each table is checked the same way. The expected TableInfo is built from the entity's
        // columns, the actual layout is read with TableInfo.read, and the two are compared. The
        // first mismatch returns an invalid result naming that table, and later tables are not
        // checked. Each map's capacity equals its column count, 18 here.
        final HashMap<String, TableInfo.Column> _columnsStationEntity = new HashMap<String, TableInfo.Column>(18);
        // Column arguments are name, SQLite type, NOT NULL flag, position in the primary key (1
        // for the single key column, 0 otherwise), default value and origin; for example, uic is
        // TEXT, NOT NULL, key position 1, with no default.
        _columnsStationEntity.put("uic", new TableInfo.Column("uic", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // latitude and longitude pass false for the NOT NULL flag, matching the nullable REAL
        // columns in the create statement.
        _columnsStationEntity.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationEntity.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationEntity.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationEntity.put("mapType", new TableInfo.Column("mapType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationEntity.put("isMapAvailable", new TableInfo.Column("isMapAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationEntity.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationEntity.put("isMomentsAvailable", new TableInfo.Column("isMomentsAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationEntity.put("isPreOrderAvailable", new TableInfo.Column("isPreOrderAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationEntity.put("transporterList", new TableInfo.Column("transporterList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationEntity.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationEntity.put("reviews", new TableInfo.Column("reviews", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationEntity.put("poiCount", new TableInfo.Column("poiCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationEntity.put("maGarePlusUrl", new TableInfo.Column("maGarePlusUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationEntity.put("favoriteIndex", new TableInfo.Column("favoriteIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationEntity.put("lastConsultTime", new TableInfo.Column("lastConsultTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationEntity.put("whatsAppBotUrl", new TableInfo.Column("whatsAppBotUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the table must have neither foreign keys nor indices for the comparison
        // to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStationEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStationEntity = new TableInfo("StationEntity", _columnsStationEntity, _foreignKeysStationEntity, _indicesStationEntity);
        final TableInfo _existingStationEntity = TableInfo.read(db, "StationEntity");
        // The mismatch message holds the table and entity class names followed by the Expected and
        // Found layouts, which Room reports when it rejects the schema.
        if (!_infoStationEntity.equals(_existingStationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "StationEntity(com.quavinia.digitalfactory.data.station.local.station.StationEntity).\n"
                  + " Expected:\n" + _infoStationEntity + "\n"
                  + " Found:\n" + _existingStationEntity);
        }
        // PivEntity expects a single column, uic, as its whole primary key.
        final HashMap<String, TableInfo.Column> _columnsPivEntity = new HashMap<String, TableInfo.Column>(1);
        _columnsPivEntity.put("uic", new TableInfo.Column("uic", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPivEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPivEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPivEntity = new TableInfo("PivEntity", _columnsPivEntity, _foreignKeysPivEntity, _indicesPivEntity);
        final TableInfo _existingPivEntity = TableInfo.read(db, "PivEntity");
        if (!_infoPivEntity.equals(_existingPivEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PivEntity(com.quavinia.digitalfactory.data.piv.PivEntity).\n"
                  + " Expected:\n" + _infoPivEntity + "\n"
                  + " Found:\n" + _existingPivEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsFavouriteDestinationEntity = new HashMap<String, TableInfo.Column>(5);
        // id is expected NOT NULL with key position 1; the AUTOINCREMENT keyword itself is not
        // part of this comparison.
        _columnsFavouriteDestinationEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteDestinationEntity.put("stationUic", new TableInfo.Column("stationUic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteDestinationEntity.put("destinationName", new TableInfo.Column("destinationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteDestinationEntity.put("destinationUic", new TableInfo.Column("destinationUic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteDestinationEntity.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavouriteDestinationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavouriteDestinationEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavouriteDestinationEntity = new TableInfo("FavouriteDestinationEntity", _columnsFavouriteDestinationEntity, _foreignKeysFavouriteDestinationEntity, _indicesFavouriteDestinationEntity);
        final TableInfo _existingFavouriteDestinationEntity = TableInfo.read(db, "FavouriteDestinationEntity");
        if (!_infoFavouriteDestinationEntity.equals(_existingFavouriteDestinationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FavouriteDestinationEntity(com.quavinia.digitalfactory.data.favouritedestination.FavouriteDestinationEntity).\n"
                  + " Expected:\n" + _infoFavouriteDestinationEntity + "\n"
                  + " Found:\n" + _existingFavouriteDestinationEntity);
        }
        // flux is the key column and md5 must be non-null.
        final HashMap<String, TableInfo.Column> _columnsVersionFluxEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsVersionFluxEntity.put("flux", new TableInfo.Column("flux", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVersionFluxEntity.put("md5", new TableInfo.Column("md5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVersionFluxEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVersionFluxEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVersionFluxEntity = new TableInfo("VersionFluxEntity", _columnsVersionFluxEntity, _foreignKeysVersionFluxEntity, _indicesVersionFluxEntity);
        final TableInfo _existingVersionFluxEntity = TableInfo.read(db, "VersionFluxEntity");
        if (!_infoVersionFluxEntity.equals(_existingVersionFluxEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "VersionFluxEntity(com.quavinia.digitalfactory.data.station.local.versionflux.VersionFluxEntity).\n"
                  + " Expected:\n" + _infoVersionFluxEntity + "\n"
                  + " Found:\n" + _existingVersionFluxEntity);
        }
        // All thirteen columns pass true for NOT NULL, mirroring the create statement.
        final HashMap<String, TableInfo.Column> _columnsTrackedTrainEntity = new HashMap<String, TableInfo.Column>(13);
        _columnsTrackedTrainEntity.put("uic", new TableInfo.Column("uic", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackedTrainEntity.put("trainNumber", new TableInfo.Column("trainNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackedTrainEntity.put("trainType", new TableInfo.Column("trainType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackedTrainEntity.put("isDeparture", new TableInfo.Column("isDeparture", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackedTrainEntity.put("trainHallTitle", new TableInfo.Column("trainHallTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackedTrainEntity.put("hallNumber", new TableInfo.Column("hallNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackedTrainEntity.put("isTrackActive", new TableInfo.Column("isTrackActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackedTrainEntity.put("voieNumber", new TableInfo.Column("voieNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackedTrainEntity.put("delay", new TableInfo.Column("delay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackedTrainEntity.put("trainStatus", new TableInfo.Column("trainStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackedTrainEntity.put("trainSubStatus", new TableInfo.Column("trainSubStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackedTrainEntity.put("actualTime", new TableInfo.Column("actualTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackedTrainEntity.put("scheduledTime", new TableInfo.Column("scheduledTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrackedTrainEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrackedTrainEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrackedTrainEntity = new TableInfo("TrackedTrainEntity", _columnsTrackedTrainEntity, _foreignKeysTrackedTrainEntity, _indicesTrackedTrainEntity);
        final TableInfo _existingTrackedTrainEntity = TableInfo.read(db, "TrackedTrainEntity");
        if (!_infoTrackedTrainEntity.equals(_existingTrackedTrainEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TrackedTrainEntity(com.quavinia.digitalfactory.data.piv.trackedTrain.TrackedTrainEntity).\n"
                  + " Expected:\n" + _infoTrackedTrainEntity + "\n"
                  + " Found:\n" + _existingTrackedTrainEntity);
        }
        // rating here is INTEGER, unlike the REAL rating in StationEntity; a type change on either
        // side fails this check.
        final HashMap<String, TableInfo.Column> _columnsStationRatingEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsStationRatingEntity.put("uic", new TableInfo.Column("uic", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationRatingEntity.put("rating", new TableInfo.Column("rating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStationRatingEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStationRatingEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStationRatingEntity = new TableInfo("StationRatingEntity", _columnsStationRatingEntity, _foreignKeysStationRatingEntity, _indicesStationRatingEntity);
        final TableInfo _existingStationRatingEntity = TableInfo.read(db, "StationRatingEntity");
        if (!_infoStationRatingEntity.equals(_existingStationRatingEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "StationRatingEntity(com.quavinia.digitalfactory.data.stationrating.StationRatingEntity).\n"
                  + " Expected:\n" + _infoStationRatingEntity + "\n"
                  + " Found:\n" + _existingStationRatingEntity);
        }
        // Reached only when all six tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2e7ed21615337de49c27063937b4bcd8", "2e7ed21615337de49c27063937b4bcd8");
    // The helper comes from the factory in the configuration, which is given the context, the file
    // name and the Room callback built above; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty and the tracker watches only
    // the six tables listed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "StationEntity","PivEntity","FavouriteDestinationEntity","VersionFluxEntity","TrackedTrainEntity","StationRatingEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread because the deletes and VACUUM below are blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six DELETEs share one transaction. If one throws, setTransactionSuccessful is skipped
      // and endTransaction rolls back, so no table is emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `StationEntity`");
      _db.execSQL("DELETE FROM `PivEntity`");
      _db.execSQL("DELETE FROM `FavouriteDestinationEntity`");
      _db.execSQL("DELETE FROM `VersionFluxEntity`");
      _db.execSQL("DELETE FROM `TrackedTrainEntity`");
      _db.execSQL("DELETE FROM `StationRatingEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so it happens even after a failed delete. A full WAL checkpoint
      // copies logged pages into the main file, and VACUUM then rebuilds the file to release freed
      // space. VACUUM is skipped while an outer transaction is still open, such as when this call
      // is nested inside one, because SQLite does not allow VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, letting Room
    // match them against the converters given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(StationDao.class, StationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TrackedTrainDao.class, TrackedTrainDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VersionFluxDao.class, VersionFluxDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavouriteDestinationDao.class, FavouriteDestinationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StationRatingDao.class, StationRatingDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A new, empty set on each call: no auto-migration specs are needed.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list whatever spec map is passed, so Room adds no automatic migrations.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public StationDao stationDao() {
    // Double-checked lazy creation. The first read skips locking once the DAO exists, and the
    // second check inside synchronized keeps two threads from both building one. Each DAO is built
    // with this database and then reused for its lifetime.
    if (_stationDao != null) {
      return _stationDao;
    } else {
      synchronized(this) {
        if(_stationDao == null) {
          _stationDao = new StationDao_Impl(this);
        }
        return _stationDao;
      }
    }
  }

  @Override
  public TrackedTrainDao trackedTrainDao() {
    // Same pattern as stationDao. All five accessors lock on this database object, so first calls
    // to different DAOs also wait on each other.
    if (_trackedTrainDao != null) {
      return _trackedTrainDao;
    } else {
      synchronized(this) {
        if(_trackedTrainDao == null) {
          _trackedTrainDao = new TrackedTrainDao_Impl(this);
        }
        return _trackedTrainDao;
      }
    }
  }

  @Override
  public VersionFluxDao versionFluxDao() {
    // Like the other accessors, returns one VersionFluxDao per database instance.
    if (_versionFluxDao != null) {
      return _versionFluxDao;
    } else {
      synchronized(this) {
        if(_versionFluxDao == null) {
          _versionFluxDao = new VersionFluxDao_Impl(this);
        }
        return _versionFluxDao;
      }
    }
  }

  @Override
  public FavouriteDestinationDao favouriteDestinationDao() {
    // Created on first use under the database lock, then read without locking.
    if (_favouriteDestinationDao != null) {
      return _favouriteDestinationDao;
    } else {
      synchronized(this) {
        if(_favouriteDestinationDao == null) {
          _favouriteDestinationDao = new FavouriteDestinationDao_Impl(this);
        }
        return _favouriteDestinationDao;
      }
    }
  }

  // The name starts with a capital letter because it must match the overridden AppDatabase method;
  // renaming it needs the same change there.
  @Override
  public StationRatingDao StationRatingDao() {
    if (_stationRatingDao != null) {
      return _stationRatingDao;
    } else {
      synchronized(this) {
        if(_stationRatingDao == null) {
          _stationRatingDao = new StationRatingDao_Impl(this);
        }
        return _stationRatingDao;
      }
    }
  }
}
