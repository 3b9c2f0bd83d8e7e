/*
 * Orders working means for sorted lists by the category's sortKey, then by name, then by id as the
 * last tiebreak.
 */
package com.elnezo.android.model;

import com.elnezo.android.database.FDObjectDefinition;

import io.realm.DynamicRealmObject;

import java.util.Comparator;

public class WorkingMeanComperatorByCategory implements Comparator<DynamicRealmObject> {

    private FDObjectDefinition fdObjectDefinition;

    public WorkingMeanComperatorByCategory(FDContext fdContext) {
        fdObjectDefinition = fdContext.getDefinition();
    }

    /**
     * A missing sortKey or name uses the empty default, which String.compareTo puts before any
     * non-empty text; for example sortKey "A" against "B" gives a negative result.
     */
    @Override
    public int compare(DynamicRealmObject r1, DynamicRealmObject r2) {
        // Sort key is compared first, then name, so categories stay grouped.
        int result = fdObjectDefinition.getString(r1, "categoryId.sortKey", "").compareTo(fdObjectDefinition.getString(r2, "categoryId.sortKey", ""));
        if (result == 0) {
            result = fdObjectDefinition.getString(r1, "name", "").compareTo(fdObjectDefinition.getString(r2, "name", ""));
        }
        if (result == 0) {
            // Comparing ids keeps the order total when sortKey and name are both equal.
            result = r1.getString("id").compareTo(r2.getString("id"));
        }
        return result;
    }
}
