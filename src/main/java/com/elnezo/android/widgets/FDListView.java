/*
 * Provides a reusable list row built from the data-bound generic_list_item layout, with title,
 * subtitle, value, unit, avatar and alert or info icons. Every constructor calls init, which
 * inflates and attaches the binding. All other methods cast that binding to GenericListItemBinding
 * and show, hide or style its parts, and the text setters hide a part when given null. The row
 * implements Checkable: checking it paints a highlight. For an avatar set from a ColorDrawable,
 * whose color is kept in the image view's tag, checking also swaps the colored circle for a check
 * mark, and unchecking swaps it back.
 */
package com.elnezo.android.widgets;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;
import com.elnezo.android.databinding.GenericListItemBinding;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.Util;
import com.elnezo.android.util.WidgetUtils;

@SuppressWarnings("unused")
public class FDListView extends LinearLayout implements Checkable {

    /**
     * Assigned once in init; every method assumes it is a GenericListItemBinding.
     */
    protected ViewDataBinding binding;

    protected boolean checked = false;

    /**
     * Holds the image view's filter from before disableAvatar, so enableAvatar can restore it.
     */
    private ColorFilter colorFilter;

    /**
     * Guards the saved filter: without it, a second disable would save the gray tint as if it were
     * the original.
     */
    private boolean avatarDisabled = false;

    /**
     * sets the text of the view and hides the view when there is no text
     * @param text to show in the list item
     */
    private void setText(TextView view, CharSequence text) {
        view.setText(text);
        // Only null hides the view; an empty string keeps it visible with no text.
        if (text != null) {
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(GONE);
        }
    }

    public boolean alertShown() {
        return ((GenericListItemBinding)binding).alert.getVisibility() == View.VISIBLE;
    }

    public void disableAvatar() {
        if (!avatarDisabled) {
            colorFilter = ((GenericListItemBinding)binding).imageView.getColorFilter();
            ((GenericListItemBinding)binding).imageView.setColorFilter(new ColorDrawable(getResources().getColor(R.color.colorGray)).getColor());
            avatarDisabled = true;
        }
    }

    public void enableAvatar() {
        if (avatarDisabled) {
            ((GenericListItemBinding)binding).imageView.setColorFilter(colorFilter);
            avatarDisabled = false;
        }
    }

    /**
     * Inflates with attachToParent set to true, so the item layout becomes a child of this row.
     */
    ViewDataBinding getBinding(Context context) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.generic_list_item, this, true);
    }

    /**
     * Reads the title's left edge from its global visible rectangle, so a divider can line up with
     * the text.
     */
    public int getLeftOffsetForDivider() {
        Rect rect = new Rect();
        ((GenericListItemBinding)binding).title.getGlobalVisibleRect(rect);
        return rect.left;
    }

    public String getMainText() {
        return ((GenericListItemBinding)binding).title.getText().toString();
    }

    public boolean infoShown() {
        return ((GenericListItemBinding)binding).info.getVisibility() == View.VISIBLE;
    }

    void init(Context context) {
        binding = getBinding(context);
    }

    /**
     * sets the width of the leading spacer
     *
     * @param width to inset in dp
     */
    public void inset(int width) {
        // Keeps the spacer's current height and replaces only its width, converting dp to pixels.
        int v = ((GenericListItemBinding)binding).spacer.getLayoutParams().height;
        ((GenericListItemBinding)binding).spacer.setLayoutParams(new LayoutParams(Util.dpToPx(getContext(), width), v));
    }

    public boolean isAvatarDisabled() {
        return avatarDisabled;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * Hides the per-item parts and empties the avatar text and image, readying the row for reuse.
     */
    public void reset() {
        ((GenericListItemBinding)binding).title.setVisibility(GONE);
        ((GenericListItemBinding)binding).subtitle.setVisibility(GONE);
        ((GenericListItemBinding)binding).textAvatar.setText("");
        ((GenericListItemBinding)binding).unit.setVisibility(GONE);
        ((GenericListItemBinding)binding).value.setVisibility(GONE);
        ((GenericListItemBinding)binding).avatar.setVisibility(GONE);
        ((GenericListItemBinding)binding).imageView.setImageDrawable(null);
    }

    /**
     * sets the list item avatar
     * @param drawable
     */
    public void setAvatarDrawable(Drawable drawable) {

        // Only a ColorDrawable stores its color in the tag. setChecked uses a non-null tag to know
        // it can show the check mark and later rebuild the color.
        if ( drawable instanceof ColorDrawable) {
            /* for colorDrawable we need to calculate the text color for the avatar */
            Context context = this.getContext();
            // The avatar text color is picked to contrast with the fill color.
            int textColor = ColorUtils.getContrastColor(context, ((ColorDrawable) drawable).getColor());
            ((GenericListItemBinding)binding).textAvatar.setTextColor(textColor);
            ((GenericListItemBinding)binding).imageView.setColorFilter(((ColorDrawable)drawable).getColor());
            ((GenericListItemBinding)binding).imageView.setTag(((ColorDrawable) drawable).getColor());
        } else {
            ((GenericListItemBinding)binding).imageView.setTag(null);
        }

        ((GenericListItemBinding)binding).imageView.setImageDrawable(drawable);
        ((GenericListItemBinding)binding).imageView.setVisibility(VISIBLE);
        ((GenericListItemBinding)binding).avatar.setVisibility(View.VISIBLE);
    }

    /**
     * shows a mipmap resource, looked up by name, in the avatar
     * @param drawable name of the mipmap resource
     */
    public void setAvatarDrawable(String drawable) {
        if (drawable == null) {
            ((GenericListItemBinding)binding).avatar.setVisibility(GONE);
        } else {
            int id = getContext().getResources().getIdentifier(drawable, "mipmap", getContext().getPackageName());
            // getIdentifier returns 0 when no mipmap has that name, which hides the avatar just as
            // null does. On success the tag is cleared so setChecked leaves the resource alone.
            if (id == 0) {
                ((GenericListItemBinding)binding).avatar.setVisibility(GONE);
            } else {
                ((GenericListItemBinding)binding).avatar.setVisibility(VISIBLE);
                ((GenericListItemBinding)binding).imageView.setImageResource(id);
                ((GenericListItemBinding)binding).imageView.setTag(null);
            }
        }
    }

    /**
     * shows an expand / collapse icon tinted in the contrast color of the avatar
     * @param drawable resource id of the icon
     */
    public void setAvatarDrawable(int drawable) {
        // Precondition: the avatar image must currently be a ColorDrawable, such as one set
        // through setAvatarDrawable(Drawable). The icon is tinted to contrast with that color.
        ColorDrawable backgroundDrawable = (ColorDrawable)((GenericListItemBinding) binding).imageView.getDrawable();
        int color = ColorUtils.getContrastColor(getContext(), backgroundDrawable.getColor());

        ((GenericListItemBinding) binding).expandCollapseView.setVisibility(VISIBLE);
        ((GenericListItemBinding) binding).expandCollapseView.setImageResource(drawable);
        ((GenericListItemBinding) binding).expandCollapseView.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
    }

    /**
     * this is used to show the avatar in the listItem,
     * or the drawable in the avatar background if no text will be added
     * @param avatarText to show in the list item
     */
    public void setAvatarText(CharSequence avatarText) {

        // The avatar container is shown even when the text is null and its view hidden, leaving
        // just the drawable.
        setText(((GenericListItemBinding)binding).textAvatar, avatarText);
        ((GenericListItemBinding)binding).avatar.setVisibility(VISIBLE);

    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Checked rows get the highlight color; unchecked rows get a transparent background.
        this.setBackgroundColor(ColorUtils.getColor(getContext(), checked ? R.color.colorHighLight :
                android.R.color.transparent));

        // A tag is present only after a ColorDrawable avatar was set, so any other avatar keeps
        // its image when checked.
        if (((GenericListItemBinding)binding).imageView.getTag() != null) {
            ((GenericListItemBinding)binding).textAvatar.setVisibility(checked ? GONE : VISIBLE);
            if (checked) {
                ((GenericListItemBinding) binding).imageView.setImageDrawable(WidgetUtils.getDrawable(getContext(), R.drawable.ic_glyphicons_207_ok));
            } else {
                ColorDrawable cd = new ColorDrawable();
                // Rebuilds the original fill from the color saved in the tag.
                cd.setColor((Integer)((GenericListItemBinding) binding).imageView.getTag());
                ((GenericListItemBinding) binding).imageView.setImageDrawable(cd);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only disabling touches the title color, setting it to gray.
        if (!enabled) {
            ((GenericListItemBinding)binding).title.setTextColor(getResources().getColor(R.color.colorGray));
        }
    }

    public void setForward(boolean forward) {
        ((GenericListItemBinding)binding).forward.setVisibility(forward ? VISIBLE : GONE);
    }

    public void setMainText(CharSequence mainText) {
        setText(((GenericListItemBinding)binding).title, mainText);
    }

    public void setMainTextAlignment(int alignment) {
        ((GenericListItemBinding)binding).title.setTextAlignment(alignment);
    }

    public void setMainTextTypeface(Typeface typeface) {
        ((GenericListItemBinding)binding).title.setTypeface(typeface);
    }

    public void setMarginBottom(int margin) {
        ((GenericListItemBinding)binding).spacerBottom.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                Util.dpToPx(getContext(), margin)));
    }

    public void setMarginTop(int margin) {
        ((GenericListItemBinding)binding).spacerTop.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                Util.dpToPx(getContext(), margin)));
    }

    @Override
    public void setMinimumHeight(int height) {
        // The height is applied in pixels as given, and the spacer keeps its width; unlike inset,
        // there is no dp conversion.
        int v = ((GenericListItemBinding)binding).spacer.getLayoutParams().width;
        ((GenericListItemBinding)binding).spacer.setLayoutParams(new LayoutParams(v, height));
    }

    public void setSelectable() {
        TypedValue outValue = new TypedValue();
        // Resolves the theme's selectableItemBackground to a resource id, so the row shows the
        // platform's touch feedback.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        this.setBackgroundResource(outValue.resourceId);
        this.setClickable(true);
    }

    public void setSubText(CharSequence subText) {
        setText(((GenericListItemBinding)binding).subtitle, subText);
    }

    public void setTextTransparent(boolean textTransparent) {
        // Transparency applies to the title only, at half opacity.
        if (textTransparent) {
            ((GenericListItemBinding) binding).title.setAlpha(0.5f);
        } else {
            ((GenericListItemBinding) binding).title.setAlpha(1.0f);
        }
    }

    public void setTopText(CharSequence text) {
        setText(((GenericListItemBinding)binding).topTitle, text);
    }


    public void setUnitText(CharSequence unit) {
        setText(((GenericListItemBinding)binding).unit, unit);
    }

    public void setValueSubText(CharSequence value) {
        setText(((GenericListItemBinding)binding).valueSubtext, value);
    }
    public void setValueText(CharSequence value) {
        setText(((GenericListItemBinding)binding).value, value);
    }

    public void showAlert(boolean show) {
        ImageView alert = ((GenericListItemBinding)binding).alert;
        // Alert and info share a slot: showing one first hides the other, so at most one is
        // visible at a time.
        if (show) {
            if (infoShown()) {
                showInfo(false);
            }
            alert.setVisibility(View.VISIBLE);
        } else {
            alert.setVisibility(View.GONE);
        }
    }

    public void showInfo(boolean show) {
        ImageView info = ((GenericListItemBinding)binding).info;
        if (show) {
            if (alertShown()) {
                showAlert(false);
            }
            info.setVisibility(View.VISIBLE);
            // The info icon is tinted gray each time it is shown.
            info.setColorFilter(getResources().getColor(R.color.colorGray));
        } else {
            info.setVisibility(View.GONE);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /** constructors **/

    public FDListView(Context context) {
        super(context);
        init(context);
    }

    public FDListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FDListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /** convenience **/

    public void setAvatarText(String avatarText, int maxLength) {
        // Text longer than maxLength is cut to its first maxLength chars; for example, "Wheat"
        // with 2 gives "Wh". Null passes through and hides the text.
        if (avatarText != null && avatarText.length() > maxLength) {
            setAvatarText(avatarText.substring(0, maxLength));
        } else {
            setAvatarText(avatarText);
        }
    }
}
