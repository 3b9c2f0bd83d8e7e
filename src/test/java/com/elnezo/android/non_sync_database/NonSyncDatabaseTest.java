/*
 * Checks that NonSyncDatabase, opened through buildDatabase, stores and reads back a row through
 * each of its five DAOs. It also checks that a file left at version 1, 2 or 3 is upgraded to
 * version 4 with its rows kept. The first test uses one open database for every DAO and closes it
 * at the end. The second writes a fresh file with raw SQL for each old version, closes it, and
 * then opens it through buildDatabase.
 */
package com.elnezo.android.non_sync_database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.elnezo.android.non_sync_database.model.GeoJson;
import com.elnezo.android.non_sync_database.model.GraphData;
import com.elnezo.android.non_sync_database.model.MonitoringField;
import com.elnezo.android.non_sync_database.model.MonitoringTimestamp;
import com.elnezo.android.non_sync_database.model.UnknownRulecheckStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class NonSyncDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachDaoStoresARowAndReadsItBack() {
        NonSyncDatabase db = NonSyncDatabase.buildDatabase(context);

        GeoJson geoJson = new GeoJson();
        geoJson.setId(1L);
        geoJson.setDbId("field-1");
        geoJson.setGeoJsonString("{\"type\":\"Polygon\"}");
        geoJson.setContourString("1,2;3,4");
        db.getGeoJsonDAO().insert(geoJson);
        // The row is read back by the same field id and contour string it was stored with.
        assertEquals("{\"type\":\"Polygon\"}", db.getGeoJsonDAO().getGeoJson("field-1", "1,2;3,4").getGeoJsonString());
        // The argument ends in %, and the null read below shows that 1,2% removes the row whose
        // contour is 1,2;3,4, so it matches by prefix.
        db.getGeoJsonDAO().delete("1,2%");
        assertNull(db.getGeoJsonDAO().getGeoJson("field-1", "1,2;3,4"));

        MonitoringField field = new MonitoringField();
        field.setId(2L);
        field.setIsExistingField(true);
        field.setExistingFieldId("field-2");
        field.setContourString("5,6;7,8");
        db.getMonitoringFieldsDAO().insert(field);
        MonitoringField readField = db.getMonitoringFieldsDAO().getMonitoringField("field-2");
        // The flag must come back true after being stored in the table.
        assertTrue(readField.isExistingField());
        assertEquals("5,6;7,8", readField.getContourString());
        // Exactly one, because this is the only row put into monitoring_fields; the geo_json row
        // lives in another table.
        assertEquals(1, db.getMonitoringFieldsDAO().getAllMonitoringFields().size());
        db.getMonitoringFieldsDAO().deleteByFieldId("field-2");
        // Deleting by existingFieldId also empties the lookup by contour, which shows both lookups
        // reach the same row.
        assertNull(db.getMonitoringFieldsDAO().getMonitoringFieldByContour("5,6;7,8"));

        MonitoringTimestamp timestamp = new MonitoringTimestamp();
        timestamp.setId(3L);
        timestamp.setTimestamp(1000L);
        timestamp.setTimeStart(500L);
        db.getMonitoringTimestampsDAO().insert(timestamp);
        // getTimestamp returns a Long, so the expected value is boxed to match
        // assertEquals(Object, Object).
        assertEquals(Long.valueOf(1000L), db.getMonitoringTimestampsDAO().getAllTimestamps().get(0).getTimestamp());

        GraphData graph = new GraphData();
        graph.setId(4L);
        graph.setPolygonString("poly");
        graph.setIndexType("NDVI");
        graph.setConfigSet("set");
        graph.setInterpolatedIndexGraph("[1,2]");
        db.getGraphDataDAO().insert(graph);
        // The graph is stored as the string [1,2], and getInterpolatedIndexGraphJson must parse it
        // into two elements.
        assertEquals(2, db.getGraphDataDAO().getGraphData("poly", "NDVI", "set").getInterpolatedIndexGraphJson().size());

        UnknownRulecheckStatus status = new UnknownRulecheckStatus();
        status.setId(5L);
        status.setTrackId("track-5");
        status.setLastLiveCheck(77L);
        status.setHasViolation(true);
        db.getUnknownRulecheckStatusDAO().insert(status);
        UnknownRulecheckStatus readStatus = db.getUnknownRulecheckStatusDAO().getUnknownRulecheckStatus("track-5");
        assertEquals(77L, readStatus.getLastLiveCheck());
        assertTrue(readStatus.hasViolation());
        // isTypeUnchecked was never set, so the stored row must read false for it.
        assertFalse(readStatus.isTypeUnchecked());
        db.close();
    }

    @Test
    public void olderDatabasesAreMigratedToVersionFour() {
        // Each pass recreates the file at one old version. All three share the four base tables;
        // version 2 adds unknown_rulecheck_status with one row, and version 3 adds its
        // isTypeUnchecked column.
        for (int version = 1; version <= 3; version++) {
            File file = context.getDatabasePath(NonSyncDatabase.DATABASE_NAME);
            // SQLite cannot create missing directories, so the database directory is made first in
            // case it does not exist yet.
            file.getParentFile().mkdirs();
            // Removes the previous pass's file, and its journal files, so each version starts from
            // nothing.
            context.deleteDatabase(NonSyncDatabase.DATABASE_NAME);
            // Opened directly rather than through NonSyncDatabase, so no schema or version is
            // applied yet.
            SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
            old.execSQL("CREATE TABLE `geo_json` (`id` INTEGER NOT NULL, `dbId` TEXT, `geoJsonString` TEXT, PRIMARY KEY(`id`))");
            old.execSQL("CREATE TABLE `monitoring_fields` (`id` INTEGER NOT NULL, `isExistingField` INTEGER NOT NULL, `existingFieldId` TEXT, `contourString` TEXT, PRIMARY KEY(`id`))");
            old.execSQL("CREATE TABLE `monitoring_timestamp` (`id` INTEGER NOT NULL, `timestamp` INTEGER, `timeStart` INTEGER, PRIMARY KEY(`id`))");
            old.execSQL("CREATE TABLE `graph_data` (`id` INTEGER NOT NULL, `timeStart` INTEGER, `timeEnd` INTEGER, `indexType` TEXT, `configSet` TEXT, `polygonString` TEXT, `interpolatedIndexGraph` TEXT, PRIMARY KEY(`id`))");
            if (version >= 2) {
                old.execSQL("CREATE TABLE `unknown_rulecheck_status` (`id` INTEGER NOT NULL, `trackId` TEXT, `lastLiveCheck` INTEGER NOT NULL, `hasViolation` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                old.execSQL("INSERT INTO unknown_rulecheck_status VALUES (1, 'kept', 9, 1)");
            }
            if (version >= 3) {
                old.execSQL("ALTER TABLE `unknown_rulecheck_status` ADD COLUMN isTypeUnchecked INTEGER NOT NULL DEFAULT 0");
            }
            // The same monitoring_fields row is written at every version, and reading it after the
            // upgrade shows the migrations keep data.
            old.execSQL("INSERT INTO monitoring_fields VALUES (1, 1, 'old-field', 'c')");
            // setVersion writes SQLite's user_version, which is the number buildDatabase has to
            // upgrade from.
            old.setVersion(version);
            old.close();

            NonSyncDatabase db = NonSyncDatabase.buildDatabase(context);
            // The message names the starting version, so a failure shows which upgrade path broke.
            assertEquals("from version " + version, "c",
                    db.getMonitoringFieldsDAO().getMonitoringField("old-field").getContourString());
            // After opening, user_version must read 4 whatever the starting version was.
            assertEquals(4, db.getOpenHelper().getReadableDatabase().getVersion());
            if (version >= 2) {
                // Only versions 2 and 3 had the rulecheck row, and its lastLiveCheck of 9 must
                // survive; at version 3 the isTypeUnchecked column was already present.
                assertEquals(9L, db.getUnknownRulecheckStatusDAO().getUnknownRulecheckStatus("kept").getLastLiveCheck());
            }
            // Closed before the next pass deletes the file.
            db.close();
        }
    }
}
