package com.elnezo.android.model;

import io.realm.DynamicRealmObject;

import java.util.Comparator;

/**
 * Orders by fieldGroupId.mfa compared as a number, then by name.
 */
public class FDFieldsComperator implements Comparator<DynamicRealmObject> {


    private FDContext fdContext;

    public FDFieldsComperator(FDContext fdContext) {
        this.fdContext = fdContext;
    }

    @Override
    public int compare(DynamicRealmObject o1, DynamicRealmObject o2) {
        String o1String = fdContext.getDefinition().getString(o1, "fieldGroupId.mfa","");
        String o2String = fdContext.getDefinition().getString(o2, "fieldGroupId.mfa","");
        while (o1String.length() < o2String.length()) o1String = "0".concat(o1String);
        while (o2String.length() < o1String.length()) o2String = "0".concat(o2String);
        return o1String.equals(o2String) ? fdContext.getDefinition().getString(o1, "name","").compareTo(fdContext.getDefinition().getString(o2, "name","")) : o1String.compareTo(o2String);
    }
}
