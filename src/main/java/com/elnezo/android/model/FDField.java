package com.elnezo.android.model;

import android.graphics.drawable.ColorDrawable;

import androidx.core.content.ContextCompat;

import com.elnezo.android.R;
import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.GeoUtils;
import com.elnezo.android.util.Util;
import com.elnezo.android.util.WidgetUtils;
import com.elnezo.android.v2.provider.RealmFieldProvider;
import com.elnezo.android.widgets.FDListView;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

/**
 * Static helpers for bdm_field objects: the query of the company's current fields, list rows,
 * the saved search term and the crop years (the names of the process orders).
 */
public class FDField {

    private static final String SAVED_SEARCH_TERM = "saved_field_search_term";

    /**
     * Fields of the user's companies that are neither deleted nor finished (a new season finishes
     * the old field), in a not deleted field group and crop year. Returns null while no object
     * definition has been loaded.
     */
    public static RealmQuery<DynamicRealmObject> getAllFieldsQuerry(FDContext fdContext) {
        DynamicRealm realm = fdContext.getRealm();
        if (realm == null) return null;
        FDObjectDefinition definition = fdContext.getDefinition();
        String[] companyIds = fdContext.getUser().getCompanyIDs(fdContext);
        String[] fieldGroupIds = definition.extractIDs(realm.where(Model.FIELD_GROUP).isNull("deleted").in("companyId", companyIds).findAll(), "id");
        String[] processOrderIds = definition.extractIDs(realm.where(Model.PROCESS_ORDER).isNull("deleted").in("companyId", companyIds).findAll(), "id");
        return realm.where(Model.FIELD).isNull("deleted").equalTo("finished", false).in("fieldGroupId", fieldGroupIds).in("processOrderId", processOrderIds);
    }

    /**
     * Returns null when no field has this id.
     */
    public static DynamicRealmObject getField(DynamicRealm realm, String id) {
        return realm.where(Model.FIELD).equalTo("id", id).findFirst();
    }

    /**
     * The crop ids of the fields the track is attached to, one per attached field with a crop.
     */
    public static List<String> getFieldCrops(final DynamicRealm db, DynamicRealmObject gpsTrack) {
        // The provider works on the given realm; it is not closed here, since the realm is the
        // caller's.
        RealmFieldProvider fieldProvider = new RealmFieldProvider() {
            @Override
            public Realm getRealm() {
                return null;
            }

            @Override
            public DynamicRealm getDynamicRealm() {
                return db;
            }
        };
        return fieldProvider.getFieldCrops(gpsTrack.getString("id"));
    }

    /**
     * Name of the customer of the field's group, or an empty string when there is none.
     */
    public static String getCustomerName(FDContext fdContext, DynamicRealmObject field) {
        return fdContext.getDefinition().getString(field, "fieldGroupId.customerId.name", "");
    }

    /**
     * The field's name followed by its crop year, e.g. "North (2024)"; empty for no field.
     */
    public static String getMainText(FDContext fdContext, DynamicRealmObject field) {
        FDObjectDefinition definition = fdContext.getDefinition();
        String name = definition.getString(field, "name", "");
        String cropYear = definition.getString(field, "processOrderId.name");
        return cropYear == null ? name : name + " (" + cropYear + ")";
    }

    /**
     * The main text led by the MFA of the field's group, e.g. "12 - North (2024)".
     */
    public static String getMainTextWithMfa(FDContext fdContext, DynamicRealmObject field) {
        String mfa = fdContext.getDefinition().getString(field, "fieldGroupId.mfa");
        String mainText = getMainText(fdContext, field);
        return mfa == null || mfa.isEmpty() ? mainText : mfa + " - " + mainText;
    }

    /**
     * Colour of the field in the mode chosen under "fieldBackground" (crop, N, P, K, last
     * activity); gray for no field.
     */
    public static int getAvatarColor(FDContext fdContext, DynamicRealmObject field) {
        if (field == null) {
            return ContextCompat.getColor(fdContext.getContext(), R.color.colorGray);
        }
        int fieldColor = Util.getSavedInt(fdContext.getContext(), "fieldBackground", 1);
        return ColorUtils.getFieldColor(fdContext, field.getString("id"), fieldColor, R.color.colorBlueDark);
    }

    /**
     * Fills a list row with the field: name and crop year, crop and variety, MFA in the coloured
     * avatar and the size in ha. The field is kept as the row's tag for click handlers.
     */
    public static void setListView(FDContext fdContext, FDListView listView, DynamicRealmObject field) {
        FDObjectDefinition definition = fdContext.getDefinition();
        listView.setMainText(getMainText(fdContext, field));
        String subText = Util.combine(definition.getString(field, "cropId.name"), definition.getString(field, "varietyId.name")).toString();
        listView.setSubText(subText.isEmpty() ? null : subText);
        listView.setAvatarDrawable(new ColorDrawable(getAvatarColor(fdContext, field)));
        listView.setAvatarText(definition.getString(field, "fieldGroupId.mfa"));
        listView.setUnitText("ha");
        listView.setValueText(field == null ? null : WidgetUtils.parseDecimal(getArea(fdContext, field), 2));
        listView.setTag(field);
    }

    /**
     * The size entered for the field in ha, or else the area of its contour.
     */
    private static float getArea(FDContext fdContext, DynamicRealmObject field) {
        if (!field.isNull("fieldSize")) {
            return field.getFloat("fieldSize");
        }
        return GeoUtils.getArea(GeoUtils.getPoints(fdContext.getRealm(), field.getString("id"))) / 10000f;
    }

    public static String getLastSearchTerm(FDContext fdContext) {
        return Util.getSavedString(fdContext.getContext(), SAVED_SEARCH_TERM, "");
    }

    public static void setLastSearchTerm(FDContext fdContext, String searchTerm) {
        Util.saveString(fdContext.getContext(), SAVED_SEARCH_TERM, searchTerm);
    }

    /**
     * The distinct crop year names of the companies' process orders.
     */
    public static String[] getCropYearsExtracted(FDContext fdContext) {
        return getCropYears(getCropYearQuery(fdContext).findAll());
    }

    public static String[] getCropYearsExtractedSorted(FDContext fdContext, String field, Sort sort) {
        return getCropYears(getCropYearQuery(fdContext).sort(field, sort).findAll());
    }

    private static RealmQuery<DynamicRealmObject> getCropYearQuery(FDContext fdContext) {
        return fdContext.getRealm().where(Model.PROCESS_ORDER).isNull("deleted").in("companyId", fdContext.getUser().getCompanyIDs(fdContext)).distinct("name");
    }

    private static String[] getCropYears(RealmResults<DynamicRealmObject> processOrders) {
        String[] cropYears = new String[processOrders.size()];
        for (int i = 0; i < cropYears.length; i++) {
            cropYears[i] = processOrders.get(i).getString("name");
        }
        return cropYears;
    }
}
