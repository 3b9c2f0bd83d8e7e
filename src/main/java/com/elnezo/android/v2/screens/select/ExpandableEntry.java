/*
 * Describes one sub-row under a selected item: its kind, label, extra text, checked state and an
 * opaque tag used to match checkbox updates.
 */
package com.elnezo.android.v2.screens.select;

public class ExpandableEntry {
    public enum Type {
        Checkbox, LinkText, AlertText
    }

    public boolean selected = false;
    public Type type;
    public String text;
    public String additionalText;

    private Object tag;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
