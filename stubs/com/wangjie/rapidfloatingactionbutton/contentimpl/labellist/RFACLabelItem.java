/* Stand-in for RapidFloatingActionButton's RFACLabelItem: one menu entry, a label and an icon; see
   README. */
package com.wangjie.rapidfloatingactionbutton.contentimpl.labellist;

/**
 * This stub keeps only a label, an icon resource and two colors, while the library's item also has
 * a drawable, label styling and a wrapper object.
 */
public class RFACLabelItem {
    private String label;
    private int resId = -1;
    private Integer iconNormalColor;
    private Integer iconPressedColor;

    public String getLabel() {
        return label;
    }

    public RFACLabelItem setLabel(String label) {
        this.label = label;
        return this;
    }

    public int getResId() {
        return resId;
    }

    public RFACLabelItem setResId(int resId) {
        this.resId = resId;
        return this;
    }

    public Integer getIconNormalColor() {
        return iconNormalColor;
    }

    public RFACLabelItem setIconNormalColor(Integer iconNormalColor) {
        this.iconNormalColor = iconNormalColor;
        return this;
    }

    public Integer getIconPressedColor() {
        return iconPressedColor;
    }

    public RFACLabelItem setIconPressedColor(Integer iconPressedColor) {
        this.iconPressedColor = iconPressedColor;
        return this;
    }
}
