/*
 * Maps StationEntity objects to rows of the StationEntity SQLite table through Room and back
 * again, implementing the StationDao contract. Writes bind each entity's eighteen properties, in a
 * fixed column order, into reusable prepared statements. Reads turn cursor rows back into new
 * StationEntity instances. The blocking methods (insert, update, deleteByUIC, isEmpty) run on the
 * caller's thread, deleteAll suspends on Room's executor, and the four readers return Flows that
 * re-run their query whenever Room reports a change to the StationEntity table. Booleans are
 * stored as 0/1 integers, and the transporter list goes through one lazily fetched
 * RoomTypeConverters instance in both directions.
 */
package com.quavinia.digitalfactory.data.station.local.station;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavinia.digitalfactory.data.station.local.databasemanager.RoomTypeConverters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * The class holds no per-call state besides pooled statements and the cached converter, so one
 * instance can serve every caller of the database it was built with.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StationDao_Impl implements StationDao {
  // Every statement, transaction and Flow in this class runs against this database. Its
  // invalidation tracker is what makes the Flows below emit again after a write.
  private final RoomDatabase __db;

  // Its INSERT OR REPLACE means a row whose uic already exists is removed and written again from
  // the new entity alone. No column of the old row survives, so insert also acts as an upsert.
  private final EntityInsertionAdapter<StationEntity> __insertionAdapterOfStationEntity;

  // The transporter list is stored as JSON through the converter the database was given
  // (addTypeConverter), fetched once on first use.
  private RoomTypeConverters __roomTypeConverters;

  // Used only by update. Unlike the insertion adapter, it never creates a row.
  private final EntityDeletionOrUpdateAdapter<StationEntity> __updateAdapterOfStationEntity;

  // Compiled once and then reused. acquire hands out the statement and release returns it, so each
  // call must release what it acquired or the next caller gets a freshly compiled copy.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUIC;

  // Takes no arguments, so nothing is bound between acquire and execute.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the adapters and shared statements. Their SQL is not prepared until the first
  // write asks for it, so constructing the DAO does no database work.
  public StationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStationEntity = new EntityInsertionAdapter<StationEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list and the eighteen placeholders must stay in the same order as the bind
        // indices below: placeholder 1 is uic, and so on up to 18, whatsAppBotUrl. Adding a column
        // means changing both places together.
        return "INSERT OR REPLACE INTO `StationEntity` (`uic`,`name`,`latitude`,`longitude`,`imageUrl`,`mapType`,`isMapAvailable`,`isFavorite`,`isMomentsAvailable`,`isPreOrderAvailable`,`transporterList`,`rating`,`reviews`,`poiCount`,`maGarePlusUrl`,`favoriteIndex`,`lastConsultTime`,`whatsAppBotUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StationEntity value) {
        // A null uic is still bound as NULL rather than rejected here. Whether the insert then
        // succeeds depends on the table's constraint on that key column.
        if (value.getUic() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUic());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // The boxed Double coordinates keep "unknown" as NULL instead of 0.0. The readers restore
        // NULL to a null Double, so a missing position round-trips as null, not as 0,0.
        if (value.getLatitude() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLongitude());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        if (value.getMapType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMapType());
        }
        // SQLite has no boolean type, so each flag is written as 1 for true and 0 for false. The
        // readers treat any nonzero value as true.
        final int _tmp;
        _tmp = value.isMapAvailable() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isMomentsAvailable() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isPreOrderAvailable() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        final String _tmp_4;
        // The converter turns the whole transporter list into one JSON string. Whatever it returns
        // for a null or empty list is what the column receives.
        _tmp_4 = __roomTypeConverters().convertInvoiceListToJSONStringT(value.getTransporterList());
        // Only a null result from the converter becomes SQL NULL. An empty JSON text is stored as
        // a string.
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        // The float rating is widened to double for binding, and the int counts to long. The
        // readers narrow them back with getFloat and getInt.
        stmt.bindDouble(12, value.getRating());
        stmt.bindLong(13, value.getReviews());
        stmt.bindLong(14, value.getPoiCount());
        if (value.getMaGarePlusUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMaGarePlusUrl());
        }
        // Always bound, never null. getAllFavorites treats the value -1 as "not a favourite" and
        // sorts favourites by this number, so the value chosen here decides both membership and
        // position in that list.
        stmt.bindLong(16, value.getFavoriteIndex());
        // Stored as a plain long, with whatever unit the entity uses.
        stmt.bindLong(17, value.getLastConsultTime());
        if (value.getWhatsAppBotUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getWhatsAppBotUrl());
        }
      }
    };
    this.__updateAdapterOfStationEntity = new EntityDeletionOrUpdateAdapter<StationEntity>(__db) {
      @Override
      public String createQuery() {
        // The row is found by its primary key, uic; a uic with no row updates nothing.
        return "UPDATE OR ABORT `StationEntity` SET `uic` = ?,`name` = ?,`latitude` = ?,`longitude` = ?,`imageUrl` = ?,`mapType` = ?,`isMapAvailable` = ?,`isFavorite` = ?,`isMomentsAvailable` = ?,`isPreOrderAvailable` = ?,`transporterList` = ?,`rating` = ?,`reviews` = ?,`poiCount` = ?,`maGarePlusUrl` = ?,`favoriteIndex` = ?,`lastConsultTime` = ?,`whatsAppBotUrl` = ? WHERE `uic` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StationEntity value) {
        if (value.getUic() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUic());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLongitude());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        if (value.getMapType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMapType());
        }
        final int _tmp;
        _tmp = value.isMapAvailable() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isMomentsAvailable() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isPreOrderAvailable() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        final String _tmp_4;
        _tmp_4 = __roomTypeConverters().convertInvoiceListToJSONStringT(value.getTransporterList());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        stmt.bindDouble(12, value.getRating());
        stmt.bindLong(13, value.getReviews());
        stmt.bindLong(14, value.getPoiCount());
        if (value.getMaGarePlusUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMaGarePlusUrl());
        }
        stmt.bindLong(16, value.getFavoriteIndex());
        stmt.bindLong(17, value.getLastConsultTime());
        if (value.getWhatsAppBotUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getWhatsAppBotUrl());
        }
        // The key is taken from the same uic that SET writes, so an update never moves a row to
        // another key. A null uic binds NULL, and since `uic = NULL` is never true in SQL, no row
        // is changed.
        if (value.getUic() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUic());
        }
      }
    };
    // Shared for all deleteByUIC calls. Its single placeholder is rebound on each call.
    this.__preparedStmtOfDeleteByUIC = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With uic as the key, at most one row matches.
        final String _query = "DELETE FROM StationEntity WHERE uic = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Without a WHERE clause, every station row goes, favourites included.
        final String _query = "DELETE FROM StationEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final StationEntity stationEntity) {
    // Room throws here if the calling thread is inside a suspending transaction, where blocking
    // DAO calls are not allowed, so this must be called from plain blocking code.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStationEntity.insert(stationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<StationEntity> stationEntity) {
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction: either every station is stored or none.
    __db.beginTransaction();
    try {
      // Rows are written one after another with the same INSERT OR REPLACE statement, so a uic
      // repeated in the list keeps only its last entry. For example, [A(uic "87", name "X"), B(uic
      // "87", name "Y")] leaves one row named "Y".
      __insertionAdapterOfStationEntity.insert(stationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final StationEntity stationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, 0 or 1 here, but this method discards it, so
      // callers cannot tell a miss from a hit.
      __updateAdapterOfStationEntity.handle(stationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByUIC(final String uic) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before binding and given back in the finally block, so it is
    // returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUIC.acquire();
    int _argIndex = 1;
    // A null uic is bound as NULL. Because `uic = NULL` never matches, a null argument removes
    // nothing.
    if (uic == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uic);
    }
    // Binding happens before the transaction starts, so the transaction only covers the execute
    // step.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, never while it may still be running.
      __preparedStmtOfDeleteByUIC.release(_stmt);
    }
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // Suspending: runs on Room's query executor inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquiring inside call, not before execute, means the shared statement is only held while
        // the delete actually runs on the executor thread.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // A suspend function that returns nothing must still hand back Unit through the
          // continuation.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<StationEntity> getStationRefByUicFlow(final String uic) {
    final String _sql = "SELECT * FROM StationEntity WHERE uic = ?";
    // Taken from Room's statement pool with one argument slot, and kept for the Flow's whole life
    // rather than released after the first run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uic == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uic);
    }
    // Emits null while no station has this uic, and again on every change of the table.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"StationEntity"}, new Callable<StationEntity>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public StationEntity call() throws Exception {
        // Each run opens a fresh cursor on the current table contents, and the finally block below
        // closes it even when mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run instead of assumed from the SELECT
          // * order. A column missing from the result makes getColumnIndexOrThrow throw instead of
          // reading the wrong data.
          final int _cursorIndexOfUic = CursorUtil.getColumnIndexOrThrow(_cursor, "uic");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfMapType = CursorUtil.getColumnIndexOrThrow(_cursor, "mapType");
          final int _cursorIndexOfIsMapAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isMapAvailable");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfIsMomentsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isMomentsAvailable");
          final int _cursorIndexOfIsPreOrderAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreOrderAvailable");
          final int _cursorIndexOfTransporterList = CursorUtil.getColumnIndexOrThrow(_cursor, "transporterList");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "reviews");
          final int _cursorIndexOfPoiCount = CursorUtil.getColumnIndexOrThrow(_cursor, "poiCount");
          final int _cursorIndexOfMaGarePlusUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "maGarePlusUrl");
          final int _cursorIndexOfFavoriteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteIndex");
          final int _cursorIndexOfLastConsultTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastConsultTime");
          final int _cursorIndexOfWhatsAppBotUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsAppBotUrl");
          final StationEntity _result;
          // Only the first row is read. Because the query filters on the uic key, at most one row
          // can match, and no match yields null.
          if(_cursor.moveToFirst()) {
            final String _tmpUic;
            if (_cursor.isNull(_cursorIndexOfUic)) {
              _tmpUic = null;
            } else {
              _tmpUic = _cursor.getString(_cursorIndexOfUic);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Double _tmpLatitude;
            // Each nullable column is tested with isNull first, because getDouble and getString
            // cannot return a null value for a NULL column.
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpMapType;
            if (_cursor.isNull(_cursorIndexOfMapType)) {
              _tmpMapType = null;
            } else {
              _tmpMapType = _cursor.getString(_cursorIndexOfMapType);
            }
            final boolean _tmpIsMapAvailable;
            final int _tmp;
            // Reverses the 0/1 encoding of the writers. Any nonzero value counts as true, so a
            // stored 2 also reads as true.
            _tmp = _cursor.getInt(_cursorIndexOfIsMapAvailable);
            _tmpIsMapAvailable = _tmp != 0;
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final boolean _tmpIsMomentsAvailable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMomentsAvailable);
            _tmpIsMomentsAvailable = _tmp_2 != 0;
            final boolean _tmpIsPreOrderAvailable;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPreOrderAvailable);
            _tmpIsPreOrderAvailable = _tmp_3 != 0;
            final TransporterList _tmpTransporterList;
            final String _tmp_4;
            // A NULL column reaches the converter as null. What comes back for it, whether null,
            // empty or a failure, is decided by RoomTypeConverters, not here.
            if (_cursor.isNull(_cursorIndexOfTransporterList)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTransporterList);
            }
            // Goes through the same lazily cached converter that the writers use, so both
            // directions share one instance.
            _tmpTransporterList = __roomTypeConverters().convertJSONStringToInvoiceListT(_tmp_4);
            final float _tmpRating;
            // The primitive columns are read without a NULL check, since the writers always bind a
            // value for them.
            _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
            final int _tmpReviews;
            _tmpReviews = _cursor.getInt(_cursorIndexOfReviews);
            final int _tmpPoiCount;
            _tmpPoiCount = _cursor.getInt(_cursorIndexOfPoiCount);
            final String _tmpMaGarePlusUrl;
            if (_cursor.isNull(_cursorIndexOfMaGarePlusUrl)) {
              _tmpMaGarePlusUrl = null;
            } else {
              _tmpMaGarePlusUrl = _cursor.getString(_cursorIndexOfMaGarePlusUrl);
            }
            final int _tmpFavoriteIndex;
            _tmpFavoriteIndex = _cursor.getInt(_cursorIndexOfFavoriteIndex);
            final long _tmpLastConsultTime;
            _tmpLastConsultTime = _cursor.getLong(_cursorIndexOfLastConsultTime);
            final String _tmpWhatsAppBotUrl;
            if (_cursor.isNull(_cursorIndexOfWhatsAppBotUrl)) {
              _tmpWhatsAppBotUrl = null;
            } else {
              _tmpWhatsAppBotUrl = _cursor.getString(_cursorIndexOfWhatsAppBotUrl);
            }
            // The arguments follow the entity constructor's parameter order, which matches the
            // column order of the writers. A reordered constructor would silently swap fields of
            // the same type, such as the two coordinates or two URLs.
            _result = new StationEntity(_tmpUic,_tmpName,_tmpLatitude,_tmpLongitude,_tmpImageUrl,_tmpMapType,_tmpIsMapAvailable,_tmpIsFavorite,_tmpIsMomentsAvailable,_tmpIsPreOrderAvailable,_tmpTransporterList,_tmpRating,_tmpReviews,_tmpPoiCount,_tmpMaGarePlusUrl,_tmpFavoriteIndex,_tmpLastConsultTime,_tmpWhatsAppBotUrl);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flow<List<StationEntity>> getAllFavorites() {
    // Stations stored with favoriteIndex -1 are left out. For stored indexes 3, -1, 0 the list
    // holds the 0 station, then the 3 station. Equal indexes have no defined order between them.
    final String _sql = "SELECT * FROM StationEntity WHERE favoriteIndex != -1 ORDER BY favoriteIndex ASC";
    // Has zero argument slots, because the filter value is fixed in the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only favourites (favoriteIndex other than -1), smallest index first.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"StationEntity"}, new Callable<List<StationEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<StationEntity> call() throws Exception {
        // The cursor is closed in the finally block below, so a failed row mapping does not leak
        // it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are resolved once per run, before the loop, and then reused for every row.
          final int _cursorIndexOfUic = CursorUtil.getColumnIndexOrThrow(_cursor, "uic");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfMapType = CursorUtil.getColumnIndexOrThrow(_cursor, "mapType");
          final int _cursorIndexOfIsMapAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isMapAvailable");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfIsMomentsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isMomentsAvailable");
          final int _cursorIndexOfIsPreOrderAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreOrderAvailable");
          final int _cursorIndexOfTransporterList = CursorUtil.getColumnIndexOrThrow(_cursor, "transporterList");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "reviews");
          final int _cursorIndexOfPoiCount = CursorUtil.getColumnIndexOrThrow(_cursor, "poiCount");
          final int _cursorIndexOfMaGarePlusUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "maGarePlusUrl");
          final int _cursorIndexOfFavoriteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteIndex");
          final int _cursorIndexOfLastConsultTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastConsultTime");
          final int _cursorIndexOfWhatsAppBotUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsAppBotUrl");
          // Presized to the cursor's row count so the list does not grow while the rows are added.
          final List<StationEntity> _result = new ArrayList<StationEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so an empty result skips the loop completely.
          while(_cursor.moveToNext()) {
            final StationEntity _item;
            final String _tmpUic;
            if (_cursor.isNull(_cursorIndexOfUic)) {
              _tmpUic = null;
            } else {
              _tmpUic = _cursor.getString(_cursorIndexOfUic);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpMapType;
            if (_cursor.isNull(_cursorIndexOfMapType)) {
              _tmpMapType = null;
            } else {
              _tmpMapType = _cursor.getString(_cursorIndexOfMapType);
            }
            final boolean _tmpIsMapAvailable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsMapAvailable);
            _tmpIsMapAvailable = _tmp != 0;
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final boolean _tmpIsMomentsAvailable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMomentsAvailable);
            _tmpIsMomentsAvailable = _tmp_2 != 0;
            final boolean _tmpIsPreOrderAvailable;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPreOrderAvailable);
            _tmpIsPreOrderAvailable = _tmp_3 != 0;
            final TransporterList _tmpTransporterList;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTransporterList)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTransporterList);
            }
            // Each row gets its own TransporterList built from that row's JSON. No instance is
            // shared between stations.
            _tmpTransporterList = __roomTypeConverters().convertJSONStringToInvoiceListT(_tmp_4);
            final float _tmpRating;
            _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
            final int _tmpReviews;
            _tmpReviews = _cursor.getInt(_cursorIndexOfReviews);
            final int _tmpPoiCount;
            _tmpPoiCount = _cursor.getInt(_cursorIndexOfPoiCount);
            final String _tmpMaGarePlusUrl;
            if (_cursor.isNull(_cursorIndexOfMaGarePlusUrl)) {
              _tmpMaGarePlusUrl = null;
            } else {
              _tmpMaGarePlusUrl = _cursor.getString(_cursorIndexOfMaGarePlusUrl);
            }
            final int _tmpFavoriteIndex;
            _tmpFavoriteIndex = _cursor.getInt(_cursorIndexOfFavoriteIndex);
            final long _tmpLastConsultTime;
            _tmpLastConsultTime = _cursor.getLong(_cursorIndexOfLastConsultTime);
            final String _tmpWhatsAppBotUrl;
            if (_cursor.isNull(_cursorIndexOfWhatsAppBotUrl)) {
              _tmpWhatsAppBotUrl = null;
            } else {
              _tmpWhatsAppBotUrl = _cursor.getString(_cursorIndexOfWhatsAppBotUrl);
            }
            // The argument order follows the same constructor order used by the single-station
            // reader.
            _item = new StationEntity(_tmpUic,_tmpName,_tmpLatitude,_tmpLongitude,_tmpImageUrl,_tmpMapType,_tmpIsMapAvailable,_tmpIsFavorite,_tmpIsMomentsAvailable,_tmpIsPreOrderAvailable,_tmpTransporterList,_tmpRating,_tmpReviews,_tmpPoiCount,_tmpMaGarePlusUrl,_tmpFavoriteIndex,_tmpLastConsultTime,_tmpWhatsAppBotUrl);
            _result.add(_item);
          }
          // With no favourites the Flow emits an empty list, never null.
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }


  @Override
  public Flow<List<StationEntity>> getByPosition() {
    // Under SQLite's default ordering, NULL names sort first, and text compares by bytes, so
    // "Zurich" comes before "amiens" because uppercase letters sort before lowercase ones.
    final String _sql = "SELECT * FROM StationEntity ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Every station, by name.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"StationEntity"}, new Callable<List<StationEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<StationEntity> call() throws Exception {
        // Each emission is a full re-read of the table, not a difference from the previous list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUic = CursorUtil.getColumnIndexOrThrow(_cursor, "uic");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfMapType = CursorUtil.getColumnIndexOrThrow(_cursor, "mapType");
          final int _cursorIndexOfIsMapAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isMapAvailable");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfIsMomentsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isMomentsAvailable");
          final int _cursorIndexOfIsPreOrderAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreOrderAvailable");
          final int _cursorIndexOfTransporterList = CursorUtil.getColumnIndexOrThrow(_cursor, "transporterList");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "reviews");
          final int _cursorIndexOfPoiCount = CursorUtil.getColumnIndexOrThrow(_cursor, "poiCount");
          final int _cursorIndexOfMaGarePlusUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "maGarePlusUrl");
          final int _cursorIndexOfFavoriteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteIndex");
          final int _cursorIndexOfLastConsultTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastConsultTime");
          final int _cursorIndexOfWhatsAppBotUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsAppBotUrl");
          // The capacity equals the number of stations in this snapshot.
          final List<StationEntity> _result = new ArrayList<StationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StationEntity _item;
            final String _tmpUic;
            if (_cursor.isNull(_cursorIndexOfUic)) {
              _tmpUic = null;
            } else {
              _tmpUic = _cursor.getString(_cursorIndexOfUic);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpMapType;
            if (_cursor.isNull(_cursorIndexOfMapType)) {
              _tmpMapType = null;
            } else {
              _tmpMapType = _cursor.getString(_cursorIndexOfMapType);
            }
            final boolean _tmpIsMapAvailable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsMapAvailable);
            _tmpIsMapAvailable = _tmp != 0;
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final boolean _tmpIsMomentsAvailable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMomentsAvailable);
            _tmpIsMomentsAvailable = _tmp_2 != 0;
            final boolean _tmpIsPreOrderAvailable;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPreOrderAvailable);
            _tmpIsPreOrderAvailable = _tmp_3 != 0;
            final TransporterList _tmpTransporterList;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTransporterList)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTransporterList);
            }
            // The converter is looked up through the synchronized accessor on each row, so the
            // cached instance is shared safely across executor threads.
            _tmpTransporterList = __roomTypeConverters().convertJSONStringToInvoiceListT(_tmp_4);
            final float _tmpRating;
            _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
            final int _tmpReviews;
            _tmpReviews = _cursor.getInt(_cursorIndexOfReviews);
            final int _tmpPoiCount;
            _tmpPoiCount = _cursor.getInt(_cursorIndexOfPoiCount);
            final String _tmpMaGarePlusUrl;
            if (_cursor.isNull(_cursorIndexOfMaGarePlusUrl)) {
              _tmpMaGarePlusUrl = null;
            } else {
              _tmpMaGarePlusUrl = _cursor.getString(_cursorIndexOfMaGarePlusUrl);
            }
            final int _tmpFavoriteIndex;
            _tmpFavoriteIndex = _cursor.getInt(_cursorIndexOfFavoriteIndex);
            final long _tmpLastConsultTime;
            _tmpLastConsultTime = _cursor.getLong(_cursorIndexOfLastConsultTime);
            final String _tmpWhatsAppBotUrl;
            if (_cursor.isNull(_cursorIndexOfWhatsAppBotUrl)) {
              _tmpWhatsAppBotUrl = null;
            } else {
              _tmpWhatsAppBotUrl = _cursor.getString(_cursorIndexOfWhatsAppBotUrl);
            }
            _item = new StationEntity(_tmpUic,_tmpName,_tmpLatitude,_tmpLongitude,_tmpImageUrl,_tmpMapType,_tmpIsMapAvailable,_tmpIsFavorite,_tmpIsMomentsAvailable,_tmpIsPreOrderAvailable,_tmpTransporterList,_tmpRating,_tmpReviews,_tmpPoiCount,_tmpMaGarePlusUrl,_tmpFavoriteIndex,_tmpLastConsultTime,_tmpWhatsAppBotUrl);
            _result.add(_item);
          }
          // An empty table gives an empty list.
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }


  @Override
  public Flow<List<StationEntity>> getAllFlow() {
    final String _sql = "SELECT * FROM StationEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Every station, in the order SQLite returns them.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"StationEntity"}, new Callable<List<StationEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<StationEntity> call() throws Exception {
        // Runs on whatever thread the Flow collector's executor provides, never on the caller of
        // getAllFlow.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUic = CursorUtil.getColumnIndexOrThrow(_cursor, "uic");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfMapType = CursorUtil.getColumnIndexOrThrow(_cursor, "mapType");
          final int _cursorIndexOfIsMapAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isMapAvailable");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfIsMomentsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isMomentsAvailable");
          final int _cursorIndexOfIsPreOrderAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreOrderAvailable");
          final int _cursorIndexOfTransporterList = CursorUtil.getColumnIndexOrThrow(_cursor, "transporterList");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "reviews");
          final int _cursorIndexOfPoiCount = CursorUtil.getColumnIndexOrThrow(_cursor, "poiCount");
          final int _cursorIndexOfMaGarePlusUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "maGarePlusUrl");
          final int _cursorIndexOfFavoriteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteIndex");
          final int _cursorIndexOfLastConsultTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastConsultTime");
          final int _cursorIndexOfWhatsAppBotUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsAppBotUrl");
          // One element per row. Rows are added in cursor order without any filtering.
          final List<StationEntity> _result = new ArrayList<StationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StationEntity _item;
            final String _tmpUic;
            if (_cursor.isNull(_cursorIndexOfUic)) {
              _tmpUic = null;
            } else {
              _tmpUic = _cursor.getString(_cursorIndexOfUic);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpMapType;
            if (_cursor.isNull(_cursorIndexOfMapType)) {
              _tmpMapType = null;
            } else {
              _tmpMapType = _cursor.getString(_cursorIndexOfMapType);
            }
            final boolean _tmpIsMapAvailable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsMapAvailable);
            _tmpIsMapAvailable = _tmp != 0;
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final boolean _tmpIsMomentsAvailable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMomentsAvailable);
            _tmpIsMomentsAvailable = _tmp_2 != 0;
            final boolean _tmpIsPreOrderAvailable;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPreOrderAvailable);
            _tmpIsPreOrderAvailable = _tmp_3 != 0;
            final TransporterList _tmpTransporterList;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTransporterList)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTransporterList);
            }
            // A row with a NULL transporter column still produces an entity, carrying whatever the
            // converter returns for null.
            _tmpTransporterList = __roomTypeConverters().convertJSONStringToInvoiceListT(_tmp_4);
            final float _tmpRating;
            _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
            final int _tmpReviews;
            _tmpReviews = _cursor.getInt(_cursorIndexOfReviews);
            final int _tmpPoiCount;
            _tmpPoiCount = _cursor.getInt(_cursorIndexOfPoiCount);
            final String _tmpMaGarePlusUrl;
            if (_cursor.isNull(_cursorIndexOfMaGarePlusUrl)) {
              _tmpMaGarePlusUrl = null;
            } else {
              _tmpMaGarePlusUrl = _cursor.getString(_cursorIndexOfMaGarePlusUrl);
            }
            final int _tmpFavoriteIndex;
            _tmpFavoriteIndex = _cursor.getInt(_cursorIndexOfFavoriteIndex);
            final long _tmpLastConsultTime;
            _tmpLastConsultTime = _cursor.getLong(_cursorIndexOfLastConsultTime);
            final String _tmpWhatsAppBotUrl;
            if (_cursor.isNull(_cursorIndexOfWhatsAppBotUrl)) {
              _tmpWhatsAppBotUrl = null;
            } else {
              _tmpWhatsAppBotUrl = _cursor.getString(_cursorIndexOfWhatsAppBotUrl);
            }
            _item = new StationEntity(_tmpUic,_tmpName,_tmpLatitude,_tmpLongitude,_tmpImageUrl,_tmpMapType,_tmpIsMapAvailable,_tmpIsFavorite,_tmpIsMomentsAvailable,_tmpIsPreOrderAvailable,_tmpTransporterList,_tmpRating,_tmpReviews,_tmpPoiCount,_tmpMaGarePlusUrl,_tmpFavoriteIndex,_tmpLastConsultTime,_tmpWhatsAppBotUrl);
            _result.add(_item);
          }
          // Like the other readers, this emits a new list on every run, so callers cannot rely on
          // list identity to spot a change.
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public boolean isEmpty() {
    // The inner COUNT is compared with 0, so the single result column is 1 when the table has no
    // rows and 0 otherwise. For example, 3 rows give 3 == 0, which is 0, so the result is false.
    final String _sql = "SELECT (SELECT COUNT(*) FROM StationEntity) == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // The scalar query returns a single row, and its first column holds the 0/1 result.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the Flow readers, this one-shot query gives its pooled statement back right after
      // the cursor is closed.
      _statement.release();
    }
  }

  // Room reads this list to know that the database must be given a RoomTypeConverters instance for
  // this DAO to work.
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.asList(RoomTypeConverters.class);
  }

  // Synchronized because the Flow callables and the write paths can run on different threads.
  // Without the lock, two first calls could both fetch the converter, and an unsynchronized write
  // might not be seen by other threads.
  private synchronized RoomTypeConverters __roomTypeConverters() {
    if (__roomTypeConverters == null) {
      // Fetched from the database only on first use, so constructing the DAO does not need the
      // converter yet. Every later call reuses the cached instance.
      __roomTypeConverters = __db.getTypeConverter(RoomTypeConverters.class);
    }
    return __roomTypeConverters;
  }
}
