/*
 * Implements the query-less CommentDraftDao, holding only the RoomDatabase given to its
 * constructor.
 */
package com.gh.gamecenter.room.dao;

import androidx.room.RoomDatabase;

public final class CommentDraftDao_Impl implements CommentDraftDao {
  private final RoomDatabase database;

  public CommentDraftDao_Impl(RoomDatabase database) {
    this.database = database;
  }
}
