/*
 * Implements the query-less SignDao, holding only the RoomDatabase given to its constructor.
 */
package com.gh.gamecenter.room.dao;

import androidx.room.RoomDatabase;

public final class SignDao_Impl implements SignDao {
  private final RoomDatabase database;

  public SignDao_Impl(RoomDatabase database) {
    this.database = database;
  }
}
