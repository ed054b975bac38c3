/*
 * Stores and removes exposure events in a Room database as one SQLite row per event. Two prepared
 * statement adapters are built once in the constructor: one writes every column of an event, and
 * one deletes rows by id. Object-valued fields pass through ExposureConverters to become strings.
 * insert and delete each wrap their adapter call in a database transaction.
 */
package com.gh.common.exposure;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class ExposureEventDao_Impl implements ExposureEventDao {
  private final RoomDatabase database;

  /**
   * A single converter instance is shared by every bind call. It turns the payload, source, event
   * and meta objects, and the eTrace value, into column strings.
   */
  private final ExposureConverters converters = new ExposureConverters();

  private final EntityInsertionAdapter<ExposureEvent> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<ExposureEvent> deletionAdapter;

  public ExposureEventDao_Impl(RoomDatabase database) {
    this.database = database;
    // INSERT OR REPLACE means that a new row which clashes with an existing row on a unique
    // constraint replaces that row rather than failing.
    this.insertionAdapter = new EntityInsertionAdapter<ExposureEvent>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `exposureEvent` (`payload`,`source`,`eTrace`,`event`,`meta`,`time`,`id`) VALUES (?,?,?,?,?,?,?)";
      }

      // Bind positions follow the column list in the query: payload 1, source 2, eTrace 3, event
      // 4, meta 5, time 6, id 7. A null converter result or a null id is written as SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, ExposureEvent value) {
        String _tmp;
        _tmp = converters.convert(value.getPayload());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        String _tmp_1;
        _tmp_1 = converters.convert(value.getSource());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        String _tmp_2;
        // eTrace goes through convertTrace rather than the shared convert overloads used for the
        // other object columns.
        _tmp_2 = converters.convertTrace(value.getETrace());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }
        String _tmp_3;
        _tmp_3 = converters.convert(value.getEvent());
        if (_tmp_3 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_3);
        }
        String _tmp_4;
        _tmp_4 = converters.convert(value.getMeta());
        if (_tmp_4 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_4);
        }
        stmt.bindLong(6, value.getTime());
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ExposureEvent>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `exposureEvent` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExposureEvent value) {
        // A null id binds NULL, and in SQL the comparison id = NULL is never true, so such an
        // event deletes nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(ExposureEvent event) {
    // Room uses this check to reject a blocking DAO call made inside a coroutine-based
    // transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(event);
      database.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached, so if the insert
      // throws, the write is rolled back.
      database.endTransaction();
    }
  }

  @Override
  public void delete(List<ExposureEvent> events) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Deletes each listed event inside the one transaction, so the whole batch is removed or, on
      // an exception, none of it is.
      deletionAdapter.handleMultiple(events);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
