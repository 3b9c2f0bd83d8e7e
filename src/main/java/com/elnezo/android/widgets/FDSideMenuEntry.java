/*
 * Describes one side-menu row by a tag string, which decides its label, its optional right-hand
 * value text and whether tapping it is gated. Entries compare only by tag, so a sorted set holds
 * at most one entry per tag and orders rows by tag. An entry given result sets through addSubText
 * appends counts from them to its label and calls notifyDataSetChanged on the owning adapter when
 * either set changes.
 */
package com.elnezo.android.widgets;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elnezo.android.R;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.WidgetUtils;

import io.realm.DynamicRealmObject;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

class FDSideMenuEntry implements RealmChangeListener<RealmResults<DynamicRealmObject>>, Comparable<FDSideMenuEntry> {

    /**
     * Set only in addSubText, which is also the only place this entry registers itself as a
     * listener, so onChange finds it set.
     */
    private FDSideMenuAdapter fdSideMenuAdapter;
    /**
     * Keys are "left" and "right", both filled by addSubText; when they are missing getTextPostFix
     * returns an empty string.
     */
    private Map<String, RealmResults> realmResults = new HashMap<>();
    private FDContext fdContext;
    String tag;

    FDSideMenuEntry(@NonNull final FDContext fdContext, @NonNull final String tag) {
        this.fdContext = fdContext;
        this.tag = tag;
    }

    /**
     * G_DATABASE gives " left/right", so sets of 40 and 2 rows give " 40/2". F_NOTIFICATION gives
     * " (n)" from the right set only when it is non-empty, so 3 unread give " (3)". Every other
     * case gives "".
     */
    private CharSequence getTextPostFix() {

        if (tag.equals("G_DATABASE")
            && realmResults.get("left") != null
            && realmResults.get("right") != null) {
            return " " + realmResults.get("left").size() + "/" + realmResults.get("right").size();
        } else if (tag.equals("F_NOTIFICATION")
            && realmResults.get("right") != null
            && realmResults.get("right").size() > 0) {
            return " (" + realmResults.get("right").size() + ")";
        } else {
            return "";
        }
    }

    /**
     * Both sets must be non-null; this entry becomes a change listener on each of them.
     */
    void addSubText(FDSideMenuAdapter fdSideMenuAdapter, RealmResults left, RealmResults right) {
        this.fdSideMenuAdapter = fdSideMenuAdapter;
        realmResults.put("left", left);
        realmResults.put("right", right);

        left.addChangeListener(this);
        right.addChangeListener(this);
    }

    @Nullable
    CharSequence getSubMenuText() {
        return null;
    }

    /**
     * Unknown tags, and 0_REGISTER for a signed-in user, reach the "TBD" fallback at the end.
     */
    CharSequence getText() {
        Context context = fdContext.getContext();

        switch (tag) {
            case "A_REFRESH_DATA":
                return context.getString(R.string.sidemenu_refresh_data);
            case "B_SWITCH_COMPANY":
                return context.getString(R.string.sidemenu_switch_company);
            case "C_TRACKS":
                return context.getString(R.string.records);
            case "D_NOTES":
                return context.getString(R.string.sidemenu_notes);
            case "G_DATABASE":
                return TextUtils.concat(context.getString(R.string.sidemenu_database), getTextPostFix());
            case "F_NOTIFICATION":
                return TextUtils.concat(context.getString(R.string.notification_plural), getTextPostFix());
            case "F_MACHINES":
                return context.getString(R.string.machines_and_implements);
            case "G_IMPRINT":
                return context.getString(R.string.sidemenu_imprint);
            case "Z_LOGOUT":
                return context.getString(R.string.logout);
            case "E_WORKINGMEAN":
                // The quantity 10 only selects which plural form of the string is used.
                return context.getResources().getQuantityString(R.plurals.workingmeans, 10);
            case "0_REGISTER":
                if (fdContext.getUser().isAnonymous()) {
                    return ColorUtils.coloredText(context.getString(R.string.register), ColorUtils.getColor(fdContext.getContext(), com.elnezo.android.R.color.colorPrimary));
                }
                break;
            case "D_SOIL":
                return context.getString(R.string.soil_samples);
            case "H_PRIVACY":
                return context.getString(R.string.privacy);
        }
        return "TBD";
    }

    /**
     * For B_SWITCH_COMPANY an anonymous user sees the pro badge; for any other user the case falls
     * through to the isNonAllowedPro check, which is false for that tag, so the result is null.
     */
    CharSequence getValueText() {
        switch (tag) {
            case "B_SWITCH_COMPANY":
                if (fdContext.getUser().isAnonymous()) {
                    return WidgetUtils.getPro(fdContext.getContext());
                }
            case "D_NOTES":
            case "F_MACHINES":
            case "D_SOIL":
                if (isNonAllowedPro()) {
                    return WidgetUtils.getPro(fdContext.getContext());
                } else {
                    return null;
                }
            default:
                return null;
        }
    }

    /**
     * For D_NOTES returns the user's isAllowed answer for reading app_pro_feature_notes; every
     * other tag gives false.
     */
    boolean isNonAllowedPro() {
        switch (tag) {
            case "D_NOTES":
                return fdContext.getUser().isAllowed(fdContext.getRealm(), "app_pro_feature_notes", "read");
            default:
                return false;
        }
    }

    /**
     * True only for B_SWITCH_COMPANY when the user is anonymous.
     */
    boolean isNonAllowedRegistered() {
        switch (tag) {
            case "B_SWITCH_COMPANY":
                return Objects.equals(tag, "B_SWITCH_COMPANY")
                    && fdContext.getUser().isAnonymous();
            default:
                return false;
        }
    }

    @Override
    public int compareTo(@NonNull FDSideMenuEntry fdSideMenuEntry) {
        return this.tag.compareTo(fdSideMenuEntry.tag);
    }

    @Override
    public void onChange(@NonNull RealmResults<DynamicRealmObject> element) {
        fdSideMenuAdapter.notifyDataSetChanged();
    }

}
