/*
 * Implements the query-less AnswerDao, holding only the RoomDatabase given to its constructor.
 */
package com.gh.gamecenter.room.dao;

import androidx.room.RoomDatabase;

public final class AnswerDao_Impl implements AnswerDao {
  private final RoomDatabase database;

  public AnswerDao_Impl(RoomDatabase database) {
    this.database = database;
  }
}
