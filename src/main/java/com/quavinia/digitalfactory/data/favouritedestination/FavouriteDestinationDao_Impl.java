/*
 * Room DAO implementation that stores, deletes and observes favourite-destination rows in the
 * FavouriteDestinationEntity table. Writes (insert, delete) run synchronously inside their own
 * transaction on the shared RoomDatabase, while the two reads return coroutine Flows that re-run
 * their query whenever Room reports a change to that table. Each read builds its entity from the
 * cursor by column name and maps the integer isFavourite column back to a nullable Boolean (NULL
 * stays null, 0 is false, any other value is true). Insert and the single-row read agree on that
 * mapping, with true stored as 1 and false as 0.
 */
package com.quavinia.digitalfactory.data.favouritedestination;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavouriteDestinationDao_Impl implements FavouriteDestinationDao {
  // Database that owns the connection, transactions and invalidation tracking used by every method
  // here.
  private final RoomDatabase __db;

  // Prepared once per DAO and reused by every insert call.
  private final EntityInsertionAdapter<FavouriteDestinationEntity> __insertionAdapterOfFavouriteDestinationEntity;

  // A single compiled DELETE statement shared across calls; acquire and release must be paired so
  // the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public FavouriteDestinationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavouriteDestinationEntity = new EntityInsertionAdapter<FavouriteDestinationEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity still holding id 0 is written
        // without that id; OR REPLACE makes a row that conflicts on a unique constraint get
        // overwritten rather than failing.
        return "INSERT OR REPLACE INTO `FavouriteDestinationEntity` (`id`,`stationUic`,`destinationName`,`destinationUic`,`isFavourite`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavouriteDestinationEntity value) {
        // Parameter indexes 1 to 5 follow the column order in the INSERT text above, so reordering
        // either one means reordering both.
        stmt.bindLong(1, value.getId());
        if (value.getStationUic() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStationUic());
        }
        if (value.getDestinationName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDestinationName());
        }
        if (value.getDestinationUic() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDestinationUic());
        }
        final Integer _tmp;
        // Boolean is stored as an integer: true becomes 1, false becomes 0, and null stays NULL.
        _tmp = value.isFavourite() == null ? null : (value.isFavourite() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FavouriteDestinationEntity where stationUic = ? AND destinationUic = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FavouriteDestinationEntity favouriteDestinationEntity) {
    // Throws if this thread is inside a suspending Room transaction, where a blocking call like
    // this one must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds the entity into its cached statement and executes it; any exception
      // skips setTransactionSuccessful so endTransaction rolls back.
      __insertionAdapterOfFavouriteDestinationEntity.insert(favouriteDestinationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String stationUic, final String destinationUic) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // Binding null yields the SQL condition "= NULL", which never matches, so a null station or
    // destination deletes nothing.
    int _argIndex = 1;
    if (stationUic == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stationUic);
    }
    _argIndex = 2;
    if (destinationUic == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, destinationUic);
    }
    __db.beginTransaction();
    try {
      // The number of deleted rows is ignored; deleting a pair that is not stored succeeds
      // silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, and even on failure, so the shared statement is
      // never left held.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Flow<List<FavouriteDestinationEntity>> getAllFavouriteDestination(final String stationUic) {
    final String _sql = "SELECT * FROM FavouriteDestinationEntity where stationUic = ?";
    // Acquires a pooled query object with one argument slot; it is given back to the pool only in
    // the finalize method below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null stationUic binds NULL, which matches no row, so the flow then emits an empty list.
    if (stationUic == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stationUic);
    }
    // Watches the FavouriteDestinationEntity table and calls the Callable again after each change
    // to it, emitting a fresh list; false means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"FavouriteDestinationEntity"}, new Callable<List<FavouriteDestinationEntity>>() {
      @Override
      public List<FavouriteDestinationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, and the lookup throws if the
          // table lacks one of these columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStationUic = CursorUtil.getColumnIndexOrThrow(_cursor, "stationUic");
          final int _cursorIndexOfDestinationName = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationName");
          final int _cursorIndexOfDestinationUic = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationUic");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          // The list is presized to the row count, so an empty result yields an empty list rather
          // than null.
          final List<FavouriteDestinationEntity> _result = new ArrayList<FavouriteDestinationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FavouriteDestinationEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpStationUic;
            if (_cursor.isNull(_cursorIndexOfStationUic)) {
              _tmpStationUic = null;
            } else {
              _tmpStationUic = _cursor.getString(_cursorIndexOfStationUic);
            }
            final String _tmpDestinationName;
            if (_cursor.isNull(_cursorIndexOfDestinationName)) {
              _tmpDestinationName = null;
            } else {
              _tmpDestinationName = _cursor.getString(_cursorIndexOfDestinationName);
            }
            final String _tmpDestinationUic;
            if (_cursor.isNull(_cursorIndexOfDestinationUic)) {
              _tmpDestinationUic = null;
            } else {
              _tmpDestinationUic = _cursor.getString(_cursorIndexOfDestinationUic);
            }
            final Boolean _tmpIsFavourite;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsFavourite)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
            }
            // Any nonzero stored value reads back as true, for example 2 gives true.
            _tmpIsFavourite = _tmp == null ? null : _tmp != 0;
            _item = new FavouriteDestinationEntity(_tmpId,_tmpStationUic,_tmpDestinationName,_tmpDestinationUic,_tmpIsFavourite);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs when the Callable is garbage-collected, which happens only once the flow no longer
        // needs it, so the pooled query stays bound for as long as the flow can re-query.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<FavouriteDestinationEntity> getFavouriteDestination(final String stationUic,
      final String destinationUic) {
    final String _sql = "SELECT * FROM FavouriteDestinationEntity where stationUic = ? AND destinationUic = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (stationUic == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stationUic);
    }
    _argIndex = 2;
    if (destinationUic == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, destinationUic);
    }
    // Emits again after any change to the table, even a change to a different station and
    // destination pair, so collectors can see repeated equal values.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"FavouriteDestinationEntity"}, new Callable<FavouriteDestinationEntity>() {
      @Override
      public FavouriteDestinationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStationUic = CursorUtil.getColumnIndexOrThrow(_cursor, "stationUic");
          final int _cursorIndexOfDestinationName = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationName");
          final int _cursorIndexOfDestinationUic = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationUic");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final FavouriteDestinationEntity _result;
          // Only the first matching row is used; if several rows share this station and
          // destination pair, the rest are ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpStationUic;
            if (_cursor.isNull(_cursorIndexOfStationUic)) {
              _tmpStationUic = null;
            } else {
              _tmpStationUic = _cursor.getString(_cursorIndexOfStationUic);
            }
            final String _tmpDestinationName;
            if (_cursor.isNull(_cursorIndexOfDestinationName)) {
              _tmpDestinationName = null;
            } else {
              _tmpDestinationName = _cursor.getString(_cursorIndexOfDestinationName);
            }
            final String _tmpDestinationUic;
            if (_cursor.isNull(_cursorIndexOfDestinationUic)) {
              _tmpDestinationUic = null;
            } else {
              _tmpDestinationUic = _cursor.getString(_cursorIndexOfDestinationUic);
            }
            final Boolean _tmpIsFavourite;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsFavourite)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
            }
            _tmpIsFavourite = _tmp == null ? null : _tmp != 0;
            _result = new FavouriteDestinationEntity(_tmpId,_tmpStationUic,_tmpDestinationName,_tmpDestinationUic,_tmpIsFavourite);
          } else {
            // No match, including a null argument, emits null rather than throwing.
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
    // No type converters are needed because the entity's fields are a number, strings and a
    // Boolean, all mapped inline above.
    return Collections.emptyList();
  }
}
