/*
 * Writes and reads streaming links, converting the type and format through a DbConverters instance
 * both when binding and in readLink. The blocking methods open their own transaction around each
 * write, and findById hands its read to CoroutinesRoom with a cancellation signal. Shared delete
 * statements are acquired per call and released in finally.
 */
package com.garbeno.domain.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.radio.StreamingLink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

/**
 * Access to the streaming_links table. findById suspends; the other methods block and run inside
 * the caller's transaction.
 */
@SuppressWarnings("deprecation")
public final class StreamingLinkDao_Impl implements StreamingLinkDao {
  /**
   * The database behind every statement, transaction and executor used here.
   */
  private final RoomDatabase db;

  /**
   * Maps stream_type and format to and from text, in both directions.
   */
  private final DbConverters dbConverters = new DbConverters();

  /**
   * INSERT OR REPLACE: a link whose id already exists overwrites the stored row.
   */
  private final EntityInsertionAdapter<StreamingLink> insertionAdapterOfStreamingLink;

  /**
   * Compiled once; each call acquires it, binds radio_id and releases it.
   */
  private final SharedSQLiteStatement deleteByRadioIdStatement;

  private final SharedSQLiteStatement clearStatement;

  public StreamingLinkDao_Impl(final RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfStreamingLink = new EntityInsertionAdapter<StreamingLink>(__db) {
      @Override
      public String createQuery() {
        // `default` is quoted because it is an SQL keyword.
        return "INSERT OR REPLACE INTO `streaming_links` (`id`,`url`,`stream_type`,`format`,`default`,`description`,`radio_id`,`imageString`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final StreamingLink entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getUrl());
        // The type is always bound as a string; only the format can convert to NULL.
        statement.bindString(3, dbConverters.typeToString(entity.getType()));
        final String _tmp = dbConverters.formatToString(entity.getFormat());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        // Stored as 1 or 0; readLink treats any nonzero value as true, so a stored 2 also reads as
        // default.
        statement.bindLong(5, entity.isDefault() ? 1 : 0);
        // url and description must be present; imageString may be NULL.
        statement.bindString(6, entity.getDescription());
        statement.bindLong(7, entity.getRadioId());
        if (entity.getImageString() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getImageString());
        }
      }
    };
    this.deleteByRadioIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM streaming_links WHERE radio_id = ?";
        return _query;
      }
    };
    this.clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM streaming_links";
        return _query;
      }
    };
  }

  @Override
  public void insert(final StreamingLink... streamingLinks) {
    // Room's check against calling blocking database code from a suspending transaction's
    // coroutine context.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    // One transaction per batch: a throwing row skips setTransactionSuccessful, so endTransaction
    // rolls every row back.
    try {
      // Rows are inserted in array order; an empty array inserts nothing.
      insertionAdapterOfStreamingLink.insert(streamingLinks);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteByRadioId(final long radioId) {
    db.assertNotSuspendingTransaction();
    // Acquired and bound before the transaction, and released in finally even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = deleteByRadioIdStatement.acquire();
    _stmt.bindLong(1, radioId);
    db.beginTransaction();
    try {
      // The deleted-row count is discarded.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteByRadioIdStatement.release(_stmt);
    }
  }

  @Override
  public void clear() {
    db.assertNotSuspendingTransaction();
    // Deletes every link of every radio.
    final SupportSQLiteStatement _stmt = clearStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      clearStatement.release(_stmt);
    }
  }

  @Override
  public Object findById(final long id, final Continuation<? super StreamingLink> $completion) {
    // LIMIT 1 stops at the first row with this id.
    final String _sql = "SELECT * from streaming_links WHERE id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bound on the calling thread; the Callable releases the query after closing its cursor.
    _statement.bindLong(1, id);
    // Given to execute so that cancelling the caller's coroutine can cancel the read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read, not wrapped in a transaction.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<StreamingLink>() {
      @Override
      public StreamingLink call() throws Exception {
        // Opened on the thread running the Callable and closed in finally, with the query released
        // after it.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Null when no link has this id.
          return _cursor.moveToFirst() ? readLink(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public List<StreamingLink> findByRadioId(final long radioId) {
    // No ORDER BY: rows come back in table order, which findStreamingLink relies on as list order.
    final String _sql = "SELECT * from streaming_links WHERE radio_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, radioId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Sized by the row count; a radio without links gives an empty list.
      final List<StreamingLink> _result = new ArrayList<StreamingLink>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readLink(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * An instance method because the conversions go through the dbConverters field.
   */
  private StreamingLink readLink(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_type");
    final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
    // default is the column's name in the table; the entity exposes it as isDefault.
    final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "default");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
    final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
    final int _cursorIndexOfImageString = CursorUtil.getColumnIndexOrThrow(_cursor, "imageString");
    // A NULL format reads back as StreamFormat.unknown, as StreamFormat.parse gives for null.
    final String _tmpFormat = _cursor.isNull(_cursorIndexOfFormat) ? null : _cursor.getString(_cursorIndexOfFormat);
    // Arguments follow StreamingLink's constructor order; url, type and description are read
    // without a NULL check.
    return new StreamingLink(
        _cursor.getLong(_cursorIndexOfId),
        _cursor.getString(_cursorIndexOfUrl),
        dbConverters.stringToType(_cursor.getString(_cursorIndexOfType)),
        dbConverters.stringToFormat(_tmpFormat),
        _cursor.getInt(_cursorIndexOfIsDefault) != 0,
        _cursor.getString(_cursorIndexOfDescription),
        _cursor.getLong(_cursorIndexOfRadioId),
        _cursor.isNull(_cursorIndexOfImageString) ? null : _cursor.getString(_cursorIndexOfImageString));
  }

  /**
   * Empty because DbConverters is created inside this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
