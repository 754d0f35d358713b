/*
 * Stores and reads TrackedTrainEntity rows in a Room database that hold thirteen columns per row.
 * Writes go through two objects that the constructor builds once: an insertion adapter that binds
 * an entity to an INSERT OR REPLACE statement, and a shared DELETE statement keyed on uic. Reads
 * build a pooled query, bind their one argument, and map each cursor row back with the same rules
 * the writer uses: text columns keep NULL as null, the two flags travel as 0 or 1, and delay
 * travels as an integer. The blocking methods return one entity, null or a list, while the flow
 * variant re-runs its query each time Room reports that the table changed.
 */
package com.quavinia.digitalfactory.data.piv.trackedTrain;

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
public final class TrackedTrainDao_Impl implements TrackedTrainDao {
  // Database every statement runs against; the write methods wrap their work in its transactions,
  // and the read methods query through it.
  private final RoomDatabase __db;

  // Turns one entity into a bound INSERT OR REPLACE. Because of REPLACE, a row that conflicts with
  // an existing key overwrites that row instead of making the insert fail.
  private final EntityInsertionAdapter<TrackedTrainEntity> __insertionAdapterOfTrackedTrainEntity;

  // Compiled DELETE statement shared across calls; each acquire must be paired with a release so
  // the statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public TrackedTrainDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrackedTrainEntity = new EntityInsertionAdapter<TrackedTrainEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices used in bind(): index 1 is uic and index 13
        // is scheduledTime, so adding or reordering a column means changing both places.
        return "INSERT OR REPLACE INTO `TrackedTrainEntity` (`uic`,`trainNumber`,`trainType`,`isDeparture`,`trainHallTitle`,`hallNumber`,`isTrackActive`,`voieNumber`,`delay`,`trainStatus`,`trainSubStatus`,`actualTime`,`scheduledTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackedTrainEntity value) {
        // Each nullable text column gets SQL NULL when its getter returns null and the string
        // otherwise; the readers turn that NULL back into null.
        if (value.getUic() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUic());
        }
        if (value.getTrainNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTrainNumber());
        }
        if (value.getTrainType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTrainType());
        }
        // Flags are stored as integers: true becomes 1 and false becomes 0. The readers treat any
        // non-zero value as true.
        final int _tmp;
        _tmp = value.isDeparture() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getTrainHallTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTrainHallTitle());
        }
        if (value.getHallNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHallNumber());
        }
        final int _tmp_1;
        _tmp_1 = value.isTrackActive() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getVoieNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVoieNumber());
        }
        // delay has no null branch: it is bound directly as an integer and read back with getInt
        // into an int.
        stmt.bindLong(9, value.getDelay());
        if (value.getTrainStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTrainStatus());
        }
        if (value.getTrainSubStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTrainSubStatus());
        }
        if (value.getActualTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getActualTime());
        }
        if (value.getScheduledTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getScheduledTime());
        }
      }
    };
    // The delete takes uic as its only parameter. Since uic = NULL is never true in SQL, binding
    // null matches no row.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TrackedTrainEntity where uic = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TrackedTrainEntity trackedTrainEntity) {
    // Room's check that this blocking call is not being made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. endTransaction in the finally block commits only if
    // setTransactionSuccessful was reached, so an exception from insert rolls the row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrackedTrainEntity.insert(trackedTrainEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String uic) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; the finally block below releases it after the
    // transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null uic is bound as SQL NULL, so the delete removes nothing instead of failing.
    if (uic == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uic);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is not used, so deleting a uic that is not stored is not an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is returned for reuse even when the
      // delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Blocking lookup by uic. It returns the first matching row mapped to an entity, or null when no
  // row matches.
  @Override
  public TrackedTrainEntity getTrackedTrain(final String uic) {
    final String _sql = "SELECT * FROM TrackedTrainEntity where uic = ?";
    // Takes a pooled query with one bind slot; the finally block releases it and closes the
    // cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uic == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uic);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if a column is missing, so a table without one of these columns fails here rather
      // than yielding wrong fields.
      final int _cursorIndexOfUic = CursorUtil.getColumnIndexOrThrow(_cursor, "uic");
      final int _cursorIndexOfTrainNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "trainNumber");
      final int _cursorIndexOfTrainType = CursorUtil.getColumnIndexOrThrow(_cursor, "trainType");
      final int _cursorIndexOfIsDeparture = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeparture");
      final int _cursorIndexOfTrainHallTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "trainHallTitle");
      final int _cursorIndexOfHallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "hallNumber");
      final int _cursorIndexOfIsTrackActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrackActive");
      final int _cursorIndexOfVoieNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "voieNumber");
      final int _cursorIndexOfDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "delay");
      final int _cursorIndexOfTrainStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "trainStatus");
      final int _cursorIndexOfTrainSubStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "trainSubStatus");
      final int _cursorIndexOfActualTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTime");
      final int _cursorIndexOfScheduledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledTime");
      final TrackedTrainEntity _result;
      // Only the first row is read. Further matches are ignored, and an empty result gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpUic;
        if (_cursor.isNull(_cursorIndexOfUic)) {
          _tmpUic = null;
        } else {
          _tmpUic = _cursor.getString(_cursorIndexOfUic);
        }
        final String _tmpTrainNumber;
        if (_cursor.isNull(_cursorIndexOfTrainNumber)) {
          _tmpTrainNumber = null;
        } else {
          _tmpTrainNumber = _cursor.getString(_cursorIndexOfTrainNumber);
        }
        final String _tmpTrainType;
        if (_cursor.isNull(_cursorIndexOfTrainType)) {
          _tmpTrainType = null;
        } else {
          _tmpTrainType = _cursor.getString(_cursorIndexOfTrainType);
        }
        final boolean _tmpIsDeparture;
        // The flag comes back through getInt: a stored 1 gives true and a stored 0 gives false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeparture);
        _tmpIsDeparture = _tmp != 0;
        final String _tmpTrainHallTitle;
        if (_cursor.isNull(_cursorIndexOfTrainHallTitle)) {
          _tmpTrainHallTitle = null;
        } else {
          _tmpTrainHallTitle = _cursor.getString(_cursorIndexOfTrainHallTitle);
        }
        final String _tmpHallNumber;
        if (_cursor.isNull(_cursorIndexOfHallNumber)) {
          _tmpHallNumber = null;
        } else {
          _tmpHallNumber = _cursor.getString(_cursorIndexOfHallNumber);
        }
        final boolean _tmpIsTrackActive;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrackActive);
        _tmpIsTrackActive = _tmp_1 != 0;
        final String _tmpVoieNumber;
        if (_cursor.isNull(_cursorIndexOfVoieNumber)) {
          _tmpVoieNumber = null;
        } else {
          _tmpVoieNumber = _cursor.getString(_cursorIndexOfVoieNumber);
        }
        final int _tmpDelay;
        _tmpDelay = _cursor.getInt(_cursorIndexOfDelay);
        final String _tmpTrainStatus;
        if (_cursor.isNull(_cursorIndexOfTrainStatus)) {
          _tmpTrainStatus = null;
        } else {
          _tmpTrainStatus = _cursor.getString(_cursorIndexOfTrainStatus);
        }
        final String _tmpTrainSubStatus;
        if (_cursor.isNull(_cursorIndexOfTrainSubStatus)) {
          _tmpTrainSubStatus = null;
        } else {
          _tmpTrainSubStatus = _cursor.getString(_cursorIndexOfTrainSubStatus);
        }
        final String _tmpActualTime;
        if (_cursor.isNull(_cursorIndexOfActualTime)) {
          _tmpActualTime = null;
        } else {
          _tmpActualTime = _cursor.getString(_cursorIndexOfActualTime);
        }
        final String _tmpScheduledTime;
        if (_cursor.isNull(_cursorIndexOfScheduledTime)) {
          _tmpScheduledTime = null;
        } else {
          _tmpScheduledTime = _cursor.getString(_cursorIndexOfScheduledTime);
        }
        // Constructor arguments follow the table's column order, from uic first to scheduledTime
        // last.
        _result = new TrackedTrainEntity(_tmpUic,_tmpTrainNumber,_tmpTrainType,_tmpIsDeparture,_tmpTrainHallTitle,_tmpHallNumber,_tmpIsTrackActive,_tmpVoieNumber,_tmpDelay,_tmpTrainStatus,_tmpTrainSubStatus,_tmpActualTime,_tmpScheduledTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing in finally returns the pooled query even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the entity for uic, or null if no row matches, and emits again each time Room reports a
  // change to the TrackedTrainEntity table.
  @Override
  public Flow<TrackedTrainEntity> getTrackedTrainFlow(final String uic) {
    final String _sql = "SELECT * FROM TrackedTrainEntity where uic = ?";
    // The argument is bound once here, and every re-run of the query below reuses that binding, so
    // the statement cannot be released after a single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uic == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uic);
    }
    // The table name array tells Room which table to watch for invalidation; the false flag means
    // the query is not run inside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"TrackedTrainEntity"}, new Callable<TrackedTrainEntity>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public TrackedTrainEntity call() throws Exception {
        // Each emission opens a fresh cursor and closes it after mapping, while the statement
        // stays acquired.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUic = CursorUtil.getColumnIndexOrThrow(_cursor, "uic");
          final int _cursorIndexOfTrainNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "trainNumber");
          final int _cursorIndexOfTrainType = CursorUtil.getColumnIndexOrThrow(_cursor, "trainType");
          final int _cursorIndexOfIsDeparture = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeparture");
          final int _cursorIndexOfTrainHallTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "trainHallTitle");
          final int _cursorIndexOfHallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "hallNumber");
          final int _cursorIndexOfIsTrackActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrackActive");
          final int _cursorIndexOfVoieNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "voieNumber");
          final int _cursorIndexOfDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "delay");
          final int _cursorIndexOfTrainStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "trainStatus");
          final int _cursorIndexOfTrainSubStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "trainSubStatus");
          final int _cursorIndexOfActualTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTime");
          final int _cursorIndexOfScheduledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledTime");
          final TrackedTrainEntity _result;
          // As in the blocking lookup, only the first row is mapped, and an absent row is emitted
          // as null rather than ending the flow.
          if(_cursor.moveToFirst()) {
            final String _tmpUic;
            if (_cursor.isNull(_cursorIndexOfUic)) {
              _tmpUic = null;
            } else {
              _tmpUic = _cursor.getString(_cursorIndexOfUic);
            }
            final String _tmpTrainNumber;
            if (_cursor.isNull(_cursorIndexOfTrainNumber)) {
              _tmpTrainNumber = null;
            } else {
              _tmpTrainNumber = _cursor.getString(_cursorIndexOfTrainNumber);
            }
            final String _tmpTrainType;
            if (_cursor.isNull(_cursorIndexOfTrainType)) {
              _tmpTrainType = null;
            } else {
              _tmpTrainType = _cursor.getString(_cursorIndexOfTrainType);
            }
            final boolean _tmpIsDeparture;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeparture);
            _tmpIsDeparture = _tmp != 0;
            final String _tmpTrainHallTitle;
            if (_cursor.isNull(_cursorIndexOfTrainHallTitle)) {
              _tmpTrainHallTitle = null;
            } else {
              _tmpTrainHallTitle = _cursor.getString(_cursorIndexOfTrainHallTitle);
            }
            final String _tmpHallNumber;
            if (_cursor.isNull(_cursorIndexOfHallNumber)) {
              _tmpHallNumber = null;
            } else {
              _tmpHallNumber = _cursor.getString(_cursorIndexOfHallNumber);
            }
            final boolean _tmpIsTrackActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrackActive);
            _tmpIsTrackActive = _tmp_1 != 0;
            final String _tmpVoieNumber;
            if (_cursor.isNull(_cursorIndexOfVoieNumber)) {
              _tmpVoieNumber = null;
            } else {
              _tmpVoieNumber = _cursor.getString(_cursorIndexOfVoieNumber);
            }
            final int _tmpDelay;
            _tmpDelay = _cursor.getInt(_cursorIndexOfDelay);
            final String _tmpTrainStatus;
            if (_cursor.isNull(_cursorIndexOfTrainStatus)) {
              _tmpTrainStatus = null;
            } else {
              _tmpTrainStatus = _cursor.getString(_cursorIndexOfTrainStatus);
            }
            final String _tmpTrainSubStatus;
            if (_cursor.isNull(_cursorIndexOfTrainSubStatus)) {
              _tmpTrainSubStatus = null;
            } else {
              _tmpTrainSubStatus = _cursor.getString(_cursorIndexOfTrainSubStatus);
            }
            final String _tmpActualTime;
            if (_cursor.isNull(_cursorIndexOfActualTime)) {
              _tmpActualTime = null;
            } else {
              _tmpActualTime = _cursor.getString(_cursorIndexOfActualTime);
            }
            final String _tmpScheduledTime;
            if (_cursor.isNull(_cursorIndexOfScheduledTime)) {
              _tmpScheduledTime = null;
            } else {
              _tmpScheduledTime = _cursor.getString(_cursorIndexOfScheduledTime);
            }
            _result = new TrackedTrainEntity(_tmpUic,_tmpTrainNumber,_tmpTrainType,_tmpIsDeparture,_tmpTrainHallTitle,_tmpHallNumber,_tmpIsTrackActive,_tmpVoieNumber,_tmpDelay,_tmpTrainStatus,_tmpTrainSubStatus,_tmpActualTime,_tmpScheduledTime);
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

  // Same mapping as the uic lookup, but matched on trainNumber. If several rows share that number,
  // only the first one returned is used. A null argument matches nothing and gives null.
  @Override
  public TrackedTrainEntity getTrackedTrainByNum(final String trainNumber) {
    final String _sql = "SELECT * FROM TrackedTrainEntity where trainNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (trainNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trainNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUic = CursorUtil.getColumnIndexOrThrow(_cursor, "uic");
      final int _cursorIndexOfTrainNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "trainNumber");
      final int _cursorIndexOfTrainType = CursorUtil.getColumnIndexOrThrow(_cursor, "trainType");
      final int _cursorIndexOfIsDeparture = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeparture");
      final int _cursorIndexOfTrainHallTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "trainHallTitle");
      final int _cursorIndexOfHallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "hallNumber");
      final int _cursorIndexOfIsTrackActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrackActive");
      final int _cursorIndexOfVoieNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "voieNumber");
      final int _cursorIndexOfDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "delay");
      final int _cursorIndexOfTrainStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "trainStatus");
      final int _cursorIndexOfTrainSubStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "trainSubStatus");
      final int _cursorIndexOfActualTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTime");
      final int _cursorIndexOfScheduledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledTime");
      final TrackedTrainEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpUic;
        if (_cursor.isNull(_cursorIndexOfUic)) {
          _tmpUic = null;
        } else {
          _tmpUic = _cursor.getString(_cursorIndexOfUic);
        }
        final String _tmpTrainNumber;
        if (_cursor.isNull(_cursorIndexOfTrainNumber)) {
          _tmpTrainNumber = null;
        } else {
          _tmpTrainNumber = _cursor.getString(_cursorIndexOfTrainNumber);
        }
        final String _tmpTrainType;
        if (_cursor.isNull(_cursorIndexOfTrainType)) {
          _tmpTrainType = null;
        } else {
          _tmpTrainType = _cursor.getString(_cursorIndexOfTrainType);
        }
        final boolean _tmpIsDeparture;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeparture);
        _tmpIsDeparture = _tmp != 0;
        final String _tmpTrainHallTitle;
        if (_cursor.isNull(_cursorIndexOfTrainHallTitle)) {
          _tmpTrainHallTitle = null;
        } else {
          _tmpTrainHallTitle = _cursor.getString(_cursorIndexOfTrainHallTitle);
        }
        final String _tmpHallNumber;
        if (_cursor.isNull(_cursorIndexOfHallNumber)) {
          _tmpHallNumber = null;
        } else {
          _tmpHallNumber = _cursor.getString(_cursorIndexOfHallNumber);
        }
        final boolean _tmpIsTrackActive;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrackActive);
        _tmpIsTrackActive = _tmp_1 != 0;
        final String _tmpVoieNumber;
        if (_cursor.isNull(_cursorIndexOfVoieNumber)) {
          _tmpVoieNumber = null;
        } else {
          _tmpVoieNumber = _cursor.getString(_cursorIndexOfVoieNumber);
        }
        final int _tmpDelay;
        _tmpDelay = _cursor.getInt(_cursorIndexOfDelay);
        final String _tmpTrainStatus;
        if (_cursor.isNull(_cursorIndexOfTrainStatus)) {
          _tmpTrainStatus = null;
        } else {
          _tmpTrainStatus = _cursor.getString(_cursorIndexOfTrainStatus);
        }
        final String _tmpTrainSubStatus;
        if (_cursor.isNull(_cursorIndexOfTrainSubStatus)) {
          _tmpTrainSubStatus = null;
        } else {
          _tmpTrainSubStatus = _cursor.getString(_cursorIndexOfTrainSubStatus);
        }
        final String _tmpActualTime;
        if (_cursor.isNull(_cursorIndexOfActualTime)) {
          _tmpActualTime = null;
        } else {
          _tmpActualTime = _cursor.getString(_cursorIndexOfActualTime);
        }
        final String _tmpScheduledTime;
        if (_cursor.isNull(_cursorIndexOfScheduledTime)) {
          _tmpScheduledTime = null;
        } else {
          _tmpScheduledTime = _cursor.getString(_cursorIndexOfScheduledTime);
        }
        _result = new TrackedTrainEntity(_tmpUic,_tmpTrainNumber,_tmpTrainType,_tmpIsDeparture,_tmpTrainHallTitle,_tmpHallNumber,_tmpIsTrackActive,_tmpVoieNumber,_tmpDelay,_tmpTrainStatus,_tmpTrainSubStatus,_tmpActualTime,_tmpScheduledTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every row into a list; an empty table gives an empty list rather than null.
  @Override
  public List<TrackedTrainEntity> getAllTrackedTrains() {
    final String _sql = "SELECT * FROM TrackedTrainEntity";
    // Zero bind slots, because this query has no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUic = CursorUtil.getColumnIndexOrThrow(_cursor, "uic");
      final int _cursorIndexOfTrainNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "trainNumber");
      final int _cursorIndexOfTrainType = CursorUtil.getColumnIndexOrThrow(_cursor, "trainType");
      final int _cursorIndexOfIsDeparture = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeparture");
      final int _cursorIndexOfTrainHallTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "trainHallTitle");
      final int _cursorIndexOfHallNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "hallNumber");
      final int _cursorIndexOfIsTrackActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrackActive");
      final int _cursorIndexOfVoieNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "voieNumber");
      final int _cursorIndexOfDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "delay");
      final int _cursorIndexOfTrainStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "trainStatus");
      final int _cursorIndexOfTrainSubStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "trainSubStatus");
      final int _cursorIndexOfActualTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTime");
      final int _cursorIndexOfScheduledTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledTime");
      // The list is presized to the cursor's row count; for example, 3 rows give an initial
      // capacity of 3.
      final List<TrackedTrainEntity> _result = new ArrayList<TrackedTrainEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and ends the
      // loop after the last.
      while(_cursor.moveToNext()) {
        final TrackedTrainEntity _item;
        final String _tmpUic;
        if (_cursor.isNull(_cursorIndexOfUic)) {
          _tmpUic = null;
        } else {
          _tmpUic = _cursor.getString(_cursorIndexOfUic);
        }
        final String _tmpTrainNumber;
        if (_cursor.isNull(_cursorIndexOfTrainNumber)) {
          _tmpTrainNumber = null;
        } else {
          _tmpTrainNumber = _cursor.getString(_cursorIndexOfTrainNumber);
        }
        final String _tmpTrainType;
        if (_cursor.isNull(_cursorIndexOfTrainType)) {
          _tmpTrainType = null;
        } else {
          _tmpTrainType = _cursor.getString(_cursorIndexOfTrainType);
        }
        final boolean _tmpIsDeparture;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeparture);
        _tmpIsDeparture = _tmp != 0;
        final String _tmpTrainHallTitle;
        if (_cursor.isNull(_cursorIndexOfTrainHallTitle)) {
          _tmpTrainHallTitle = null;
        } else {
          _tmpTrainHallTitle = _cursor.getString(_cursorIndexOfTrainHallTitle);
        }
        final String _tmpHallNumber;
        if (_cursor.isNull(_cursorIndexOfHallNumber)) {
          _tmpHallNumber = null;
        } else {
          _tmpHallNumber = _cursor.getString(_cursorIndexOfHallNumber);
        }
        final boolean _tmpIsTrackActive;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrackActive);
        _tmpIsTrackActive = _tmp_1 != 0;
        final String _tmpVoieNumber;
        if (_cursor.isNull(_cursorIndexOfVoieNumber)) {
          _tmpVoieNumber = null;
        } else {
          _tmpVoieNumber = _cursor.getString(_cursorIndexOfVoieNumber);
        }
        final int _tmpDelay;
        _tmpDelay = _cursor.getInt(_cursorIndexOfDelay);
        final String _tmpTrainStatus;
        if (_cursor.isNull(_cursorIndexOfTrainStatus)) {
          _tmpTrainStatus = null;
        } else {
          _tmpTrainStatus = _cursor.getString(_cursorIndexOfTrainStatus);
        }
        final String _tmpTrainSubStatus;
        if (_cursor.isNull(_cursorIndexOfTrainSubStatus)) {
          _tmpTrainSubStatus = null;
        } else {
          _tmpTrainSubStatus = _cursor.getString(_cursorIndexOfTrainSubStatus);
        }
        final String _tmpActualTime;
        if (_cursor.isNull(_cursorIndexOfActualTime)) {
          _tmpActualTime = null;
        } else {
          _tmpActualTime = _cursor.getString(_cursorIndexOfActualTime);
        }
        final String _tmpScheduledTime;
        if (_cursor.isNull(_cursorIndexOfScheduledTime)) {
          _tmpScheduledTime = null;
        } else {
          _tmpScheduledTime = _cursor.getString(_cursorIndexOfScheduledTime);
        }
        _item = new TrackedTrainEntity(_tmpUic,_tmpTrainNumber,_tmpTrainType,_tmpIsDeparture,_tmpTrainHallTitle,_tmpHallNumber,_tmpIsTrackActive,_tmpVoieNumber,_tmpDelay,_tmpTrainStatus,_tmpTrainSubStatus,_tmpActualTime,_tmpScheduledTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps directly to a String, an int or a boolean without any type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
