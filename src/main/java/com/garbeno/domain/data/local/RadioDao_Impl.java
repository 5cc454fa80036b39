/*
 * Stores and reads radios for coroutine callers: each method wraps its statement work in a
 * Callable that CoroutinesRoom.execute runs, and the result reaches the caller through
 * $completion. Writes pass true, so Room runs them on its transaction executor; reads pass false
 * and a cancellation signal. Rows are written by binding a radio's twelve fields in column order
 * and read back by readRadio, which rebuilds a Radio in the same order.
 */
package com.garbeno.domain.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.radio.Radio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspending access to the radios table. Each method runs its work through CoroutinesRoom on the
 * database's executors, or directly when the caller already holds a transaction.
 */
@SuppressWarnings("deprecation")
public final class RadioDao_Impl extends RadioDao {
  /**
   * The database behind every statement, transaction and executor used here.
   */
  private final RoomDatabase db;

  /**
   * INSERT OR REPLACE: a radio whose id already exists replaces the stored row.
   */
  private final EntityInsertionAdapter<Radio> insertionAdapterOfRadio;

  /**
   * Shared compiled statements, acquired and released inside each call.
   */
  private final SharedSQLiteStatement deleteByIdStatement;

  private final SharedSQLiteStatement clearStatement;

  public RadioDao_Impl(final RoomDatabase __db) {
    this.db = __db;
    // Built once per DAO; every insert reuses its compiled statement.
    this.insertionAdapterOfRadio = new EntityInsertionAdapter<Radio>(__db) {
      @Override
      public String createQuery() {
        // The twelve columns and placeholders must stay in the order of the bindings below.
        return "INSERT OR REPLACE INTO `radios` (`id`,`name`,`lang`,`firstColor`,`secondColor`,`iframe`,`info`,`footer`,`created_at`,`updated_at`,`icon_url`,`wallpaper_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Radio entity) {
        statement.bindLong(1, entity.getId());
        // The title property is stored in the name column, and readRadio passes name back as the
        // second constructor argument.
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getLang());
        // Name, lang and both colours always get a string; iframe, info, footer and the two urls
        // go through bindNullable.
        statement.bindString(4, entity.getFirstColor());
        statement.bindString(5, entity.getSecondColor());
        bindNullable(statement, 6, entity.getIframe());
        bindNullable(statement, 7, entity.getInfo());
        bindNullable(statement, 8, entity.getFooter());
        // Timestamps are stored as longs and read back with getLong.
        statement.bindLong(9, entity.getCreatedAt());
        statement.bindLong(10, entity.getUpdatedAt());
        bindNullable(statement, 11, entity.getIconUrl());
        bindNullable(statement, 12, entity.getWallpaperUrl());
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM radios WHERE id = ?";
        return _query;
      }
    };
    this.clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM radios";
        return _query;
      }
    };
  }

  /**
   * Binds NULL for a missing string and the string otherwise, so optional columns keep their null.
   */
  private static void bindNullable(final SupportSQLiteStatement statement, final int index,
      final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public Object insert(final Radio[] radios, final Continuation<? super Unit> $completion) {
    // true selects Room's transaction executor, since the Callable opens a transaction itself.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction for the whole batch; a throwing row rolls every row back.
        db.beginTransaction();
        try {
          // All rows go through one compiled insert statement in array order; an empty array
          // inserts nothing.
          insertionAdapterOfRadio.insert(radios);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final long radioId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Acquired inside the Callable, so the statement is bound and run on the thread that
        // executes it.
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        _stmt.bindLong(1, radioId);
        // Bound before the transaction begins, so the transaction holds only the delete.
        db.beginTransaction();
        try {
          // The foreign keys cascade the delete to the radio's child rows.
          final Integer _result = _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          // Returned after marking the transaction successful; endTransaction in finally then
          // commits it.
          return _result;
        } finally {
          db.endTransaction();
          deleteByIdStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Removes every row of radios with one statement.
        final SupportSQLiteStatement _stmt = clearStatement.acquire();
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          clearStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object findById(final long radioId, final Continuation<? super Radio> $completion) {
    // LIMIT 1 with moveToFirst returns the first match, or null when no radio has this id.
    final String _sql = "SELECT * from radios WHERE id = ? limit 1";
    // Acquired and bound on the calling thread, then released inside the Callable after the cursor
    // closes, so the query object lives until the work has run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, radioId);
    // Passed to execute so that cancelling the caller's coroutine can cancel the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read on Room's query executor.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Radio>() {
      @Override
      public Radio call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Radio _result;
          if (_cursor.moveToFirst()) {
            _result = readRadio(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query is released here, since this Callable is its last user.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object findAll(final Continuation<? super List<Radio>> $completion) {
    // No ORDER BY: callers sort by createdAt themselves.
    final String _sql = "SELECT * from radios";
    // No arguments, hence zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<Radio>>() {
      @Override
      public List<Radio> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Sized by the row count; an empty table gives an empty list.
          final List<Radio> _result = new ArrayList<Radio>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop reads every row exactly once.
          while (_cursor.moveToNext()) {
            _result.add(readRadio(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Reads the row under the cursor. Columns are found by name, so a column missing from the
   * schema throws instead of misreading the row.
   */
  private static Radio readRadio(final Cursor _cursor) {
    // Indexes are looked up by name once per row.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
    final int _cursorIndexOfFirstColor = CursorUtil.getColumnIndexOrThrow(_cursor, "firstColor");
    final int _cursorIndexOfSecondColor = CursorUtil.getColumnIndexOrThrow(_cursor, "secondColor");
    final int _cursorIndexOfIframe = CursorUtil.getColumnIndexOrThrow(_cursor, "iframe");
    final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
    final int _cursorIndexOfFooter = CursorUtil.getColumnIndexOrThrow(_cursor, "footer");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
    final int _cursorIndexOfWallpaperUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper_url");
    // Arguments follow Radio's constructor order, which matches the insert's column order;
    // nullable columns are checked with isNull first and become null, the others are read
    // directly.
    return new Radio(
        _cursor.getLong(_cursorIndexOfId),
        _cursor.getString(_cursorIndexOfName),
        _cursor.getString(_cursorIndexOfLang),
        _cursor.getString(_cursorIndexOfFirstColor),
        _cursor.getString(_cursorIndexOfSecondColor),
        _cursor.isNull(_cursorIndexOfIframe) ? null : _cursor.getString(_cursorIndexOfIframe),
        _cursor.isNull(_cursorIndexOfInfo) ? null : _cursor.getString(_cursorIndexOfInfo),
        _cursor.isNull(_cursorIndexOfFooter) ? null : _cursor.getString(_cursorIndexOfFooter),
        _cursor.getLong(_cursorIndexOfCreatedAt),
        _cursor.getLong(_cursorIndexOfUpdatedAt),
        _cursor.isNull(_cursorIndexOfIconUrl) ? null : _cursor.getString(_cursorIndexOfIconUrl),
        _cursor.isNull(_cursorIndexOfWallpaperUrl) ? null : _cursor.getString(_cursorIndexOfWallpaperUrl));
  }

  /**
   * Empty: every column is a plain string or number.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
