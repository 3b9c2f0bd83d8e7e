/*
 * Uses the key of the first entry in the field definition's kindofuse values object as the
 * default; an empty object throws NoSuchElementException.
 */
package com.elnezo.android.model;

import com.google.gson.JsonElement;

import java.util.Map;

public class FDKindOfUse {

    public static String getDefaultKindOfUse(FDContext ctx) {
        Map.Entry<String, JsonElement> entry = ctx.getDefinition().getFieldDef("bdm_field", "kindofuse").get("values").getAsJsonObject().entrySet().iterator().next();

        return entry.getKey();
    }
}
