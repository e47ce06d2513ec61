/*
 * Room database implementation for the Score table. createOpenHelper builds the SQLite helper,
 * whose delegate creates, drops and validates the table. createInvalidationTracker watches that
 * table for changes, and scoreDao lazily creates one ScoreDao_Impl that all callers share. The
 * schema check runs when the database is opened and compares the live table with the columns the
 * Score entity expects.
 */
package com.velterex.databasescore;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScoreDatabase_Impl extends ScoreDatabase {
  private volatile ScoreDao _scoreDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate for schema version 1; the two hash strings passed after it identify the schema and
    // are compared with the one recorded in an existing database file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns and their order follow the INSERT of ScoreDao_Impl; an id of NULL is given
        // the next free number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Score` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_session` INTEGER NOT NULL, `level` INTEGER NOT NULL, `real_answer` TEXT, `your_answer` TEXT, `your_error` REAL NOT NULL)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Score`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is kept for Room's query methods, and the invalidation tracker is
        // set up on it before any query runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each column has a name, a type, a not-null flag and a primary-key position. Only id is
        // the key, at position 1, and the two answer texts are the only nullable columns, matching
        // the entity's String fields.
        final HashMap<String, TableInfo.Column> _columnsScore = new HashMap<String, TableInfo.Column>(6);
        _columnsScore.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScore.put("id_session", new TableInfo.Column("id_session", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScore.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScore.put("real_answer", new TableInfo.Column("real_answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScore.put("your_answer", new TableInfo.Column("your_answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScore.put("your_error", new TableInfo.Column("your_error", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoScore = new TableInfo("Score", _columnsScore, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingScore = TableInfo.read(_db, "Score");
        // Any difference, such as a missing column or a changed type, fails validation with both
        // table descriptions in the message, rather than letting queries run on the wrong layout.
        if (! _infoScore.equals(_existingScore)) {
          return new RoomOpenHelper.ValidationResult(false, "Score(com.velterex.databasescore.Score).\n"
                  + " Expected:\n" + _infoScore + "\n"
                  + " Found:\n" + _existingScore);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3f1c2b6a9d0e4f57a8c1b2d3e4f5a6b7", "8e2d4c6b0a1f3e5d7c9b1a3f5e7d9c1b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the Score table is tracked, with no shadow tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Score");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction. The checkpoint and VACUUM come after it ends, because
      // SQLite refuses VACUUM inside a transaction, and the inTransaction check skips VACUUM if an
      // outer transaction is still open.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Score`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Reports, for each DAO, the type converter classes its implementation needs.
    _typeConvertersMap.put(ScoreDao.class, ScoreDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ScoreDao scoreDao() {
    // Double-checked locking on the volatile field: the fast path skips the lock once the field is
    // set, and the second check inside the lock stops two threads from each creating a
    // ScoreDao_Impl.
    if (_scoreDao != null) {
      return _scoreDao;
    } else {
      synchronized(this) {
        if(_scoreDao == null) {
          _scoreDao = new ScoreDao_Impl(this);
        }
        return _scoreDao;
      }
    }
  }
}
