/*
 * Stores MoreItem rows in more_items and reads them back, either one by id or all rows for a
 * radio_id. An insertion adapter and two reusable delete statements are created in the constructor
 * against one Room database. Each write is wrapped in its own transaction. The finders run a
 * pooled query, resolve the seven column indexes by name and rebuild MoreItem objects. dest_type
 * is turned back into a DestinationType through the same converter instance used when writing.
 * Every call blocks and throws if made inside a suspending transaction.
 */
package com.garbeno.domain.data.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.garbeno.domain.model.DestinationConverter;
import com.garbeno.domain.model.DestinationType;

import app.radio.MoreItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("deprecation")
public final class MoreItemDao_Impl implements MoreItemDao {
  private final RoomDatabase db;

  /**
   * One converter instance is shared by bind() and both finders, so dest_type text is produced and
   * parsed by the same mapping.
   */
  private final DestinationConverter destinationConverter = new DestinationConverter();

  private final EntityInsertionAdapter<MoreItem> insertionAdapterOfMoreItem;

  private final SharedSQLiteStatement deleteByRadioIdStatement;

  private final SharedSQLiteStatement clearStatement;

  public MoreItemDao_Impl(final RoomDatabase __db) {
    this.db = __db;
    // Created once and reused on every insert. The column list, the seven placeholders and the
    // bind indexes below must stay aligned.
    this.insertionAdapterOfMoreItem = new EntityInsertionAdapter<MoreItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row that clashes on a unique constraint instead of failing. The
        // backticks keep the keyword order usable as a column name.
        return "INSERT OR REPLACE INTO `more_items` (`id`,`title`,`icon_url`,`dest_type`,`dest_url`,`order`,`radio_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MoreItem entity) {
        statement.bindLong(1, entity.getId());
        // Each nullable string column, here title and then icon_url and dest_url, is bound with
        // bindNull when the getter returns null.
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getIconUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIconUrl());
        }
        // dest_type is stored as the converter's text for the DestinationType. A null result
        // becomes SQL NULL.
        final String _tmp = MoreItemDao_Impl.this.destinationConverter.fromDestination(entity.getDestType());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        if (entity.getDestUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDestUrl());
        }
        // order and radio_id come from primitive getters, so they are bound with no null check.
        statement.bindLong(6, entity.getOrder());
        statement.bindLong(7, entity.getRadioId());
      }
    };
    // Compiled once and shared. Its single placeholder is rebound to radioId on each call.
    this.deleteByRadioIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM more_items WHERE radio_id = ?";
        return _query;
      }
    };
    this.clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM more_items";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MoreItem... moreItems) {
    // This Room check throws if a blocking DAO call is made inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // All entities in the varargs array go in one transaction. If one throws,
      // setTransactionSuccessful is skipped and the batch rolls back. An empty array writes
      // nothing.
      insertionAdapterOfMoreItem.insert(moreItems);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteByRadioId(final long radioId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByRadioIdStatement.acquire();
    // Bound before beginTransaction, replacing whatever value the shared statement held from an
    // earlier call.
    _stmt.bindLong(1, radioId);
    db.beginTransaction();
    try {
      // The deleted-row count is discarded, so deleting a radioId with no items is a silent no-op.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Returned to the shared slot after the transaction ends, even when the delete threw.
      deleteByRadioIdStatement.release(_stmt);
    }
  }

  @Override
  public void clear() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = clearStatement.acquire();
    db.beginTransaction();
    try {
      // Removes every row in more_items for all radios.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      clearStatement.release(_stmt);
    }
  }

  @Override
  public MoreItem findById(final long id) {
    final String _sql = "SELECT * from more_items WHERE id = ? limit 1";
    // A pooled query with one argument slot. The finally block releases it so the pool can reuse
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column indexes are looked up by name once. A column missing from the result makes the
      // lookup throw.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfDestType = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_type");
      final int _cursorIndexOfDestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_url");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      final MoreItem _result;
      // An empty cursor means no item has this id, so the method returns null instead of throwing.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDestType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDestType);
        }
        final DestinationType _tmpDestType;
        // The raw text, or null when dest_type is NULL, is passed to the converter to rebuild the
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
        // Arguments are positional: title, iconUrl and destUrl are all strings, so a swap would
        // compile but scramble the fields.
        _result = new MoreItem(_tmpId,_tmpTitle,_tmpIconUrl,_tmpDestType,_tmpDestUrl,_tmpOrder,_tmpRadioId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed, then the query is released, on both the found and not-found paths.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MoreItem> findByRadioId(final long radioId) {
    // There is no ORDER BY, so items come back in SQLite's scan order rather than sorted by the
    // order column.
    final String _sql = "SELECT * from more_items WHERE radio_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, radioId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfDestType = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_type");
      final int _cursorIndexOfDestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_url");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      // The list is presized to the row count. A radioId with no rows gives an empty list, never
      // null.
      final List<MoreItem> _result = new ArrayList<MoreItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MoreItem _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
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
        _item = new MoreItem(_tmpId,_tmpTitle,_tmpIconUrl,_tmpDestType,_tmpDestUrl,_tmpOrder,_tmpRadioId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // This cleanup runs even when a column lookup or the converter throws part-way through the
      // loop.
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
