/*
 * Keeps the single signed-in user of the app as a static instance. The instance is stored as Gson
 * JSON in default shared preferences under one key and read back lazily by getInstance. Login
 * first asks a base-url service which server to use and saves the answer. It clears local data
 * when the email differs from the stored user, builds the user, and then posts the credentials
 * with the push token; FDGenericLoginCallback handles the reply. Logout drops both the stored JSON
 * and the static instance. The other methods answer questions about company, region, limits and
 * permissions by querying Realm tables such as bdm_company and bdm_permissions with the stored
 * company and user ids.
 */
package com.elnezo.android.model;

import android.content.Context;
import android.preference.PreferenceManager;

import com.elnezo.android.R;
import com.elnezo.android.background.FDSyncService;
import com.elnezo.android.database.FDPushNotification;
import com.elnezo.android.database.FDRealm;
import com.elnezo.android.network.FDAPIClient;
import com.elnezo.android.network.FDLoginCallback;
import com.elnezo.android.network.FDNetworkProvider;
import com.elnezo.android.util.Util;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class is part to hold information about the current user login.
 * It handles all processes around login/logout, company_id, current_company_id
 */
public class FDUser {
    /**
     * Shared-preferences key for the user's Gson JSON; the constructor and apply write it and
     * logout removes it.
     */
    private static final String PREF_FD_USER = "fd_user";
    /**
     * Cached instance shared by all static methods; it is null until loaded from preferences or
     * created, and logout sets it back to null.
     */
    private static FDUser fdUser;

    public static final String PERMISSION_ALL_ACTIVITIES = "global_all_activities";

    public static final String PERMISSION_TYPE_READ = "read";
    public static final String PERMISSION_TYPE_WRITE = "write";
    public static final String PERMISSION_TYPE_DELETE = "delete";
    public static final String PERMISSION_TYPE_APPEND = "append";

    /**
     * Company id used by the permission and company lookups; Gson persists it with the other
     * fields, so a change survives a restart only after apply is called.
     */
    private String currentCompany;
    private String userID;
    private String email;
    private String token;
    /**
     * Push token read from Firebase when the user is constructed and sent as gcm_token on login.
     */
    private String gcm_key;

    /**
     * Both flags are part of the persisted JSON; isInValid treats a user whose loggedIn is false
     * as invalid.
     */
    private boolean loggedIn = false;
    private boolean anonymous = false;

    /**
     * Building a user also persists it and replaces the cached instance; within this class the
     * constructor is reached only through getInstance(context, email). A random UUID serves as the
     * token until setToken replaces it.
     */
    private FDUser(Context context, String email) {
        this.email = email;
        this.token = UUID.randomUUID().toString();

        // Firebase must be initialized before the instance-id calls below.
        FirebaseApp.initializeApp(context);

        // The instance id is deleted first, so the getToken call below yields a token for a new
        // instance; a failure here is recorded in Crashlytics and construction continues.
        try {
            FirebaseInstanceId.getInstance().deleteInstanceId();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        this.gcm_key = FirebaseInstanceId.getInstance().getToken();

        String json = new Gson().toJson(this);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_FD_USER, json).apply();

        fdUser = this;
    }

    /**
     * Builds a copy of the stored set because the set returned by getStringSet must not be
     * modified in place; adding an email that is already stored leaves the set unchanged.
     */
    private static void addMailForLogin(Context context, String email) {
        Set<String> stored = PreferenceManager.getDefaultSharedPreferences(context).getStringSet("LOGIN_MAILS_AUTOCOMPLETE", null);
        Set<String> prev = stored == null ? new HashSet<String>() : new HashSet<>(stored);
        prev.add(email);

        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("LOGIN_MAILS_AUTOCOMPLETE", prev).apply();
    }

    /**
     * Gets or creates the user with an empty email, replacing a stored user with any other email,
     * then marks it anonymous and persists the change.
     */
    public static FDUser createAnonymousUser(Context context) {
        FDUser fdUser = FDUser.getInstance(context, "");
        fdUser.anonymous = true;
        fdUser.apply(context);

        return fdUser;
    }

    /**
     * Returns the cached user and loads it from preferences on first use; returns null when
     * nothing is stored, or when there is no cache and context is null. Unlike the two-argument
     * overload, it never creates a user.
     */
    public static FDUser getInstance(Context context) {
        if (fdUser == null) {
            if (context == null)
                return null;

            String json = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_FD_USER, null);

            if (json != null) {
                Gson gson = new Gson();
                fdUser = gson.fromJson(json, FDUser.class);
            }
        }

        return fdUser;
    }

    public static String[] getMailsForLogin(Context context) {
        // A missing set gives an empty array; the array follows the set's iteration order and is
        // not sorted.
        Set<String> mails = PreferenceManager.getDefaultSharedPreferences(context).getStringSet("LOGIN_MAILS_AUTOCOMPLETE", new HashSet<String>());
        String[] auto = new String[mails.size()];
        mails.toArray(auto);

        return auto;
    }

    /**
     * This method checks if the current user is invalid
     *
     * A User is invalid if :
     * - can not be found
     * - the company_id is missing
     * - he is not logged-in
     *
     */
    public static boolean isInValid(Context context) {
        FDUser fdUser = FDUser.getInstance(context);

        if (fdUser == null) {
            return true;
        }

        if (fdUser.getCompanyID() == null) {
            return true;
        }

        if (!fdUser.isLoggedIn()) {
            return true;
        }

        return false;
    }

    /**
     * This method is used to login the user with the given e-mail address and password.
     *
     * @param context application context
     * @param email email to login with
     * @param password user password for login
     * @param fDloginCallback callback for getting the feedback of the login process
     */
    public static void login(final Context context, final String email, final String password, final FDLoginCallback fDloginCallback) {

        // First asks the base-url service which server belongs to this email; the credentials are
        // sent to that server only after it answers.
        FDNetworkProvider.getFDFdBaseUrlClient(context)
                .basurl(email).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                // An HTTP 200 alone is not enough: the body must also carry status 200, while
                // status 441 means an upgrade is needed. HTTP 503 reports maintenance, and
                // anything else, including a 200 without a status field, is shown as a connection
                // error.
                if (response.code() == 200 && response.body().has("status") && response.body().get("status").getAsInt() == 200) {

                    // we need to set the baseurl for this install
                    final String newBaseUrl = response.body().get("baseurl").getAsString();
                    // The new base url is saved and FDNetworkProvider.logout is called before
                    // getFDFdAPIClient below, so that client is obtained after the switch.
                    FDNetworkProvider.saveBaseUrl(context, newBaseUrl);

                    FDNetworkProvider.logout();

                    FDUser currentUser = FDUser.getInstance(context);

                    // Local data is wiped when there is no stored user, it has no email, or a
                    // different account logs in; the same email keeps its Realm data.
                    if (currentUser == null || currentUser.email == null || !email.equals(currentUser.email)) {
                        // remove all old data and the sync service!
                        removeUserData(context);
                    }

                    // Returns the stored user when the email matches; otherwise it creates and
                    // persists a new one with a new token and push key.
                    FDUser fdUser = FDUser.getInstance(context, email);

                    JsonObject json = new JsonObject();
                    json.addProperty("email", fdUser.email);
                    json.addProperty("password", password);
                    json.addProperty("gcm_token", fdUser.gcm_key);
                    // The installation token is computed by Util from the context and the email,
                    // then sent with the credentials.
                    json.addProperty("installation_token", Util.getInstallationToken(context, fdUser.email));

                    FDAPIClient fdapiClient = FDNetworkProvider.getFDFdAPIClient(context);
                    // The email is saved for autocomplete before the login reply arrives, so it is
                    // kept even if the login then fails.
                    addMailForLogin(context, email);
                    // FDGenericLoginCallback receives this user and the caller's callback and
                    // completes the login from the server's response.
                    fdapiClient.login(json).enqueue(new FDGenericLoginCallback(context, fdUser, fDloginCallback));
                } else if (response.code() == 200 && response.body().has("status") && response.body().get("status").getAsInt() == 441) {
                    // App needs update
                    fDloginCallback.upgrade();

                } else if (response.code() == 503) {
                    fDloginCallback.maintainance();

                } else {
                    fDloginCallback.error(context.getString(R.string.error_please_prove_internet_connection));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure of the base-url request is reported the same way as an
                // unexpected response.
                fDloginCallback.error(context.getString(R.string.error_please_prove_internet_connection));
            }
        });
    }

    /**
     * Clears the session locally at once; the server logout request runs asynchronously and its
     * result is not used. Realm data is kept; removeUserData deletes it separately.
     */
    public static void logout(final Context context) {

        // send a request to logout
        FDNetworkProvider.getFDFdAPIClient(context).logout(fdUser == null ? null : fdUser.token).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                response.isSuccessful();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });

        // Removing the preference and the cache together makes getInstance(context) return null
        // until a new login.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(FDUser.PREF_FD_USER).apply();
        FDUser.fdUser = null;

        FDNetworkProvider.logout();
    }

    /**
     * Deletes all Realm data and logs out the sync service and push notifications; login calls
     * this when the account changes.
     */
    public static void removeUserData(Context context) {
        FDRealm.deleteAll();
        FDSyncService.logout(context);

        FDPushNotification.logout(context);
    }

    /**
     * Persists the current field values; the setters change only memory, so callers must call
     * apply afterwards to keep a change across restarts.
     */
    public void apply(Context context) {
        String json = new Gson().toJson(this);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_FD_USER, json).apply();
    }

    /**
     * Method used for querying the ids of all companies with a currently valid license
     *
     * @param fdContext database, user, definition
     */
    String[] getAllValidCompanies(FDContext fdContext) {
        // Selects license permission rows whose validity window strictly contains the current Unix
        // time (validFrom < now < validUntil), one per company, and returns their companyId
        // values.
        RealmResults<DynamicRealmObject> permissions = fdContext.getRealm().where("bdm_permissions")
                .equalTo("objectName", "currentLicenseValidUntil")
                .greaterThan("validUntil", Util.getUnixTimeStamp() * 1.0)
                .lessThan("validFrom", Util.getUnixTimeStamp() * 1.0)
                .distinct("companyId").findAll();

        return fdContext.getDefinition().extractIDs(permissions, "companyId");
    }

    public String getCompanyID() {
        return currentCompany;
    }

    public String[] getCompanyIDs(FDContext fdContext) {
        // With the multiCompany preference off, the result is just the current company id, which
        // can be null.
        if (!isMultiCompany(fdContext)) {
            return new String[]{getCompanyID()};
        }

        DynamicRealm realm = fdContext.getRealm();
        String companyId = getCompanyID();

        if (companyId == null) {
            // Without a current company, a fixed id is returned as the only element.
            return new String[]{"12345678-9ABC-DEF0-1234-123456789ABC"};
        }

        // first finding current company:
        DynamicRealmObject company = realm.where("bdm_company").equalTo("id", getCompanyID()).findFirst();

        // A company that is not in the database, or has no clusterId, forms its own group.
        if (company == null || company.isNull("clusterId")) {
            return new String[]{companyId};
        }

        // get all companies with the same clusterId
        RealmResults<DynamicRealmObject> companies = realm.where("bdm_company").equalTo("clusterId", company.getString("clusterId")).findAll();

        // The result includes the current company, because it shares its own clusterId.
        return fdContext.getDefinition().extractIDs(companies, "id");
    }

    /**
     * Throws an Error if the realm is null. Returns "Elnezo" for anonymous users or when the
     * company row is missing.
     */
    public String getCompanyName(DynamicRealm realm) {
        if (realm == null) {
            throw new Error("No database defined");
        }

        if (isAnonymous()) {
            return "Elnezo";
        }

        DynamicRealmObject company = realm.where("bdm_company").equalTo("id", currentCompany).findFirst();

        if (company == null)
            return "Elnezo";

        return company.getString("name");
    }

    public String getCountry(DynamicRealm realm) {
        DynamicRealmObject company = realm.where("bdm_company").equalTo("id", currentCompany).findFirst();

        return company.getString("country");
    }

    public String getEmail() {
        return email;
    }

    public String getGCMKey() {
        return gcm_key;
    }

    /**
     * This property is returns the current meters the user has to position before he will receive an update on his location.
     * This value is queried from the device settings.
     */
    public int getLocationUpdatesMeters(Context context) {

        // 7 metres is the fallback whenever no positive device setting can be read: no context, no
        // database, no user id, no device row, or a stored value of zero or less.
        if (context == null)
            return 7;

        DynamicRealm realm = FDRealm.getRealm(context);

        if (realm == null)
            return 7;

        // Every return after the realm has been opened closes it first.
        if (userID == null) {
            FDRealm.close(realm);
            return 7;
        }

        DynamicRealmObject device = realm.where("bdm_device").equalTo("userId", userID).findFirst();

        if (device == null) {
            // todo : we need a check for deleted objects!
            FDRealm.close(realm);
            return 7;
        }

        // Example: a stored 25 returns 25; a stored 0 or -3 returns 7.
        int res = device.getInt("locationUpdatesMeters");
        FDRealm.close(realm);

        return res <= 0 ? 7 : res;
    }

    public String getRegionId(DynamicRealm realm) {
        if (realm == null) {
            // A missing realm and a missing company give the same fixed region id.
            return "12345678-9ABC-DEF0-1234-123456789ABC";
        }

        DynamicRealmObject company = realm.where("bdm_company").equalTo("id", getCompanyID()).findFirst();

        if (company == null) {
            return "12345678-9ABC-DEF0-1234-123456789ABC";
        }

        return company.getString("regionId");
    }

    public String getToken() {
        return token;
    }

    public String getUserID() {
        return userID;
    }

    public boolean isAllowed(DynamicRealm realm, String object, String allowed) {
        return isAllowed(currentCompany, realm, object, allowed);
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isCompanyOwner(DynamicRealm realm) {
        // Company ownership means write permission on the bdm_company object for the current
        // company.
        return isAllowed(realm,"bdm_company", PERMISSION_TYPE_WRITE);
    }

    /**
     * If this method will return false, this means that the user was
     * not able confirm his e-mail address
     */
    public boolean isEmailConfirmed(DynamicRealm realm) {
        // Only the first bdm_user row is read; an IllegalArgumentException from the query is
        // logged and treated as no user.
        DynamicRealmObject user = null;

        try {
            user = realm.where("bdm_user").findFirst();
        } catch (IllegalArgumentException e){
            e.printStackTrace();
        }

        // No user row counts as confirmed; a row is confirmed when confirmToken is null or the
        // literal string NULL.
        if (user == null) {
            return true;
        }

        return user.getString("confirmToken") == null || user.getString("confirmToken").equals("NULL");
    }

    public boolean isLoggedIn() {

        return loggedIn;
    }

    /**
     * Reads the multiCompany flag from default preferences, false when unset; no Realm data is
     * consulted.
     */
    public boolean isMultiCompany(FDContext fdContext) {
        return PreferenceManager.getDefaultSharedPreferences(fdContext.getContext()).getBoolean("multiCompany", false);
    }

    public boolean isPestsEnabled(DynamicRealm realm) {
        // Pests need read permission on global_rulecheck and at least one non-deleted pest in the
        // company's region. A bdm_company_features row named Pests then decides: value 1 enables,
        // any other value disables, and no row enables.
        if (!fdUser.isAllowed(realm, "global_rulecheck", "read")) {
            return false;
        }

        if (realm.where("bdm_pest").equalTo("regionId", fdUser.getRegionId(realm)).isNull("deleted").findAll().isEmpty()) {
            return false;
        }

        DynamicRealmObject feature = realm.where("bdm_company_features").equalTo("companyId", fdUser.getCompanyID()).equalTo("featureName", "Pests").findFirst();
        if (feature == null) {
            return true;
        }

        return feature.getInt("value") == 1;
    }

    public boolean isRuleCheckEnabled(DynamicRealm realm) {
        // Rule check needs the same permission plus a non-deleted herbicide indication for the
        // region whose approval window contains the current time. The RuleCheck feature row then
        // decides as for pests, and no row means enabled.
        if (!fdUser.isAllowed(realm, "global_rulecheck", "read")) {
            return false;
        }

        double stamp = Util.getUnixTimeStamp();

        RealmResults<DynamicRealmObject> rules = realm.where("bdm_herbicide_indication")
                .equalTo("regionId", fdUser.getRegionId(realm))
                .isNull("deleted")
                .lessThan("approvalStart", stamp)
                .greaterThan("approvalEnd", stamp)
                .findAll();

        if (rules.isEmpty()) {
            return false;
        }

        DynamicRealmObject feature = realm.where("bdm_company_features").equalTo("companyId", fdUser.getCompanyID()).equalTo("featureName", "RuleCheck").findFirst();
        if (feature == null) {
            return true;
        }

        return feature.getInt("value") == 1;
    }

    /**
     * Tells if the limit from permissions table has been reached
     * for a given table and the number of items in the table
     */
    public boolean limitReached(DynamicRealm realm, String table, int count) {
        // Limits are 1 for pictures and 10 for notes unless global_notes_unlimited is readable,
        // 100 for soil samples with no exception, and none for any other table. Example: 10
        // existing notes without the permission return true, so the limit counts as reached at the
        // limit value itself.
        switch (table) {
            case "bdm_picture":
                if (isAllowed(realm, "global_notes_unlimited", PERMISSION_TYPE_READ)) {
                    return false;
                }

                return count >= 1;

            case "bdm_note":
                if (isAllowed(realm, "global_notes_unlimited", PERMISSION_TYPE_READ)) {
                    return false;
                }

                return count >= 10;

            case "bdm_soil_sample":
                return count >= 100;
        }

        return false;
    }

    /**
     * Set the current company for the current session
     */
    public FDUser setCurrentCompany(String company_id) {
        if (company_id.equals(this.currentCompany)) {
            return this;
        }

        this.currentCompany = company_id;
        return this;
    }

    public FDUser setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        return this;
    }

    public FDUser setMail(String mail) {
        this.email = mail;
        return this;
    }

    /**
     * Set anonymous to false
     */
    public FDUser setNonAnonymous() {
        this.anonymous = false;
        return this;
    }

    public FDUser setToken(String token) {
        this.token = token;
        return this;
    }

    FDUser setUserID(String user_id) {
        this.userID = user_id;
        return this;
    }

    /**
     * Method used for querying all FDPermission
     * to define whether the current user is allowed to do this
     */
    public boolean isAllowed(String companyId, DynamicRealm realm, String object, String allowed) {
        // Returns true only when a permission row for this company and object is valid now and has
        // a true boolean field named by allowed. A missing realm, row or field gives false, and
        // only the first matching row is checked.
        if (realm == null) {
            return false;
        }

        DynamicRealmObject permissions = realm.where("bdm_permissions")
                .equalTo("companyId", companyId)
                .greaterThan("validUntil", Util.getUnixTimeStamp() * 1.0)
                .lessThan("validFrom", Util.getUnixTimeStamp() * 1.0)
                .equalTo("objectName", object)
                .findFirst();

        if (permissions != null && permissions.hasField(allowed) && permissions.getBoolean(allowed)) {
            return true;
        }

        return false;
    }

    /**
     * Loads the stored user, or creates one for the email; if the stored user has a different
     * email, a new user with a new token and push key replaces it and overwrites the stored JSON.
     */
    public static FDUser getInstance(Context context, String email) {
        if (fdUser == null) {
            String json = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_FD_USER, null);

            if (json != null) {
                Gson gson = new Gson();
                fdUser = gson.fromJson(json, FDUser.class);
            } else {
                fdUser = new FDUser(context, email);
            }
        }

        // Example: with account A stored, a call for account B runs the constructor, which also
        // points the cache at the new user.
        if (!fdUser.email.equals(email)) {
            fdUser = new FDUser(context, email);
        }

        return fdUser;
    }

}
