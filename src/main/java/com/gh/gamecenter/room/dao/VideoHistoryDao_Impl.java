/*
 * Persists video entries in the MyVideoEntity table and reads them back in pages. Writes run
 * synchronously: addVideo inserts or replaces a full row, and deleteVideo removes the row matching
 * the id, each inside its own transaction. The two history reads bind limit and offset into a
 * pooled query up front, but touch the database only when the returned Single is subscribed; they
 * then map every cursor row onto a new entity. The user field is stored as text, and one shared
 * converter turns it into a string on write and back into an object on read.
 */
package com.gh.gamecenter.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gh.gamecenter.entity.MyVideoEntity;
import com.gh.gamecenter.room.converter.UserConverter;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class VideoHistoryDao_Impl implements VideoHistoryDao {
  /**
   * Every statement in this class runs against this database: its transaction calls bracket the
   * writes, and its query path serves the reads.
   */
  private final RoomDatabase database;

  /**
   * Writes a whole entity with INSERT OR REPLACE, so a row that conflicts on a unique key is
   * replaced instead of making the insert fail.
   */
  private final EntityInsertionAdapter<MyVideoEntity> insertionAdapter;

  /**
   * One converter instance serves both the insert binding and the row mapping, so the user column
   * is written and read through the same user-to-string conversion.
   */
  private final UserConverter userConverter = new UserConverter();

  /**
   * Deletes by the entity's id alone; every other field of the passed entity is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<MyVideoEntity> deletionAdapter;

  public VideoHistoryDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<MyVideoEntity>(database) {
      @Override
      public String createQuery() {
        // The eleven placeholders follow the column list, and bind fills them by the same 1-based
        // positions, so adding or reordering a column means changing both together.
        return "INSERT OR REPLACE INTO `MyVideoEntity` (`id`,`poster`,`url`,`vote`,`length`,`status`,`title`,`commentCount`,`user`,`time`,`videoStreamRecord`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          MyVideoEntity value) {
        // Each nullable string is checked first so that a Java null is stored as SQL NULL; the
        // same pattern repeats for poster, url, status and title.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPoster() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPoster());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        // The numeric getters return primitives, so these columns are bound without a null check,
        // and the int vote is widened to long.
        stmt.bindLong(4, value.getVote());
        stmt.bindLong(5, value.getLength());
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        stmt.bindLong(8, value.getCommentCount());
        String _tmp;
        // The user object is stored as the converter's string. A null string becomes SQL NULL, and
        // getVideoHistory later leaves that row out, because user!='' is not true for NULL.
        _tmp = userConverter.userToString(value.getUser());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        stmt.bindLong(10, value.getTime());
        // Stored as a plain number; getVideoStreamRecordHistory selects only rows where it equals
        // 1.
        stmt.bindLong(11, value.getVideoStreamRecord());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<MyVideoEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MyVideoEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          MyVideoEntity value) {
        // With a null id the statement binds NULL, and since id = NULL is never true in SQL, no
        // row is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void addVideo(MyVideoEntity video) {
    // Room's check that throws if this blocking call is made while a suspending transaction is
    // open.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    // The insert commits only when setTransactionSuccessful is reached. If insert throws, the
    // finally block ends the transaction without that flag and the write is rolled back.
    try {
      insertionAdapter.insert(video);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteVideo(MyVideoEntity video) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is discarded here, so deleting a video
      // that is not stored changes nothing and reports nothing.
      deletionAdapter.handle(video);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Single<List<MyVideoEntity>> getVideoHistory(final int limit, final int from) {
    // Pages through rows whose user is neither empty nor NULL, newest time first. With limit 20
    // and from 40, the query skips the 40 newest matches and returns at most the next 20.
    final String _sql = "select * from MyVideoEntity where user!='' order by time desc limit ? offset ? ";
    // The query is taken from Room's pool with two argument slots and its arguments are bound now,
    // while the database work waits until the Single is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, from);
    // Each subscription calls the callable, which runs the query afresh; when no row matches, the
    // Single emits an empty list rather than an error.
    return RxRoom.createSingle(new Callable<List<MyVideoEntity>>() {
      @Override
      public List<MyVideoEntity> call() throws Exception {
        return loadEntities();
      }

      // Gives the pooled query back once this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }

      public List<MyVideoEntity> loadEntities() throws Exception {
        // The cursor is read directly (false asks Room not to copy it), with no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up once before the loop, and a missing column throws here
          // instead of yielding wrong values.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfVote = CursorUtil.getColumnIndexOrThrow(_cursor, "vote");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfVideoStreamRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "videoStreamRecord");
          // The row count presizes the list.
          final List<MyVideoEntity> _result = new ArrayList<MyVideoEntity>(_cursor.getCount());
          // Each row becomes a new entity filled through its setters; NULL text cells come back as
          // null strings.
          while(_cursor.moveToNext()) {
            final MyVideoEntity _item;
            _item = new MyVideoEntity();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpPoster;
            _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
            _item.setPoster(_tmpPoster);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final int _tmpVote;
            _tmpVote = _cursor.getInt(_cursorIndexOfVote);
            _item.setVote(_tmpVote);
            final long _tmpLength;
            _tmpLength = _cursor.getLong(_cursorIndexOfLength);
            _item.setLength(_tmpLength);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final int _tmpCommentCount;
            _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            _item.setCommentCount(_tmpCommentCount);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfUser);
            // The stored string is turned back into a user object by the same converter that wrote
            // it.
            _item.setUser(userConverter.stringToUser(_tmp));
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final int _tmpVideoStreamRecord;
            _tmpVideoStreamRecord = _cursor.getInt(_cursorIndexOfVideoStreamRecord);
            _item.setVideoStreamRecord(_tmpVideoStreamRecord);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor whether mapping succeeds or throws; the pooled
          // query itself is released only from finalize.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Single<List<MyVideoEntity>> getVideoStreamRecordHistory(final int limit, final int from) {
    // Uses the same paging and newest-first order as getVideoHistory, but chooses rows by
    // videoStreamRecord = 1 and does not filter on the user column.
    final String _sql = "select * from MyVideoEntity where videoStreamRecord=1 order by time desc limit ? offset ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, from);
    // Subscription runs the query and maps rows exactly as getVideoHistory does, into a fresh list
    // each time.
    return RxRoom.createSingle(new Callable<List<MyVideoEntity>>() {
      @Override
      public List<MyVideoEntity> call() throws Exception {
        return loadEntities();
      }

      // Gives the pooled query back once this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }

      public List<MyVideoEntity> loadEntities() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfVote = CursorUtil.getColumnIndexOrThrow(_cursor, "vote");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfVideoStreamRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "videoStreamRecord");
          final List<MyVideoEntity> _result = new ArrayList<MyVideoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyVideoEntity _item;
            _item = new MyVideoEntity();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpPoster;
            _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
            _item.setPoster(_tmpPoster);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final int _tmpVote;
            _tmpVote = _cursor.getInt(_cursorIndexOfVote);
            _item.setVote(_tmpVote);
            final long _tmpLength;
            _tmpLength = _cursor.getLong(_cursorIndexOfLength);
            _item.setLength(_tmpLength);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final int _tmpCommentCount;
            _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            _item.setCommentCount(_tmpCommentCount);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfUser);
            _item.setUser(userConverter.stringToUser(_tmp));
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final int _tmpVideoStreamRecord;
            _tmpVideoStreamRecord = _cursor.getInt(_cursorIndexOfVideoStreamRecord);
            _item.setVideoStreamRecord(_tmpVideoStreamRecord);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes on every exit path, including a mapping failure.
          _cursor.close();
        }
      }
    });
  }
}
