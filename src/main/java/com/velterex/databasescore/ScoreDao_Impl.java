/*
 * Persists and reads Score rows in the `Score` table through a RoomDatabase. Inserts and deletes
 * each run in their own transaction through two statement adapters built once in the constructor.
 * The six read methods share one pattern: bind the session id, run a SELECT, copy each cursor row
 * into a new Score, then close the cursor and release the pooled statement in a finally block.
 * Four of them split a session's rows into bands by `your_error`: above 0.05, 0.01 to 0.05, 0.005
 * to 0.01, and 0.005 or below. Any non-null error value falls in exactly one band.
 */
package com.velterex.databasescore;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ScoreDao against the given database. It keeps no row data of its own, only the
 * database and the two adapters, so one instance can serve repeated calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScoreDao_Impl implements ScoreDao {
  // Every method goes through this database, both for transactions and for cursor queries.
  private final RoomDatabase db;

  // Holds the INSERT text and how a Score's fields map onto its placeholders; it is reused for
  // every insert.
  private final EntityInsertionAdapter<Score> __insertionAdapterOfScore;

  // Holds the DELETE text. It is keyed on the row id alone.
  private final EntityDeletionOrUpdateAdapter<Score> __deletionAdapterOfScore;

  // Only builds the adapters; no SQL runs here.
  public ScoreDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfScore = new EntityInsertionAdapter<Score>(db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an unset id lets the table choose the key
        // (SQLite assigns the next rowid if `id` is an integer primary key), while a nonzero id is
        // stored as given. OR ABORT makes a clash with an existing row fail the statement.
        return "INSERT OR ABORT INTO `Score` (`id`,`id_session`,`level`,`real_answer`,`your_answer`,`your_error`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Score value) {
        // Placeholder positions are one-based and follow the column list above: id, id_session,
        // level, real_answer, your_answer, your_error.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.idSession);
        stmt.bindLong(3, value.level);
        // The two string fields can be null, so each is bound as SQL NULL in that case rather than
        // passed to bindString.
        if (value.realAnswer == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.realAnswer);
        }
        if (value.yourAnswer == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.yourAnswer);
        }
        // yourError is bound as a plain double, so rows written here never have a NULL your_error
        // and always land in one of the error bands.
        stmt.bindDouble(6, value.yourError);
      }
    };
    this.__deletionAdapterOfScore = new EntityDeletionOrUpdateAdapter<Score>(db) {
      @Override
      public String createQuery() {
        // Only the id decides which row goes. If no row has that id, nothing is deleted and no
        // error is raised.
        return "DELETE FROM `Score` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Score value) {
        // The other fields of the passed Score are ignored, so a stale copy with the right id
        // still deletes the row.
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public void insert(final Score score) {
    // Guards against being called from inside a suspending transaction before opening a blocking
    // one.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // write back.
      __insertionAdapterOfScore.insert(score);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final Score score) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is discarded here, so callers cannot tell
      // whether a row matched.
      __deletionAdapterOfScore.handle(score);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // The parameter is a session id, not a row id. This returns the same rows as getAllAtSession and
  // differs only in the unqualified column name.
  @Override
  public List<Score> getAtSession(final int id) {
    final String _sql = "SELECT * FROM score WHERE id_session=?";
    // The statement comes from a shared pool sized for one argument. It must be released in the
    // finally block, or the pool entry is lost.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor as returned rather than a copied one, and null means
    // the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query, so the column order of SELECT *
      // does not matter. A missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdSession = CursorUtil.getColumnIndexOrThrow(_cursor, "id_session");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfRealAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "real_answer");
      final int _cursorIndexOfYourAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "your_answer");
      final int _cursorIndexOfYourError = CursorUtil.getColumnIndexOrThrow(_cursor, "your_error");
      // getCount only presizes the list. With no matching rows the method returns an empty list,
      // never null.
      final List<Score> _result = new ArrayList<Score>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Score _item;
        _item = new Score();
        // Ids and levels are read as int, so values outside the int range would not survive the
        // round trip.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.idSession = _cursor.getInt(_cursorIndexOfIdSession);
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        // isNull is checked first so an absent answer comes back as null rather than whatever
        // getString yields for NULL.
        if (_cursor.isNull(_cursorIndexOfRealAnswer)) {
          _item.realAnswer = null;
        } else {
          _item.realAnswer = _cursor.getString(_cursorIndexOfRealAnswer);
        }
        if (_cursor.isNull(_cursorIndexOfYourAnswer)) {
          _item.yourAnswer = null;
        } else {
          _item.yourAnswer = _cursor.getString(_cursorIndexOfYourAnswer);
        }
        _item.yourError = _cursor.getDouble(_cursorIndexOfYourError);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement returns to the pool, and both happen even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Score> getAllAtSession(final int id) {
    // Same query and mapping as getAtSession; the table-qualified column does not change which
    // rows match.
    final String _sql = "SELECT * FROM score WHERE score.id_session=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdSession = CursorUtil.getColumnIndexOrThrow(_cursor, "id_session");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfRealAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "real_answer");
      final int _cursorIndexOfYourAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "your_answer");
      final int _cursorIndexOfYourError = CursorUtil.getColumnIndexOrThrow(_cursor, "your_error");
      final List<Score> _result = new ArrayList<Score>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Score _item;
        _item = new Score();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.idSession = _cursor.getInt(_cursorIndexOfIdSession);
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        if (_cursor.isNull(_cursorIndexOfRealAnswer)) {
          _item.realAnswer = null;
        } else {
          _item.realAnswer = _cursor.getString(_cursorIndexOfRealAnswer);
        }
        if (_cursor.isNull(_cursorIndexOfYourAnswer)) {
          _item.yourAnswer = null;
        } else {
          _item.yourAnswer = _cursor.getString(_cursorIndexOfYourAnswer);
        }
        _item.yourError = _cursor.getDouble(_cursorIndexOfYourError);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Score> getAllPoor(final int id) {
    // This is the poorest band and the comparison is strict: an error of exactly 0.05 goes to
    // getAllAverage, while 0.0501 lands here.
    final String _sql = "SELECT * FROM score WHERE score.id_session=? AND score.your_error>0.05";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdSession = CursorUtil.getColumnIndexOrThrow(_cursor, "id_session");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfRealAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "real_answer");
      final int _cursorIndexOfYourAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "your_answer");
      final int _cursorIndexOfYourError = CursorUtil.getColumnIndexOrThrow(_cursor, "your_error");
      final List<Score> _result = new ArrayList<Score>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Score _item;
        _item = new Score();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.idSession = _cursor.getInt(_cursorIndexOfIdSession);
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        if (_cursor.isNull(_cursorIndexOfRealAnswer)) {
          _item.realAnswer = null;
        } else {
          _item.realAnswer = _cursor.getString(_cursorIndexOfRealAnswer);
        }
        if (_cursor.isNull(_cursorIndexOfYourAnswer)) {
          _item.yourAnswer = null;
        } else {
          _item.yourAnswer = _cursor.getString(_cursorIndexOfYourAnswer);
        }
        _item.yourError = _cursor.getDouble(_cursorIndexOfYourError);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Score> getAllAverage(final int id) {
    // The lower bound is exclusive and the upper bound inclusive: 0.03 matches, 0.01 belongs to
    // getAllGood, and 0.05 stays here.
    final String _sql = "SELECT * FROM score WHERE score.id_session=? AND score.your_error>0.01 AND score.your_error<=0.05";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdSession = CursorUtil.getColumnIndexOrThrow(_cursor, "id_session");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfRealAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "real_answer");
      final int _cursorIndexOfYourAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "your_answer");
      final int _cursorIndexOfYourError = CursorUtil.getColumnIndexOrThrow(_cursor, "your_error");
      final List<Score> _result = new ArrayList<Score>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Score _item;
        _item = new Score();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.idSession = _cursor.getInt(_cursorIndexOfIdSession);
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        if (_cursor.isNull(_cursorIndexOfRealAnswer)) {
          _item.realAnswer = null;
        } else {
          _item.realAnswer = _cursor.getString(_cursorIndexOfRealAnswer);
        }
        if (_cursor.isNull(_cursorIndexOfYourAnswer)) {
          _item.yourAnswer = null;
        } else {
          _item.yourAnswer = _cursor.getString(_cursorIndexOfYourAnswer);
        }
        _item.yourError = _cursor.getDouble(_cursorIndexOfYourError);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Score> getAllGood(final int id) {
    // This covers the range just above 0.005 up to and including 0.01: 0.008 matches, and 0.005
    // itself goes to getAllExcellent.
    final String _sql = "SELECT * FROM score WHERE score.id_session=? AND score.your_error>0.005 AND score.your_error<=0.01";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdSession = CursorUtil.getColumnIndexOrThrow(_cursor, "id_session");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfRealAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "real_answer");
      final int _cursorIndexOfYourAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "your_answer");
      final int _cursorIndexOfYourError = CursorUtil.getColumnIndexOrThrow(_cursor, "your_error");
      final List<Score> _result = new ArrayList<Score>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Score _item;
        _item = new Score();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.idSession = _cursor.getInt(_cursorIndexOfIdSession);
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        if (_cursor.isNull(_cursorIndexOfRealAnswer)) {
          _item.realAnswer = null;
        } else {
          _item.realAnswer = _cursor.getString(_cursorIndexOfRealAnswer);
        }
        if (_cursor.isNull(_cursorIndexOfYourAnswer)) {
          _item.yourAnswer = null;
        } else {
          _item.yourAnswer = _cursor.getString(_cursorIndexOfYourAnswer);
        }
        _item.yourError = _cursor.getDouble(_cursorIndexOfYourError);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Score> getAllExcellent(final int id) {
    // There is no lower bound, so an error of 0 and any negative error both count here alongside
    // values up to 0.005.
    final String _sql = "SELECT * FROM score WHERE score.id_session=? AND score.your_error<=0.005";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdSession = CursorUtil.getColumnIndexOrThrow(_cursor, "id_session");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfRealAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "real_answer");
      final int _cursorIndexOfYourAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "your_answer");
      final int _cursorIndexOfYourError = CursorUtil.getColumnIndexOrThrow(_cursor, "your_error");
      final List<Score> _result = new ArrayList<Score>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Score _item;
        _item = new Score();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.idSession = _cursor.getInt(_cursorIndexOfIdSession);
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        if (_cursor.isNull(_cursorIndexOfRealAnswer)) {
          _item.realAnswer = null;
        } else {
          _item.realAnswer = _cursor.getString(_cursorIndexOfRealAnswer);
        }
        if (_cursor.isNull(_cursorIndexOfYourAnswer)) {
          _item.yourAnswer = null;
        } else {
          _item.yourAnswer = _cursor.getString(_cursorIndexOfYourAnswer);
        }
        _item.yourError = _cursor.getDouble(_cursorIndexOfYourError);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // An empty list means no type converters are needed: every Score column maps straight to an int,
  // double or String field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
