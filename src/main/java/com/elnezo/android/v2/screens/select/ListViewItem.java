/*
 * Holds the display state of one child row: text, avatar, dimmed-text flag, selection, an opaque
 * tag and optional expandable entries. The fields are package-visible so the adapter in the same
 * package reads them directly.
 */
package com.elnezo.android.v2.screens.select;

import android.graphics.drawable.Drawable;

import java.util.List;

public class ListViewItem {
    String mainText, avatarText;
    Drawable avatarDrawable;
    boolean textSemiTransparent, isSelected;

    private List<ExpandableEntry> expandableEntries;

    public ListViewItem(String mainText) {
        this.mainText = mainText;
    }

    /**
     * Shallow copy: the tag and the entries list are the same objects as in copyItem. Changing an
     * entry through one item therefore changes it for both.
     */
    public ListViewItem(ListViewItem copyItem) {
        this.mainText = copyItem.mainText;
        this.avatarText = copyItem.avatarText;
        this.avatarDrawable = copyItem.avatarDrawable;
        this.textSemiTransparent = copyItem.textSemiTransparent;
        this.isSelected = copyItem.isSelected;
        this.tag = copyItem.getTag();
        this.expandableEntries = copyItem.getExpandableEntries();
    }

    public List<ExpandableEntry> getExpandableEntries() {
        return expandableEntries;
    }

    public Object getTag() {
        return tag;
    }

    public boolean hasExpandableEntries() {
        return expandableEntries != null && expandableEntries.size() > 0;
    }

    public void setExpandableEntries(List<ExpandableEntry> expandableEntries) {
        this.expandableEntries = expandableEntries;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    private Object tag;
}
