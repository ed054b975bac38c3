/*
 * Implements VideoDraftDao on the VideoDraftEntity table. The insert adapter and the delete
 * statement are built once per DAO and reused by every call. Each write runs in its own
 * transaction on the calling thread. getDrafts binds its query at once but defers running it into
 * an RxRoom Single, so rows are read only when it is subscribed.
 */
package com.gh.gamecenter.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gh.gamecenter.entity.VideoDraftEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

public final class VideoDraftDao_Impl implements VideoDraftDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<VideoDraftEntity> insertionAdapter;

  private final SharedSQLiteStatement deleteById;

  public VideoDraftDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<VideoDraftEntity>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes adding a draft with an existing id overwrite that row rather than fail.
        return "INSERT OR REPLACE INTO `VideoDraftEntity` (`id`,`poster`,`title`,`localPath`,`time`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoDraftEntity value) {
        // Indexes follow the placeholder order in the query above, so a column added there needs
        // its bind here at the matching index.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getPoster());
        stmt.bindString(3, value.getTitle());
        stmt.bindString(4, value.getLocalPath());
        stmt.bindLong(5, value.getTime());
      }
    };
    this.deleteById = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM VideoDraftEntity WHERE id = ?";
      }
    };
  }

  @Override
  public void addDraft(VideoDraftEntity draft) {
    // Room rejects this blocking write when it is called inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(draft);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteDraft(String id) {
    database.assertNotSuspendingTransaction();
    // The shared statement is reused across calls; the finally releases it even if the delete
    // throws.
    final SupportSQLiteStatement _stmt = deleteById.acquire();
    _stmt.bindString(1, id);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteById.release(_stmt);
    }
  }

  @Override
  public Single<List<VideoDraftEntity>> getDrafts(final int limit, final int from) {
    // Newest time first, then limit rows after skipping from rows: limit 20 with from 40 gives the
    // 41st to 60th newest drafts.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from VideoDraftEntity order by time desc limit ? offset ?", 2);
    _statement.bindLong(1, limit);
    _statement.bindLong(2, from);
    return RxRoom.createSingle(() -> {
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
        // The list is never null, so an empty table emits an empty list, not an error.
        final List<VideoDraftEntity> _result = new ArrayList<VideoDraftEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(new VideoDraftEntity(
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "poster")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "localPath")),
              _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "time"))));
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    });
  }
}
