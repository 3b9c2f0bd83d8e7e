/*
 * Writes log entries to the helper realm and, on request, also shows the message as a long toast
 * on the main thread. add decides whether to show it by searching for an entry with the same key
 * and message that was shown inside the given time window; if one is found, the toast is
 * suppressed, and the new entry stores that decision in shownToUser for later calls. getColor maps
 * an entry's level to a color resource for display.
 */
package com.elnezo.android.database;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.elnezo.android.R;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.util.Util;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Date;

/**
 * Logging mechanism for storing Log in realm and display messages for user.
 * Just add in every part of the app
 */
public class FDLogEntry extends RealmObject {

    /**
     * getColor compares against these values; any other level, including LEVEL_ERROR, is drawn in
     * red.
     */
    public final static int LEVEL_VERBOSE = 1;
    public final static int LEVEL_WARN = 22;
    public final static int LEVEL_ERROR = 33;

    @PrimaryKey
    @Required
    String uuid;
    @Required
    public String key;
    public String message;
    public int level;
    @Required
    public Date date;

    /**
     * Only entries with this flag set count as earlier shown messages in add's duplicate search.
     */
    private boolean shownToUser;

    public FDLogEntry() {
    }

    /**
     * Each entry gets a new uuid and the current time, so two equal messages are stored as
     * separate rows.
     */
    private FDLogEntry(String key, String message, int level, boolean shownToUser) {
        this.uuid = Util.getUUID();
        this.key = key;
        this.message = message;
        this.date = new Date();
        this.level = level;
        this.shownToUser = shownToUser;
    }

    public String getKey() {
        return key;
    }

    public String getMessage() {
        return message;
    }

    public Date getDate() {
        return date;
    }

    /**
     * Add a log entry
     * @param fdContext FDcontext for user and realm
     * @param key Key of the entry
     * @param message Message
     * @param showToUserIfDouble negative = never show, otherwise time in ms within which an equal shown message suppresses the toast
     * @param level Log level
     */
    public static void add(final FDContext fdContext, final String key, final String message, long showToUserIfDouble, final int level){
        boolean show = false;
        // Example: with 60000 and an equal entry shown 30 seconds ago the query is not empty and
        // no toast appears; after 90 seconds it would show again. A negative value stores
        // shownToUser false, so that entry never suppresses later toasts.
        if(showToUserIfDouble >= 0) {
            show = fdContext.getRealmHelper().where(FDLogEntry.class).equalTo("key", key).equalTo("shownToUser", true).equalTo("message", message).greaterThan("date", new Date(System.currentTimeMillis() - showToUserIfDouble)).findAll().isEmpty();
        }

        final FDLogEntry entry = new FDLogEntry(key, message, level, show);

        // When the caller already has a transaction open, the entry joins it and is committed with
        // it, because executeTransaction would throw there.
        if(fdContext.getRealmHelper().isInTransaction()) {
            fdContext.getRealmHelper().copyToRealm(entry);
        }else {
            fdContext.getRealmHelper().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    realm.copyToRealm(entry);
                }
            });
        }

        if(show){
            // Posted to the main looper because a Toast needs a looper thread and add may be
            // called from a background one.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(fdContext.getContext(), message, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Resolves the color through the FDContext's Android context at call time; only LEVEL_WARN and
     * LEVEL_VERBOSE get their own colors.
     */
    public int getColor(FDContext context){
        int color;
        if(this.level ==  LEVEL_WARN){
            color = ContextCompat.getColor(context.getContext(), R.color.colorAccent);
        }else if(this.level == LEVEL_VERBOSE){
            color = ContextCompat.getColor(context.getContext(), R.color.colorDarkGray);
        }
        else{
            color = ContextCompat.getColor(context.getContext(), R.color.colorRed);
        }

        return color;
    }

}
