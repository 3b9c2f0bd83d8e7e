package com.elnezo.android.model;

import com.elnezo.android.util.Util;

import io.realm.DynamicRealmObject;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.com_elnezo_android_model_FDWorkingMeanCombinationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A FDWorkingMeanCombination is used to group together several {@link FDWorkingMeanCombinationEntry} records under one name as a group.
 */
public class FDWorkingMeanCombination extends RealmObject
        implements com_elnezo_android_model_FDWorkingMeanCombinationRealmProxyInterface {
    /**
     * @property The id of ths combination
     */
    @PrimaryKey
    public String id;

    /**
     * @property all working means which are in this combination
     */
    RealmList<FDWorkingMeanCombinationEntry> list;

    /**
     * @property The name of th e combination, this is used to distinguish two combinations at listing the combinations.
     */
    @Required
    public String name;

    /**
     * @property The id of the company which this combination belongs to
     */
    @Required
    public String companyId;

    /**
     * @property The id of the user which this combination belongs to
     */
    @Required
    public String userId;

    /**
     * @property The date when this combination was defined.
     */
    @Required
    public Date date;

    /**
     * No-argument constructor required by Realm for its proxies.
     */
    public FDWorkingMeanCombination() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns a detached list of the current user's combinations, oldest first. A null context
     * gives an empty list. The company is not filtered.
     */
    public static List<FDWorkingMeanCombination> getAll(FDContext fdContext) {
        if (fdContext == null) {
            return new ArrayList<>();
        }

        return new ArrayList<>(fdContext.getRealmHelper().where(FDWorkingMeanCombination.class)
                .equalTo("userId", fdContext.getUser().getUserID())
                .sort("date")
                .findAll());
    }

    /**
     * Carries the managed copy out of the transaction callback to the caller. It is shared static
     * state between calls.
     */
    private static FDWorkingMeanCombination combi;

    /**
     * Takes a snapshot of the track's undeleted working means with their amounts, units and
     * storage places, and stores it as a new named combination. Returns the managed copy. A track
     * without means yields an empty combination.
     */
    public static FDWorkingMeanCombination saveCombination(final FDContext fdContext, DynamicRealmObject gpsTrack, final String name) {
        Realm realm = fdContext.getRealmHelper();

        final FDUser fdUser = fdContext.getUser();

        // Queried before the transaction starts, because the callback can only capture final
        // locals.
        final List<DynamicRealmObject> trackWorkingMeans = fdContext.getRealm().where("bdm_gps_track_working_mean").isNull("deleted").equalTo("gpsTrackId", gpsTrack.getString("id")).findAll();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The array is sized from the query result, and the list is then copied into it,
                // so both hold the same entries in order.
                FDWorkingMeanCombinationEntry[] entries = new FDWorkingMeanCombinationEntry[trackWorkingMeans.size()];
                ArrayList<FDWorkingMeanCombinationEntry> list = new ArrayList<>();

                for (DynamicRealmObject trackMean : trackWorkingMeans) {

                    list.add(new FDWorkingMeanCombinationEntry(
                            trackMean.getString("workingMeanId"),
                            trackMean.getFloat("amount"),
                            trackMean.getString("unitId"),
                            trackMean.getString("storagePlaceId")));
                }

                list.toArray(entries);

                FDWorkingMeanCombination fdWorkingMeanCombination = new FDWorkingMeanCombination(
                        name, fdUser.getCompanyID(), fdUser.getUserID(), entries);

                // copyToRealm also stores the entries in the list, and returns the managed object
                // whose changes are persisted.
                combi = realm.copyToRealm(fdWorkingMeanCombination);
            }
        });

        return combi;
    }

    /**
     * FDWorkingMeanCombination constructor.
     *
     * @param name      The name of the Combination
     * @param companyID The id of the company
     * @param userId    The id of the user
     * @param list      The entries of the combination
     */
    FDWorkingMeanCombination(String name, String companyID, String userId, FDWorkingMeanCombinationEntry[] list) {
        // Every new combination gets a fresh UUID and the current time as its date. The time is
        // what getAll sorts by.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$name(name);
        realmSet$id(Util.getUUID());
        realmSet$companyId(companyID);
        realmSet$userId(userId);

        realmSet$list(new RealmList<>(list));

        realmSet$date(new Date());
    }

    @Override
    public String realmGet$companyId() {
        return this.companyId;
    }

    @Override
    public Date realmGet$date() {
        return this.date;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public RealmList realmGet$list() {
        return this.list;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$userId() {
        return this.userId;
    }

    @Override
    public void realmSet$companyId(String companyId) {
        this.companyId = companyId;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$list(RealmList list) {
        this.list = list;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
