/*
 * Stores AppView rows in the app_views table and reads them back, either one row by id or all rows
 * for a radio_id. One insertion adapter and two reusable delete statements are built in the
 * constructor against a single Room database, and each write runs in its own transaction. Each
 * finder runs a pooled query, looks up every column index by name, then rebuilds AppView objects.
 * The dest_type text is turned into a DestinationType by the same converter instance that wrote
 * it. Every method blocks the calling thread and fails fast if called inside a suspending
 * transaction.
 */
package com.garbeno.domain.data.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.garbeno.domain.model.DestinationConverter;
import com.garbeno.domain.model.DestinationType;

import app.radio.AppView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("deprecation")
public final class AppViewDao_Impl implements AppViewDao {
  private final RoomDatabase db;

  /**
   * One converter instance serves bind() and both finders, so dest_type is written and read
   * through the same mapping.
   */
  private final DestinationConverter destinationConverter = new DestinationConverter();

  private final EntityInsertionAdapter<AppView> insertionAdapterOfAppView;

  private final SharedSQLiteStatement deleteByRadioIdStatement;

  private final SharedSQLiteStatement clearStatement;

  public AppViewDao_Impl(final RoomDatabase __db) {
    this.db = __db;
    // Built once and reused for every insert. The SQL column list and the bind indexes below must
    // stay in the same order, because placeholder N takes the value bound at index N.
    this.insertionAdapterOfAppView = new EntityInsertionAdapter<AppView>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row that clashes on a unique constraint instead of failing. The
        // backticks let the keyword order be used as a column name.
        return "INSERT OR REPLACE INTO `app_views` (`id`,`title`,`dest_type`,`dest_url`,`order`,`radio_id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final AppView entity) {
        statement.bindLong(1, entity.getId());
        // A nullable string must go through bindNull. The same pattern repeats for dest_type and
        // dest_url.
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        // dest_type is stored as the text the converter returns for the entity's DestinationType,
        // and a null result is stored as SQL NULL.
        final String _tmp = AppViewDao_Impl.this.destinationConverter.fromDestination(entity.getDestType());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getDestUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDestUrl());
        }
        // order and radio_id come from primitive getters, so they are bound with no null check.
        statement.bindLong(5, entity.getOrder());
        statement.bindLong(6, entity.getRadioId());
      }
    };
    // Compiled once and handed out with acquire and release. Its single placeholder is rebound on
    // each call.
    this.deleteByRadioIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM app_views WHERE radio_id = ?";
        return _query;
      }
    };
    this.clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM app_views";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AppView... appViews) {
    // This Room check throws if a blocking DAO call is made from inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The whole varargs array is written in one transaction. If any row throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the batch. An empty
      // array writes nothing.
      insertionAdapterOfAppView.insert(appViews);
      db.setTransactionSuccessful();
    } finally {
      // Runs on every path, so the transaction is never left open. It commits only if
      // setTransactionSuccessful was reached.
      db.endTransaction();
    }
  }

  @Override
  public void deleteByRadioId(final long radioId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByRadioIdStatement.acquire();
    // The placeholder is bound before the transaction starts, replacing any value left from an
    // earlier call on the shared statement.
    _stmt.bindLong(1, radioId);
    db.beginTransaction();
    try {
      // The deleted-row count is discarded, so a radioId with no rows is a silent no-op.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // The shared statement is returned after the transaction ends, even when the delete threw.
      deleteByRadioIdStatement.release(_stmt);
    }
  }

  @Override
  public void clear() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = clearStatement.acquire();
    db.beginTransaction();
    try {
      // Deletes every row in app_views, whatever its radio_id.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      clearStatement.release(_stmt);
    }
  }

  @Override
  public AppView findById(final long id) {
    final String _sql = "SELECT * from app_views WHERE id = ? limit 1";
    // A pooled query object with one argument slot. It must be released in finally so the pool can
    // reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // All indexes are resolved by name once before any row is read. If the result lacks a
      // column, the lookup throws rather than returning a bad index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDestType = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_type");
      final int _cursorIndexOfDestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_url");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      final AppView _result;
      // An empty cursor means no row has this id, and the method returns null instead of throwing.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDestType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDestType);
        }
        final DestinationType _tmpDestType;
        // The raw text, or null when the column is NULL, is handed to the converter to rebuild the
        // DestinationType.
        _tmpDestType = destinationConverter.toDestination(_tmp);
        final String _tmpDestUrl;
        if (_cursor.isNull(_cursorIndexOfDestUrl)) {
          _tmpDestUrl = null;
        } else {
          _tmpDestUrl = _cursor.getString(_cursorIndexOfDestUrl);
        }
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final long _tmpRadioId;
        _tmpRadioId = _cursor.getLong(_cursorIndexOfRadioId);
        _result = new AppView(_tmpId,_tmpTitle,_tmpDestType,_tmpDestUrl,_tmpOrder,_tmpRadioId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, on both the found and
      // not-found paths.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AppView> findByRadioId(final long radioId) {
    // There is no ORDER BY, so rows come back in SQLite's scan order and are not sorted by the
    // order column.
    final String _sql = "SELECT * from app_views WHERE radio_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, radioId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDestType = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_type");
      final int _cursorIndexOfDestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_url");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      // The list is presized to the row count. A radioId with no rows gives an empty list, never
      // null.
      final List<AppView> _result = new ArrayList<AppView>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppView _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDestType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDestType);
        }
        final DestinationType _tmpDestType;
        _tmpDestType = destinationConverter.toDestination(_tmp);
        final String _tmpDestUrl;
        if (_cursor.isNull(_cursorIndexOfDestUrl)) {
          _tmpDestUrl = null;
        } else {
          _tmpDestUrl = _cursor.getString(_cursorIndexOfDestUrl);
        }
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final long _tmpRadioId;
        _tmpRadioId = _cursor.getLong(_cursorIndexOfRadioId);
        _item = new AppView(_tmpId,_tmpTitle,_tmpDestType,_tmpDestUrl,_tmpOrder,_tmpRadioId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No converters need to be supplied from outside, because the DestinationConverter is created by
   * the field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
