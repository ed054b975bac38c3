/*
 * Gives the app one Room database instance, built on the first getInstance call with
 * double-checked locking on the volatile field; ExposureManager takes the event DAO from it.
 */
package com.gh.common.exposure;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The exposure events waiting to be sent, in a database of their own ("exposure-db").
 */
public abstract class ExposureDatabase extends RoomDatabase {

    private static volatile ExposureDatabase INSTANCE;

    public abstract ExposureEventDao exposureEventDao();

    public static ExposureDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (ExposureDatabase.class) {
                if (INSTANCE == null) {
                    // The application context is used, so the long-lived instance holds no
                    // Activity. With destructive fallback, a schema version that has no migration
                    // makes Room drop and recreate the tables, losing any events still waiting.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), ExposureDatabase.class, "exposure-db")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
