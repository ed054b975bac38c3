/*
 * Declares no queries; SignDao_Impl implements it with the RoomDatabase only.
 */
package com.gh.gamecenter.room.dao;

public interface SignDao {
}
