/*
 * Orders field records by their field group's mfa string, left-padded with zeros to equal length
 * so that digit strings compare by value, and by name when the mfa strings match. Example: "9" and
 * "10" become "09" and "10", so "9" sorts first.
 */
package com.elnezo.android.model;

import io.realm.DynamicRealmObject;

import java.util.Comparator;

public class FDFieldsComperator implements Comparator<DynamicRealmObject> {


    private FDContext fdContext;

    public FDFieldsComperator(FDContext fdContext) {
        this.fdContext = fdContext;
    }

    @Override
    public int compare(DynamicRealmObject o1, DynamicRealmObject o2) {
        String o1Mfa = fdContext.getDefinition().getString(o1, "fieldGroupId.mfa","");
        String o2Mfa = fdContext.getDefinition().getString(o2, "fieldGroupId.mfa","");
        while (o1Mfa.length() < o2Mfa.length()) o1Mfa = "0".concat(o1Mfa);
        while (o2Mfa.length() < o1Mfa.length()) o2Mfa = "0".concat(o2Mfa);
        return o1Mfa.equals(o2Mfa) ? fdContext.getDefinition().getString(o1, "name","").compareTo(fdContext.getDefinition().getString(o2, "name","")) : o1Mfa.compareTo(o2Mfa);
    }
}
