/*
 * Implements the query-less HomePluggableFilterDao, holding only the RoomDatabase given to its
 * constructor.
 */
package com.gh.gamecenter.room.dao;

import androidx.room.RoomDatabase;

public final class HomePluggableFilterDao_Impl implements HomePluggableFilterDao {
  private final RoomDatabase database;

  public HomePluggableFilterDao_Impl(RoomDatabase database) {
    this.database = database;
  }
}
