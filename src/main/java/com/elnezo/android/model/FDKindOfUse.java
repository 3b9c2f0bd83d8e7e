package com.elnezo.android.model;

import com.google.gson.l;

import java.util.Map;

public class FDKindOfUse {

    /**
     * Returns the key of the first entry in the "values" map of the kindofuse field definition; an
     * empty map makes next() throw.
     */
    public static String getDefaultKindOfUse(FDContext ctx) {
        Map.Entry<String, l> entry = ctx.getDefinition().getFieldDef("bdm_field", "kindofuse").H("values").j().G().iterator().next();

        return entry.getKey();
    }
}
