/*
 * Room implementation of VersionFluxDao that writes and reads rows of two nullable strings, flux
 * and md5, in the VersionFluxEntity table. Writes bind entity fields into a prepared INSERT OR
 * REPLACE through an insertion adapter inside a transaction. Reads run a full-table SELECT and map
 * each cursor row back into a VersionFluxEntity. Both methods call assertNotSuspendingTransaction
 * before touching the database.
 */
package com.quavinia.digitalfactory.data.station.local.versionflux;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VersionFluxDao_Impl implements VersionFluxDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VersionFluxEntity> __insertionAdapterOfVersionFluxEntity;

  public VersionFluxDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVersionFluxEntity = new EntityInsertionAdapter<VersionFluxEntity>(__db) {
      @Override
      public String createQuery() {
        // A new row whose key conflicts with an existing one replaces that row instead of making
        // the insert fail.
        return "INSERT OR REPLACE INTO `VersionFluxEntity` (`flux`,`md5`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VersionFluxEntity value) {
        // Placeholders are 1-based in query column order, so 1 is flux and 2 is md5; a null field
        // is bound with bindNull so the column stores SQL NULL.
        if (value.getFlux() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFlux());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMd5());
        }
      }
    };
  }

  @Override
  public void insert(final VersionFluxEntity versionFluxEntity) {
    __db.assertNotSuspendingTransaction();
    // The write commits only if setTransactionSuccessful is reached; if insert throws,
    // endTransaction in the finally block rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVersionFluxEntity.insert(versionFluxEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<VersionFluxEntity> getVersionFlux() {
    final String _sql = "SELECT * FROM VersionFluxEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop, and a missing column throws at once
      // instead of yielding -1.
      final int _cursorIndexOfFlux = CursorUtil.getColumnIndexOrThrow(_cursor, "flux");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      // An empty table gives an empty list, never null.
      final List<VersionFluxEntity> _result = new ArrayList<VersionFluxEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VersionFluxEntity _item;
        final String _tmpFlux;
        if (_cursor.isNull(_cursorIndexOfFlux)) {
          _tmpFlux = null;
        } else {
          _tmpFlux = _cursor.getString(_cursorIndexOfFlux);
        }
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        _item = new VersionFluxEntity(_tmpFlux,_tmpMd5);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both run even when mapping throws; release hands the query object back to Room's pool, so
      // _statement must not be used after this.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
