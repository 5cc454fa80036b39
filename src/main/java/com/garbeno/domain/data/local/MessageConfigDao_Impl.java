/*
 * Keeps MessageConfig rows in message_configs, with the send URL held in a column named `to`. It
 * fetches a single row either by id or by radio_id. Writes share one insertion adapter and two
 * reusable delete statements created in the constructor. Each write runs in its own transaction,
 * so it commits or rolls back as a unit. The two finders differ only in the WHERE column: each
 * runs a pooled one-argument query and maps at most one row back to a MessageConfig, or returns
 * null.
 */
package com.garbeno.domain.data.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.radio.MessageConfig;

import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("deprecation")
public final class MessageConfigDao_Impl implements MessageConfigDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<MessageConfig> insertionAdapterOfMessageConfig;

  private final SharedSQLiteStatement deleteByRadioIdStatement;

  private final SharedSQLiteStatement clearStatement;

  public MessageConfigDao_Impl(final RoomDatabase __db) {
    this.db = __db;
    // Built once and reused for every insert. bind() below fills placeholders 1 to 4 in the column
    // order of the SQL.
    this.insertionAdapterOfMessageConfig = new EntityInsertionAdapter<MessageConfig>(__db) {
      @Override
      public String createQuery() {
        // The `to` column receives the value of getSendUrl(). Both `to` and the four placeholders
        // must line up with the bindings below. OR REPLACE overwrites a row that clashes on a
        // unique constraint.
        return "INSERT OR REPLACE INTO `message_configs` (`id`,`to`,`header`,`radio_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MessageConfig entity) {
        statement.bindLong(1, entity.getId());
        // A null send URL or header is stored as SQL NULL, which the finders turn back into null.
        if (entity.getSendUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSendUrl());
        }
        if (entity.getHeader() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getHeader());
        }
        // radio_id comes from a primitive getter and is bound with no null check.
        statement.bindLong(4, entity.getRadioId());
      }
    };
    // Compiled once. acquire hands out the statement and release returns it for the next call.
    this.deleteByRadioIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM message_configs WHERE radio_id = ?";
        return _query;
      }
    };
    this.clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM message_configs";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MessageConfig... messageConfigs) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The whole varargs array is written in one transaction. Any failure rolls back every row of
      // the batch.
      insertionAdapterOfMessageConfig.insert(messageConfigs);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteByRadioId(final long radioId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByRadioIdStatement.acquire();
    // The shared statement's placeholder is rebound on every call before it executes.
    _stmt.bindLong(1, radioId);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // The statement is released after endTransaction, even on failure, so it is not left checked
      // out.
      deleteByRadioIdStatement.release(_stmt);
    }
  }

  @Override
  public void clear() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = clearStatement.acquire();
    db.beginTransaction();
    try {
      // Deletes every row in message_configs, for all radios.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      clearStatement.release(_stmt);
    }
  }

  @Override
  public MessageConfig findById(final long id) {
    // limit 1 returns the first matching row. With no match, the method returns null.
    final String _sql = "SELECT * from message_configs WHERE id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The `to` column is read back into the sendUrl constructor argument, matching how
      // bind() writes it.
      final int _cursorIndexOfSendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      final MessageConfig _result;
      // An empty cursor means no row has this id.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpSendUrl;
        if (_cursor.isNull(_cursorIndexOfSendUrl)) {
          _tmpSendUrl = null;
        } else {
          _tmpSendUrl = _cursor.getString(_cursorIndexOfSendUrl);
        }
        final String _tmpHeader;
        if (_cursor.isNull(_cursorIndexOfHeader)) {
          _tmpHeader = null;
        } else {
          _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        }
        final long _tmpRadioId;
        _tmpRadioId = _cursor.getLong(_cursorIndexOfRadioId);
        _result = new MessageConfig(_tmpId,_tmpSendUrl,_tmpHeader,_tmpRadioId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor, then returns the pooled query, whether or not the mapping threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MessageConfig findByRadioId(final long radioId) {
    // If several rows share a radio_id, limit 1 with no ORDER BY returns one of them with no
    // defined choice, so callers see at most one config per radio.
    final String _sql = "SELECT * from message_configs WHERE radio_id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, radioId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      final MessageConfig _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpSendUrl;
        if (_cursor.isNull(_cursorIndexOfSendUrl)) {
          _tmpSendUrl = null;
        } else {
          _tmpSendUrl = _cursor.getString(_cursorIndexOfSendUrl);
        }
        final String _tmpHeader;
        if (_cursor.isNull(_cursorIndexOfHeader)) {
          _tmpHeader = null;
        } else {
          _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        }
        final long _tmpRadioId;
        _tmpRadioId = _cursor.getLong(_cursorIndexOfRadioId);
        _result = new MessageConfig(_tmpId,_tmpSendUrl,_tmpHeader,_tmpRadioId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Nothing needs to be supplied: every column maps to a long or a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
