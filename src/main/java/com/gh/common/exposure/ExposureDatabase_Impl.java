/*
 * Sets up the SQLite side of the exposure database. createOpenHelper wires a version-1 delegate
 * that creates the exposureEvent table, records the schema hash, and on open checks the table's
 * columns against the expected layout. The invalidation tracker watches that one table. The DAO is
 * created once per database object and shared. clearAllTables empties the table inside a
 * transaction and must not run on the main thread.
 */
package com.gh.common.exposure;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation of ExposureDatabase (written as Room generates it; no annotation processor
 * runs here).
 */
public final class ExposureDatabase_Impl extends ExposureDatabase {
  /**
   * Set lazily by exposureEventDao; volatile, so a DAO set under the lock is seen by threads that
   * read the field without it.
   */
  private volatile ExposureEventDao _exposureEventDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 delegate. The identity hash passed after it is given twice, as the identity hash
    // and the legacy hash, and must equal the one written into room_master_table.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The seven columns match ExposureEvent's fields. The object fields hold text from
        // ExposureConverters, time is a non-null integer, and id is the non-null text primary key,
        // so each id appears at most once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exposureEvent` (`payload` TEXT, `source` TEXT, `eTrace` TEXT, `event` TEXT, `meta` TEXT, `time` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table. Its single row, id 42, holds the identity hash that Room
        // compares on open to tell whether the schema on disk matches.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c1e2b7a4f0d84e6a9b3c5d7e8f901a2b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the event table exists to drop; a rebuild then runs createAllTables again.
        _db.execSQL("DROP TABLE IF EXISTS `exposureEvent`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored for the RoomDatabase base class before the invalidation
        // tracker is set up on it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected layout of exposureEvent. Each Column gives its name, SQL type, not-null
        // flag and primary-key position: 1 for id, 0 for every other column.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(7);
        _columns.put("payload", new TableInfo.Column("payload", "TEXT", false, 0, null, 1));
        _columns.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
        _columns.put("eTrace", new TableInfo.Column("eTrace", "TEXT", false, 0, null, 1));
        _columns.put("event", new TableInfo.Column("event", "TEXT", false, 0, null, 1));
        _columns.put("meta", new TableInfo.Column("meta", "TEXT", false, 0, null, 1));
        _columns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        final TableInfo _info = new TableInfo("exposureEvent", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(_db, "exposureEvent");
        // Any difference in columns, types, nullability or key fails validation, and Room reports
        // the expected and found layouts in its error instead of opening the table.
        if (! _info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "exposureEvent(com.gh.common.exposure.ExposureEvent).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c1e2b7a4f0d84e6a9b3c5d7e8f901a2b", "c1e2b7a4f0d84e6a9b3c5d7e8f901a2b");
    // The factory from the configuration opens the file under the database name. The
    // RoomOpenHelper is its callback, so create, open and validation all run through the delegate
    // above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _viewTables = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _shadowTablesMap = new HashMap<String, Set<String>>(0);
    // There are no views or shadow tables; only exposureEvent is watched for changes.
    return new InvalidationTracker(this, _viewTables, _shadowTablesMap, "exposureEvent");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the delete runs synchronously on the writable database.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // endTransaction sits in finally, so the transaction is always closed. If the delete throws,
      // setTransactionSuccessful is never reached and the delete is rolled back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `exposureEvent`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public ExposureEventDao exposureEventDao() {
    // The fast path skips the lock once the DAO exists. The second check inside the lock makes two
    // racing threads share one ExposureEventDao_Impl.
    if (_exposureEventDao != null) {
      return _exposureEventDao;
    } else {
      synchronized(this) {
        if(_exposureEventDao == null) {
          _exposureEventDao = new ExposureEventDao_Impl(this);
        }
        return _exposureEventDao;
      }
    }
  }
}
