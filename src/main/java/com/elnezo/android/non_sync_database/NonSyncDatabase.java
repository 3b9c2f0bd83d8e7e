package com.elnezo.android.non_sync_database;

import android.content.Context;

import b.q.e_2;
import b.q.f_2;

import com.elnezo.android.non_sync_database.dao.GeoJsonDAO;
import com.elnezo.android.non_sync_database.dao.GraphDataDAO;
import com.elnezo.android.non_sync_database.dao.MonitoringFieldsDAO;
import com.elnezo.android.non_sync_database.dao.MonitoringTimestampsDAO;
import com.elnezo.android.non_sync_database.dao.UnknownRulecheckStatusDAO;

public abstract class NonSyncDatabase extends f_2 {

    public static final String DATABASE_NAME = "non_sync_db";

    public abstract GeoJsonDAO getGeoJsonDAO();
    public abstract MonitoringFieldsDAO getMonitoringFieldsDAO();
    public abstract MonitoringTimestampsDAO getMonitoringTimestampsDAO();
    public abstract GraphDataDAO getGraphDataDAO();
    public abstract UnknownRulecheckStatusDAO getUnknownRulecheckStatusDAO();

    public static NonSyncDatabase buildDatabase(Context context) {
        f_2.a_2 builder
                = e_2.a(context, NonSyncDatabase.class,
                DATABASE_NAME);
        builder.b();
        // Every step from 1 to 4 has to be registered so that an install at any older version can
        // reach the current schema.
        builder.a(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4);
        return (NonSyncDatabase) builder.c();
    }

    static final b.q.k.a_2 MIGRATION_3_4 = new b.q.k.a_2(3, 4) {
        @Override
        public void migrate(b.r.a.b_2 database) {
            // Dropping geo_json discards every stored row, so whatever it held has to be fetched
            // again after the upgrade to version 4.
            database.w("DROP TABLE `geo_json`");
            // This definition has to match the geo_json statement in createAllTables and the
            // geo_json check in validateMigration, or opening an upgraded database fails.
            database.w("CREATE TABLE IF NOT EXISTS `geo_json` (`id` INTEGER NOT NULL, `dbId` TEXT," +
                    "`geoJsonString` TEXT,`contourString` TEXT," +
                    "PRIMARY KEY(`id`))");
        }
    };


    static final b.q.k.a_2 MIGRATION_1_2 = new b.q.k.a_2(1, 2) {
        @Override
        public void migrate(b.r.a.b_2 database) {
            // The DEFAULT 0 clauses make this definition differ from createAllTables, which has no
            // defaults.
            database.w("CREATE TABLE IF NOT EXISTS `unknown_rulecheck_status` (`id` INTEGER NOT NULL, `trackId` TEXT," +
                    "`lastLiveCheck` INTEGER NOT NULL DEFAULT 0," +
                    "`hasViolation` INTEGER NOT NULL DEFAULT 0," +
                    "PRIMARY KEY(`id`))");
        }
    };

    static final b.q.k.a_2 MIGRATION_2_3 = new b.q.k.a_2(2, 3) {
        @Override
        public void migrate(b.r.a.b_2 database) {
            // DEFAULT 0 is needed because SQLite cannot add a NOT NULL column to a table that may
            // already hold rows unless the column has a default.
            database.w("ALTER TABLE `unknown_rulecheck_status` ADD COLUMN isTypeUnchecked INTEGER NOT NULL DEFAULT 0  ");
        }
    };

}
