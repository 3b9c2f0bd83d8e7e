/*
 * Declares a Room database of five tables, each reached through its own DAO accessor.
 * buildDatabase opens it under a fixed file name and registers an upgrade path from version 1.
 * Room chains the three migrations by their start and end versions, so a database still on version
 * 1 runs 1 to 2, then 2 to 3, then 3 to 4 before it is used.
 */
package com.elnezo.android.non_sync_database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.elnezo.android.non_sync_database.dao.GeoJsonDAO;
import com.elnezo.android.non_sync_database.dao.GraphDataDAO;
import com.elnezo.android.non_sync_database.dao.MonitoringFieldsDAO;
import com.elnezo.android.non_sync_database.dao.MonitoringTimestampsDAO;
import com.elnezo.android.non_sync_database.dao.UnknownRulecheckStatusDAO;

public abstract class NonSyncDatabase extends RoomDatabase {

    /**
     * This is the file name Room opens, so changing it opens a separate, empty database rather
     * than the existing one.
     */
    public static final String DATABASE_NAME = "non_sync_db";

    public abstract GeoJsonDAO getGeoJsonDAO();
    public abstract MonitoringFieldsDAO getMonitoringFieldsDAO();
    public abstract MonitoringTimestampsDAO getMonitoringTimestampsDAO();
    public abstract GraphDataDAO getGraphDataDAO();
    public abstract UnknownRulecheckStatusDAO getUnknownRulecheckStatusDAO();

    public static NonSyncDatabase buildDatabase(Context context) {
        RoomDatabase.Builder builder
                = Room.databaseBuilder(context, NonSyncDatabase.class,
                DATABASE_NAME);
        // Room normally throws when a query runs on the main thread, and this switch lifts that
        // check for every DAO of this database.
        builder.allowMainThreadQueries();
        // The order of this list does not matter, because Room picks each step by its from and to
        // versions.
        builder.addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4);
        return (NonSyncDatabase) builder.build();
    }

    static final androidx.room.migration.Migration MIGRATION_3_4 = new androidx.room.migration.Migration(3, 4) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // Dropping the table discards every geo_json row stored at version 3. The new table
            // must match the columns that createAllTables and validateMigration expect, or opening
            // the upgraded database fails.
            database.execSQL("DROP TABLE `geo_json`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `geo_json` (`id` INTEGER NOT NULL, `dbId` TEXT," +
                    "`geoJsonString` TEXT,`contourString` TEXT," +
                    "PRIMARY KEY(`id`))");
        }
    };


    static final androidx.room.migration.Migration MIGRATION_1_2 = new androidx.room.migration.Migration(1, 2) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // Adds the table that first exists at version 2, so databases on version 1 gain it
            // without losing the other tables' rows.
            database.execSQL("CREATE TABLE IF NOT EXISTS `unknown_rulecheck_status` (`id` INTEGER NOT NULL, `trackId` TEXT," +
                    "`lastLiveCheck` INTEGER NOT NULL DEFAULT 0," +
                    "`hasViolation` INTEGER NOT NULL DEFAULT 0," +
                    "PRIMARY KEY(`id`))");
        }
    };

    static final androidx.room.migration.Migration MIGRATION_2_3 = new androidx.room.migration.Migration(2, 3) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            // SQLite only accepts a NOT NULL column added by ALTER TABLE if it has a non-null
            // default, because the default fills the new column in rows that already exist.
            database.execSQL("ALTER TABLE `unknown_rulecheck_status` ADD COLUMN isTypeUnchecked INTEGER NOT NULL DEFAULT 0  ");
        }
    };

}
