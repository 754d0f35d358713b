/*
 * Implements StationRatingDao on top of a Room database, storing one rating per station code in
 * the StationRatingEntity table. Writes go through an insertion adapter inside an explicit
 * transaction. Reads return a Flow that re-runs its query whenever Room reports a change to that
 * table. Both paths share the database handed to the constructor.
 */
package com.quavinia.digitalfactory.data.stationrating;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StationRatingDao_Impl implements StationRatingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StationRatingEntity> __insertionAdapterOfStationRatingEntity;

  public StationRatingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStationRatingEntity = new EntityInsertionAdapter<StationRatingEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a key constraint is removed and replaced, rather
        // than making the insert fail.
        return "INSERT OR REPLACE INTO `StationRatingEntity` (`uic`,`rating`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StationRatingEntity value) {
        // A null uic is bound as SQL NULL instead of being passed to bindString.
        if (value.getUic() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUic());
        }
        stmt.bindLong(2, value.getRating());
      }
    };
  }

  @Override
  public void insert(final StationRatingEntity stationRatingEntity) {
    // This blocking insert must not run inside a suspending transaction. The begin,
    // set-successful, end sequence commits only if the adapter call returns normally; if it
    // throws, endTransaction runs without the success flag and the write is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStationRatingEntity.insert(stationRatingEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<StationRatingEntity> getRatingStation(final String stationUic) {
    final String _sql = "SELECT * FROM StationRatingEntity where uic = ?";
    // The statement is bound once here and reused by every re-run of the Flow's query, so each
    // emission queries the same station code.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (stationUic == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stationUic);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"StationRatingEntity"}, new Callable<StationRatingEntity>() {
      @Override
      public StationRatingEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUic = CursorUtil.getColumnIndexOrThrow(_cursor, "uic");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final StationRatingEntity _result;
          // Only the first matching row is read; when no row matches, the Flow emits null.
          if(_cursor.moveToFirst()) {
            final String _tmpUic;
            if (_cursor.isNull(_cursorIndexOfUic)) {
              _tmpUic = null;
            } else {
              _tmpUic = _cursor.getString(_cursorIndexOfUic);
            }
            final int _tmpRating;
            _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            _result = new StationRatingEntity(_tmpUic,_tmpRating);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
