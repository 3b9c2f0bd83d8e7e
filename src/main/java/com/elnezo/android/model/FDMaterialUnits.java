/*
 * Lists the units allowed for a material category type in a region. It uses the region's
 * bdm_material_units entry, or the entry without a region if there is none, and resolves its
 * useableUnits ids to non-deleted bdm_unit rows. With no entry, the list is empty.
 */
package com.elnezo.android.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.realm.DynamicRealmObject;

import java.util.ArrayList;
import java.util.List;

public class FDMaterialUnits {
    private static final String TAG  = "FDMaterialUnits";

    public static List<DynamicRealmObject> getPossibleUnits(FDContext ctx, String materialType, String regionId) {
        List<DynamicRealmObject> result = new ArrayList<>();

        DynamicRealmObject use = ctx.getRealm().where("bdm_material_units").equalTo("materialCategoryType", materialType).equalTo("regionId", regionId).isNull("deleted").findFirst();
        if(use == null) {
            // fallback: entry without region
            use = ctx.getRealm().where("bdm_material_units").equalTo("materialCategoryType", materialType).isNull("regionId").isNull("deleted").findFirst();
        }

        if(use != null) {
            String usable = use.getString("useableUnits");

            JsonParser parser = new JsonParser();
            // useableUnits must be a JSON array of id strings; other content makes parse or
            // getAsJsonArray throw.
            Iterable<JsonElement> arr = parser.parse(usable).getAsJsonArray();

            for (JsonElement element : arr) {
                // Units marked per load or lacking a byUnitId are skipped, as are ids with no
                // matching row.
                DynamicRealmObject unit = ctx.getRealm().where("bdm_unit").isNull("deleted").equalTo("id", element.getAsString()).not().equalTo("isPerLoad", true).not().isNull("byUnitId").findFirst();
                if(unit == null) continue;
                result.add(unit);
            }

        }

        return result;
    }
}
