/*
 * Opens and tracks Realm instances. The dynamic Realm takes its file name and schema version from
 * the current FDObjectDefinition version, and a typed "sync" helper Realm is kept alongside it.
 * Each opened instance joins a static list until the matching close overload removes it, so
 * deleteAll's failure report counts instances still open. getRealm migrates the file when the
 * definition names a class the schema lacks, then restarts sync and opens again.
 */
package com.elnezo.android.database;

import android.content.Context;

import com.elnezo.android.background.FDSyncService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonElement;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmSchema;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FDRealm {


	private static final String TAG = "FDRealm";

	static List<DynamicRealm> realms = new ArrayList<>();
	static List<Realm> realmHelpers = new ArrayList<>();

	/**
	 * Configuration last built by getRealm; deleteAll does nothing until getRealm has run at least
	 * once.
	 */
	static RealmConfiguration realmConfiguration;

	public static void close(DynamicRealm realm) {
		realms.remove(realm);
		if (realm != null)
			realm.close();
	}

	/**
	 * Realm refuses to delete a file that still has open instances. The exception is recorded to
	 * Crashlytics with the open counts and otherwise dropped.
	 */
	public static void deleteAll() {
		if (realmConfiguration != null) {
			try {
				Realm.deleteRealm(realmConfiguration);
			} catch (Exception e) {
				FirebaseCrashlytics.getInstance().recordException(new Throwable("failed to deleteAll. DynRealms: " + realms.size() + " Realms: " + realmHelpers.size()));
			}
		}
	}

	/**
	 * Deletes "bdm_gps_rec" rows whose time is at or before date; nothing happens when no Realm is
	 * available.
	 */
	public static void deleteOldGpsRecords(Context context, final double date) {
		DynamicRealm realm = getRealm(context);
		if (realm != null) {
			realm.executeTransaction(new DynamicRealm.Transaction() {
				@Override
				public void execute(DynamicRealm realm) {
					realm.where("bdm_gps_rec").lessThanOrEqualTo("time", date).findAll().deleteAllFromRealm();
				}
			});
			close(realm);
		}
	}

	public static Realm getHelpRealm(Context context) {
		if (context != null) {
			Realm.init(context);
		}
		// The helper Realm is discarded rather than migrated when its models change.
		Realm realm = Realm.getInstance(new RealmConfiguration.Builder().name("sync").deleteRealmIfMigrationNeeded().build());
		realmHelpers.add(realm);
		return realm;
	}

	/**
	 * Returns null for a null context or definition version 0. Each version gets its own file, for
	 * example version 1700000000000 opens "dyn1700000000000".
	 */
	public static DynamicRealm getRealm(Context context) {
		if (context == null) {
			return null;
		}
		final FDObjectDefinition fdObjectDefinition = FDObjectDefinition.getInstance(context);
		if (fdObjectDefinition.version == 0) {
			return null;
		}
		Realm.init(context);
		DynamicRealm realm = DynamicRealm.getInstance(realmConfiguration = new RealmConfiguration.Builder().name("dyn" + fdObjectDefinition.version).schemaVersion(fdObjectDefinition.version).build());
		RealmSchema schema = realm.getSchema();
		boolean matchesDbschema = true;
		for (Map.Entry<String, JsonElement> entry : fdObjectDefinition.getClassDefs()) {
			// Only class names are checked, not their fields.
			if (!schema.contains(entry.getKey())) {
				matchesDbschema = false;
			}
		}

		if (matchesDbschema) {
			realms.add(realm);
			return realm;
		}
		// Migrates in one transaction, makes the configuration the default, closes, resets the
		// sync session and restarts the service, then opens again through the same path.
		realm.beginTransaction();
		new FDMigration(fdObjectDefinition).migrate(realm);
		realm.commitTransaction();
		Realm.setDefaultConfiguration(realmConfiguration);
		realm.close();
		FDSyncService.logout(context);
		FDSyncService.startSyncService(context, true);

		return getRealm(context);
	}

	public static void close(Realm realm) {
		realmHelpers.remove(realm);
		if (realm != null)
			realm.close();
	}
}
