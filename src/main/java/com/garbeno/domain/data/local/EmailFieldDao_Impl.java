/*
 * Stores EmailField rows in email_fields and loads them back, either one by id or all rows for a
 * config_id. Inserts go through an insertion adapter that stores the two boolean properties as 0/1
 * integers. Deletes go through two reusable statements, and all of these are built in the
 * constructor against one Room database. Each write wraps its SQL in its own transaction. Both
 * finders run a pooled query, resolve the nine column indexes by name and rebuild each EmailField,
 * turning the integers back into booleans. Calls block the current thread and throw if made inside
 * a suspending transaction.
 */
package com.garbeno.domain.data.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.radio.EmailField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("deprecation")
public final class EmailFieldDao_Impl implements EmailFieldDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<EmailField> insertionAdapterOfEmailField;

  private final SharedSQLiteStatement deleteByConfigIdStatement;

  private final SharedSQLiteStatement clearStatement;

  public EmailFieldDao_Impl(final RoomDatabase __db) {
    this.db = __db;
    // Created once and reused for every insert. The nine columns, nine placeholders and nine bind
    // indexes must change together, or values land in the wrong columns.
    this.insertionAdapterOfEmailField = new EntityInsertionAdapter<EmailField>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row that clashes on a unique constraint rather than failing. The
        // backticks let a keyword such as order serve as a column name.
        return "INSERT OR REPLACE INTO `email_fields` (`id`,`title`,`type`,`mandatory`,`min_length`,`single_line`,`order`,`param_name`,`config_id`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final EmailField entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        // SQLite has no boolean type, so mandatory is stored as 1 for true and 0 for false.
        // single_line below uses the same encoding.
        final int _tmp = entity.isMandatory() ? 1 : 0;
        statement.bindLong(4, _tmp);
        // min_length, order and config_id come from primitive getters and are bound without null
        // checks.
        statement.bindLong(5, entity.getMinLength());
        final int _tmp_1 = entity.isSingleLine() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        statement.bindLong(7, entity.getOrder());
        if (entity.getParamName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getParamName());
        }
        statement.bindLong(9, entity.getConfigId());
      }
    };
    // A reusable delete whose one placeholder is rebound to configId on each call.
    this.deleteByConfigIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM email_fields WHERE config_id = ?";
        return _query;
      }
    };
    this.clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM email_fields";
        return _query;
      }
    };
  }

  @Override
  public void insert(final EmailField... emailFields) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The varargs batch commits as a unit. An exception mid-batch skips
      // setTransactionSuccessful, so endTransaction rolls back every row. An empty array writes
      // nothing.
      insertionAdapterOfEmailField.insert(emailFields);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteByConfigId(final long configId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByConfigIdStatement.acquire();
    // The placeholder is bound before beginTransaction. The statement is released in finally after
    // the transaction ends, so the next caller can acquire it.
    _stmt.bindLong(1, configId);
    db.beginTransaction();
    try {
      // The deleted-row count is ignored, so a configId with no rows is a silent no-op.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteByConfigIdStatement.release(_stmt);
    }
  }

  @Override
  public void clear() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = clearStatement.acquire();
    db.beginTransaction();
    try {
      // Deletes the fields of every config, not just one.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      clearStatement.release(_stmt);
    }
  }

  @Override
  public List<EmailField> findByEmailConfig(final long configId) {
    // There is no ORDER BY: the order column is read into each object, but the list follows
    // SQLite's scan order.
    final String _sql = "SELECT * from email_fields WHERE config_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, configId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatory");
      final int _cursorIndexOfMinLength = CursorUtil.getColumnIndexOrThrow(_cursor, "min_length");
      final int _cursorIndexOfSingleLine = CursorUtil.getColumnIndexOrThrow(_cursor, "single_line");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfParamName = CursorUtil.getColumnIndexOrThrow(_cursor, "param_name");
      final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "config_id");
      // The list is presized from getCount. With no matching rows the loop never runs and an empty
      // list is returned.
      final List<EmailField> _result = new ArrayList<EmailField>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EmailField _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final boolean _tmpMandatory;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMandatory);
        // Any non-zero value reads as true, so a stored 1 gives true and 0 gives false, mirroring
        // bind().
        _tmpMandatory = _tmp != 0;
        final int _tmpMinLength;
        // The int columns are read without the isNull check used for the string columns.
        _tmpMinLength = _cursor.getInt(_cursorIndexOfMinLength);
        final boolean _tmpSingleLine;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSingleLine);
        _tmpSingleLine = _tmp_1 != 0;
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpParamName;
        if (_cursor.isNull(_cursorIndexOfParamName)) {
          _tmpParamName = null;
        } else {
          _tmpParamName = _cursor.getString(_cursorIndexOfParamName);
        }
        final long _tmpConfigId;
        _tmpConfigId = _cursor.getLong(_cursorIndexOfConfigId);
        // Arguments are positional. Swapping two of the int or boolean arguments would still
        // compile but would put values in the wrong fields.
        _item = new EmailField(_tmpId,_tmpTitle,_tmpType,_tmpMandatory,_tmpMinLength,_tmpSingleLine,_tmpOrder,_tmpParamName,_tmpConfigId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EmailField findById(final long id) {
    // limit 1 stops at the first match. When no row has this id, the method returns null.
    final String _sql = "SELECT * from email_fields WHERE id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatory");
      final int _cursorIndexOfMinLength = CursorUtil.getColumnIndexOrThrow(_cursor, "min_length");
      final int _cursorIndexOfSingleLine = CursorUtil.getColumnIndexOrThrow(_cursor, "single_line");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfParamName = CursorUtil.getColumnIndexOrThrow(_cursor, "param_name");
      final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "config_id");
      final EmailField _result;
      // moveToFirst is false on an empty cursor, which leads to the null result below.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final boolean _tmpMandatory;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMandatory);
        _tmpMandatory = _tmp != 0;
        final int _tmpMinLength;
        _tmpMinLength = _cursor.getInt(_cursorIndexOfMinLength);
        final boolean _tmpSingleLine;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSingleLine);
        _tmpSingleLine = _tmp_1 != 0;
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpParamName;
        if (_cursor.isNull(_cursorIndexOfParamName)) {
          _tmpParamName = null;
        } else {
          _tmpParamName = _cursor.getString(_cursorIndexOfParamName);
        }
        final long _tmpConfigId;
        _tmpConfigId = _cursor.getLong(_cursorIndexOfConfigId);
        _result = new EmailField(_tmpId,_tmpTitle,_tmpType,_tmpMandatory,_tmpMinLength,_tmpSingleLine,_tmpOrder,_tmpParamName,_tmpConfigId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // This cleanup runs on every path, including when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Nothing needs to be supplied from outside: every column maps to a string, long, int or 0/1
   * boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
