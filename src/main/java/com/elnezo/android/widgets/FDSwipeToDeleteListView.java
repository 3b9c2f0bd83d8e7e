/*
 * List row built from a data-bound layout with separate foreground and background layers, a title,
 * subtitle, value and unit texts, and an avatar that shows either text or an image. init inflates
 * the layout and picks out the two layers, and every other method reads and writes views through
 * the same binding, so init must run before any of them. When the avatar image is set from a
 * ColorDrawable, its tag carries that color, and setChecked reads the tag to swap between a check
 * glyph and the plain color. disableAvatar and enableAvatar share the saved color filter and the
 * avatarDisabled flag.
 */
package com.elnezo.android.widgets;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnezo.android.R;
import com.elnezo.android.databinding.GenericSwipeableListItemBinding;
import com.elnezo.android.util.ColorUtils;
import com.elnezo.android.util.Util;
import com.elnezo.android.util.WidgetUtils;

public class FDSwipeToDeleteListView extends FDListView {

    /**
     * Set in init from the binding's background and foreground layers and exposed for callers to
     * act on; null until init has run.
     */
    public RelativeLayout background;
    public RelativeLayout foreground;
    /**
     * True between disableAvatar and enableAvatar; it guards both, so repeated calls neither
     * overwrite the saved filter nor re-apply it.
     */
    private boolean avatarDisabled = false;
    /**
     * Filter the image had before disableAvatar tinted it gray; enableAvatar puts it back, and it
     * may be null if the image had no filter.
     */
    private ColorFilter colorFilter;

    public FDSwipeToDeleteListView(Context context) {
        super(context);
    }

    public FDSwipeToDeleteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FDSwipeToDeleteListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shared by the text setters: null content hides the view with GONE, while any non-null
     * content, even empty, shows it, so passing null is how a line is removed from the row's
     * layout.
     */
    private void setText(TextView view, CharSequence content) {
        view.setText(content);

        if (content != null) {
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(GONE);
        }
    }

    @Override
    public void disableAvatar() {
        if (!avatarDisabled) {
            // Saved before tinting; because the flag check stops a second call, the gray filter is
            // never saved over the original one.
            colorFilter = ((GenericSwipeableListItemBinding) binding).imageView.getColorFilter();
            ((GenericSwipeableListItemBinding) binding).imageView.setColorFilter(new ColorDrawable(getResources().getColor(R.color.colorGray)).getColor());

            avatarDisabled = true;
        }
    }

    @Override
    public void enableAvatar() {
        // Without a prior disableAvatar this does nothing, so a tint applied later by
        // setAvatarDrawable is not replaced by the stored filter.
        if (avatarDisabled) {
            ((GenericSwipeableListItemBinding) binding).imageView.setColorFilter(colorFilter);

            avatarDisabled = false;
        }
    }

    @Override
    ViewDataBinding getBinding(Context context) {
        // Inflates with this view as parent and attaches the result, so the row's content becomes
        // this view's child.
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.generic_swipeable_list_item, this, true);
    }

    @Override
    public int getLeftOffsetForDivider() {
        // The title's left edge in screen coordinates, taken from its global visible rect, is what
        // a divider is offset by.
        Rect offset = new Rect();
        ((GenericSwipeableListItemBinding) binding).title.getGlobalVisibleRect(offset);
        return offset.left;
    }

    @Override
    public String getMainText() {
        return ((GenericSwipeableListItemBinding) binding).title.getText().toString();
    }

    @Override
    void init(Context context) {
        // getBinding must come first, because both layer fields below are read from the new
        // binding.
        binding = getBinding(context);
        background = ((GenericSwipeableListItemBinding) binding).viewBackground;
        foreground = ((GenericSwipeableListItemBinding) binding).viewForeground;
    }

    @Override
    public void inset(int dp) {
        // Only the spacer's width changes, to dp converted to pixels; its current height is
        // carried into the new params.
        int height = ((GenericSwipeableListItemBinding) binding).spacer.getLayoutParams().height;
        ((GenericSwipeableListItemBinding) binding).spacer.setLayoutParams(new LinearLayout.LayoutParams(Util.dpToPx(getContext(), dp), height));
    }

    @Override
    public boolean isAvatarDisabled() {
        return avatarDisabled;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * Hides the title, subtitle, unit, value and avatar container, empties the avatar text, and
     * clears the image and its tag. With the tag gone, a later setChecked changes only the
     * background until a color avatar is set again.
     */
    @Override
    public void reset() {
        ((GenericSwipeableListItemBinding) binding).title.setVisibility(GONE);
        ((GenericSwipeableListItemBinding) binding).subtitle.setVisibility(GONE);
        ((GenericSwipeableListItemBinding) binding).textAvatar.setText("");
        ((GenericSwipeableListItemBinding) binding).unit.setVisibility(GONE);
        ((GenericSwipeableListItemBinding) binding).value.setVisibility(GONE);

        ((GenericSwipeableListItemBinding) binding).avatar.setVisibility(GONE);
        ((GenericSwipeableListItemBinding) binding).imageView.setImageDrawable(null);
        ((GenericSwipeableListItemBinding) binding).imageView.setTag(null);
    }

    @Override
    public void setAvatarDrawable(Drawable drawable) {
        // For a plain color avatar, the text gets a contrasting color, the image is tinted with
        // the color, and the color int is stored as the tag so setChecked can rebuild it later.
        // Any other drawable clears the tag, which turns off the check glyph swap.
        if (drawable instanceof ColorDrawable) {
            Context context = getContext();
            ColorDrawable colorDrawable = (ColorDrawable) drawable;

            int contrastColor = ColorUtils.getContrastColor(context, colorDrawable.getColor());
            ((GenericSwipeableListItemBinding) binding).textAvatar.setTextColor(contrastColor);

            ((GenericSwipeableListItemBinding) binding).imageView.setColorFilter(colorDrawable.getColor());
            ((GenericSwipeableListItemBinding) binding).imageView.setTag(colorDrawable.getColor());
        } else {
            ((GenericSwipeableListItemBinding) binding).imageView.setTag(null);
        }

        ((GenericSwipeableListItemBinding) binding).imageView.setImageDrawable(drawable);
        ((GenericSwipeableListItemBinding) binding).imageView.setVisibility(VISIBLE);
        ((GenericSwipeableListItemBinding) binding).avatar.setVisibility(VISIBLE);
    }

    @Override
    public void setAvatarText(CharSequence content) {
        // The avatar container is shown even for null text; in that case only the text view itself
        // is hidden.
        setText(((GenericSwipeableListItemBinding) binding).textAvatar, content);

        ((GenericSwipeableListItemBinding) binding).avatar.setVisibility(VISIBLE);
    }

    @Override
    public void setAvatarText(String text, int shortThreshold) {
        // Cuts to the first shortThreshold characters: "Tomato" with 2 gives "To". Null, or text
        // no longer than the threshold, passes through unchanged.
        if (text != null && text.length() > shortThreshold) {
            setAvatarText(text.substring(0, shortThreshold));
        } else {
            setAvatarText(text);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;

        // The highlight or transparent color replaces any background set earlier, including the
        // one applied by setSelectable.
        setBackgroundColor(ColorUtils.getColor(getContext(), checked ? R.color.colorHighLight : android.R.color.transparent));

        // Only color avatars, marked by a non-null tag, swap images. Checked hides the avatar text
        // and shows the check glyph; unchecked shows the text again and rebuilds a ColorDrawable
        // from the stored color int.
        if (((GenericSwipeableListItemBinding) binding).imageView.getTag() != null) {
            ((GenericSwipeableListItemBinding) binding).textAvatar.setVisibility(checked ? GONE : VISIBLE);

            if (checked) {
                ((GenericSwipeableListItemBinding) binding).imageView.setImageDrawable(
                        WidgetUtils.getDrawable(getContext(), R.drawable.ic_glyphicons_207_ok));
            } else {
                ColorDrawable drawable = new ColorDrawable();

                drawable.setColor((Integer) ((GenericSwipeableListItemBinding) binding).imageView.getTag());
                ((GenericSwipeableListItemBinding) binding).imageView.setImageDrawable(drawable);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Disabling turns the title gray; enabling again sets no title color.
        if (!enabled) {
            ((GenericSwipeableListItemBinding) binding).title.setTextColor(getResources().getColor(R.color.colorGray));
        }
    }

    @Override
    public void setForward(boolean forward) {
        ((GenericSwipeableListItemBinding) binding).forward.setVisibility(forward ? VISIBLE : GONE);
    }

    @Override
    public void setMainText(CharSequence content) {
        setText(((GenericSwipeableListItemBinding) binding).title, content);
    }

    @Override
    public void setMainTextAlignment(int alignment) {
        ((GenericSwipeableListItemBinding) binding).title.setTextAlignment(alignment);
    }

    @Override
    public void setMarginBottom(int dp) {
        ((GenericSwipeableListItemBinding) binding).spacerBottom.setLayoutParams(
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Util.dpToPx(getContext(), dp)));
    }

    @Override
    public void setMarginTop(int dp) {
        ((GenericSwipeableListItemBinding) binding).spacerTop.setLayoutParams(
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Util.dpToPx(getContext(), dp)));
    }

    @Override
    public void setMinimumHeight(int height) {
        // The height is used as given, in pixels, not converted from dp, and the spacer's width is
        // kept. Since super is not called, the view's own minimum height stays as it was.
        int width = ((GenericSwipeableListItemBinding) binding).spacer.getLayoutParams().width;
        ((GenericSwipeableListItemBinding) binding).spacer.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    @Override
    public void setSelectable() {
        int attr = android.R.attr.selectableItemBackground;
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, resolveAttribute yields the theme's resource id for the
        // selectable item background. That id becomes the row's background, and the row is made
        // clickable.
        getContext().getTheme().resolveAttribute(attr, typedValue, true);

        setBackgroundResource(typedValue.resourceId);

        setClickable(true);
    }

    @Override
    public void setSubText(CharSequence content) {
        setText(((GenericSwipeableListItemBinding) binding).subtitle, content);
    }

    @Override
    public void setUnitText(CharSequence content) {
        setText(((GenericSwipeableListItemBinding) binding).unit, content);
    }

    @Override
    public void setValueText(CharSequence content) {
        setText(((GenericSwipeableListItemBinding) binding).value, content);
    }

    @Override
    public void toggle() {
        // Goes through setChecked, so the background and avatar glyph follow the new state.
        setChecked(!checked);
    }

    @Override
    public void setAvatarDrawable(String resourceName) {
        if (resourceName == null) {
            ((GenericSwipeableListItemBinding) binding).avatar.setVisibility(GONE);
            return;
        }

        // Looks up a mipmap by name in the app package; getIdentifier returns 0 when there is
        // none. Both null and not-found hide the avatar. On success the tag is cleared, so
        // setChecked will not replace this image with the check glyph.
        int id = getContext().getResources().getIdentifier(resourceName, "mipmap", getContext().getPackageName());
        if (id == 0) {
            ((GenericSwipeableListItemBinding) binding).avatar.setVisibility(GONE);
            return;
        }

        ((GenericSwipeableListItemBinding) binding).avatar.setVisibility(VISIBLE);
        ((GenericSwipeableListItemBinding) binding).imageView.setImageResource(id);
        ((GenericSwipeableListItemBinding) binding).imageView.setTag(null);
    }
}
