/*
 * Reads and writes radio contacts with blocking calls: writes bind a contact's fields to a
 * prepared statement, and reads turn each cursor row back into a contact through readContact.
 * Every write runs in its own transaction, and the shared delete statements are acquired before
 * use and released afterwards.
 */
package com.garbeno.domain.data.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.garbeno.domain.model.ContactType;

import app.radio.RadioContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Blocking access to the radio_contacts table. The type column holds the ContactType name.
 */
@SuppressWarnings("deprecation")
public final class RadioContactDao_Impl implements RadioContactDao {
  /**
   * The database every statement and transaction here goes through.
   */
  private final RoomDatabase db;

  /**
   * Uses INSERT OR REPLACE, so a contact whose id already exists overwrites the stored row.
   */
  private final EntityInsertionAdapter<RadioContact> insertionAdapterOfRadioContact;

  /**
   * Compiled once and reused; acquire hands it out and release returns it.
   */
  private final SharedSQLiteStatement deleteByRadioIdStatement;

  private final SharedSQLiteStatement clearStatement;

  public RadioContactDao_Impl(final RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfRadioContact = new EntityInsertionAdapter<RadioContact>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `radio_contacts` (`id`,`type`,`value`,`radio_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final RadioContact entity) {
        statement.bindLong(1, entity.getId());
        // Stored as the enum's name, which readContact turns back with valueOf; a stored name that
        // no ContactType has makes reading throw IllegalArgumentException.
        statement.bindString(2, entity.getType().name());
        // Only value may be NULL; the other three columns are always bound.
        if (entity.getValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getValue());
        }
        statement.bindLong(4, entity.getRadioId());
      }
    };
    this.deleteByRadioIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM radio_contacts WHERE radio_id = ?";
        return _query;
      }
    };
    this.clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM radio_contacts";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RadioContact... contacts) {
    // Room's check against calling blocking database code from a suspending transaction's
    // coroutine context.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the whole
    // batch back; an empty array inserts nothing.
    try {
      insertionAdapterOfRadioContact.insert(contacts);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteByRadioId(final long radioId) {
    db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts and released in finally, so it returns
    // to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteByRadioIdStatement.acquire();
    _stmt.bindLong(1, radioId);
    db.beginTransaction();
    try {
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
  public RadioContact findById(final long id) {
    // LIMIT 1 stops at the first row with this id.
    final String _sql = "SELECT * from radio_contacts WHERE id = ? limit 1";
    // A pooled query with one argument, released in finally together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    db.assertNotSuspendingTransaction();
    // false asks for no copied cursor, and null for no cancellation signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Null when no row has this id.
      return _cursor.moveToFirst() ? readContact(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RadioContact> findByRadioId(final long radioId) {
    // No ORDER BY: the Info screen sorts contacts by type.
    final String _sql = "SELECT * from radio_contacts WHERE radio_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, radioId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Sized by the row count; an unknown radio id gives an empty list, never null.
      final List<RadioContact> _result = new ArrayList<RadioContact>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readContact(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static RadioContact readContact(final Cursor _cursor) {
    // Column indexes are looked up by name for every row read.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
    final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
    return new RadioContact(
        _cursor.getLong(_cursorIndexOfId),
        ContactType.valueOf(_cursor.getString(_cursorIndexOfType)),
        _cursor.isNull(_cursorIndexOfValue) ? null : _cursor.getString(_cursorIndexOfValue),
        _cursor.getLong(_cursorIndexOfRadioId));
  }

  /**
   * Empty: the enum is stored by name without a converter class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
