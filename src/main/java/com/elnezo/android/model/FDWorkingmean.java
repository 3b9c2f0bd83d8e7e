/*
 * Picks which working means a GPS track can offer by running Realm dynamic queries.
 * getAllPossibleWorkingMeansForTrack collects crop ids from the track's fields and narrows the
 * base query built by getAllWorkingMeansQuery. That base query limits working means by the
 * company's visible categories, the user's region and company ownership. getAvatarColor and
 * getCategory are separate helpers for showing and resolving these objects.
 */
package com.elnezo.android.model;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.elnezo.android.R;
import com.elnezo.android.database.FDObjectDefinition;
import com.elnezo.android.util.ColorUtils;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public class FDWorkingmean {

    /**
     * Returns non-deleted crop or harvest working means whose own id or mainCropId matches a crop
     * on the track's fields, plus any marked isAlwaysFavorite. A track field counts when it is not
     * deleted and its removed flag is false or unset.
     */
    public static RealmResults<DynamicRealmObject> getAllPossibleWorkingMeansForTrack(FDContext fdContext, DynamicRealmObject dynamicRealmObject) {
        DynamicRealm db = fdContext.getRealm();
        String[] categoryIds = fdContext.getDefinition().extractIDs(db.where(Model.WORKING_MEAN_CATEGORY).in("type", new String[]{"crop", "harvest"}).findAll(), "id");
        String[] categoryFieldIds = fdContext.getDefinition().extractIDs(db.where(Model.TRACK_FIELD).isNull("deleted").beginGroup().equalTo("removed", false).or().isNull("removed").endGroup().equalTo("gpsTrackId", dynamicRealmObject.getString("id")).findAll(), "fieldId");
        String[] cropIds = fdContext.getDefinition().extractIDs(db.where(Model.FIELD).in("id", categoryFieldIds).isNotNull("cropId").findAll(), "cropId");
        String[] processOrderIds;

        // Only the placeholder crop: use the crops of unfinished fields of the company's process orders instead
        if (cropIds.length == 1 && cropIds[0].equals(Model.DUMMY)) {
            // The dummy id mixed with real crops does not trigger this branch. Here the company's
            // non-deleted process orders, and then their non-deleted unfinished fields, replace
            // the track's fields as the source of crop ids.
            processOrderIds = fdContext.getDefinition().extractIDs(db.where(Model.PROCESS_ORDER).isNull("deleted").equalTo("companyId", fdContext.getUser().getCompanyID()).findAll(), "id");
            categoryFieldIds = fdContext.getDefinition().extractIDs(db.where(Model.FIELD).isNull("deleted").equalTo("finished", false).in("processOrderId", processOrderIds).findAll(), "id");
            cropIds = fdContext.getDefinition().extractIDs(db.where(Model.FIELD).in("id", categoryFieldIds).isNotNull("cropId").findAll(), "cropId");
        }

        // The favorite flag sits in an OR group beside the crop match, so favorites outside the
        // track's crops are kept, but the category, region and company filters of the base query
        // still apply to them.
        RealmResults<DynamicRealmObject> result = getAllWorkingMeansQuery(fdContext, categoryIds).beginGroup().beginGroup().in("id", cropIds).or().in("mainCropId", cropIds).endGroup()
                .or().equalTo("isAlwaysFavorite", true).endGroup().isNull("deleted").findAll();
        return result;
    }

    /**
     * Returns a query that has not run yet, so callers can add conditions before findAll. A
     * working mean must have a unit, a category that is both visible for the company and listed in
     * categories, and the user's region.
     */
    public static RealmQuery<DynamicRealmObject> getAllWorkingMeansQuery(FDContext context, String[] categories) {
        FDUser user = context.getUser();
        FDObjectDefinition objectDefinition = context.getDefinition();
        DynamicRealm db = context.getRealm();

        String[] enabledCategoryIds = objectDefinition.extractIDs(db.where(Model.COMPANY_WORKING_MEAN_CATEGORY).equalTo("companyId", user.getCompanyID()).equalTo("visible", true).isNull("deleted").distinct("workingMeanCategoryId").findAll(), "workingMeanCategoryId");
        RealmQuery<DynamicRealmObject> workingMeans = db.where(Model.WORKING_MEAN).isNotNull("unitId").in("categoryId", enabledCategoryIds).in("categoryId", categories).isNull("deleted").equalTo("regionId", user.getRegionId(db));
        // For a multi-company user, a company-owned entry counts only when it is cluster-synced
        // and has a relatedMaterialId. Entries with no companyId count in both branches.
        return context.getUser().isMultiCompany(context) ? workingMeans.beginGroup().beginGroup().equalTo("companyId", user.getCompanyID()).equalTo("companyClusterSync", true).isNotNull("relatedMaterialId").endGroup().or().isNull("companyId").endGroup() : workingMeans.beginGroup().equalTo("companyId", user.getCompanyID()).or().isNull("companyId").endGroup();
    }


    /**
     * Returns gray for null or non-working-mean objects. Otherwise mapPolygonColor goes through
     * Color.parseColor, which throws IllegalArgumentException on text it cannot parse, and an
     * empty or missing value falls back to a color built from the category's typeName.
     */
    public static int getAvatarColor(FDContext fdContext, DynamicRealmObject object) {
        if (object == null) {
            return ContextCompat.getColor(fdContext.getContext(), R.color.colorGray);
        } else if (!object.getType().equals(Model.WORKING_MEAN)) {
            return ContextCompat.getColor(fdContext.getContext(), R.color.colorGray);
        } else {
            String color = fdContext.getDefinition().getString(object, "mapPolygonColor");
            if (color != null && !color.isEmpty()) {
                return Color.parseColor(color);
            } else {
                return ColorUtils.getColorFromString(fdContext.getDefinition().getString(object, "categoryId.typeName"));
            }
        }
    }

    /**
     * Returns the first category with this id, or null when none matches.
     */
    public static DynamicRealmObject getCategory(FDContext fdContext, String id) {
        return fdContext.getRealm().where(Model.WORKING_MEAN_CATEGORY).equalTo("id", id).findFirst();
    }
}
