/*
 * Constraint layout holding a background image and a single create button, built from a data-bound
 * layout. On creation it picks one of two background drawables at random. Enabled state and click
 * listeners set on this view go to the button only, and the button text can be given as a string
 * or as a string resource id.
 */
package com.elnezo.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.databinding.GettingStartedListAttachmentBinding;

import java.util.Random;

public class GettingStartedListAttachment extends ConstraintLayout {

    GettingStartedListAttachmentBinding binding;

    public GettingStartedListAttachment(Context context) {
        super(context);
        init(context, null);
    }

    public GettingStartedListAttachment(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GettingStartedListAttachment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    void init(Context context, AttributeSet attributeSet) {
        binding = DataBindingUtil
                .inflate(LayoutInflater.from(getContext()), R.layout.getting_started_list_attachment, this, true);

        final Random random = new Random();
        // nextInt(2) gives 0 or 1, so n is 1 or 2 with equal chance; 1 picks the female background
        // and 2 the male one.
        Integer n = random.nextInt(2) + 1;

        if (n == 1) {
            binding.backgroundImage.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_getting_started_list_female_background));
        } else {
            binding.backgroundImage.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_getting_started_list_male_background));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the button changes state; super is not called, so this layout's own enabled flag
        // stays as it was.
        binding.createNewButton.setEnabled(enabled);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // The listener is attached to the button alone, so clicks on the rest of the layout reach
        // no listener set here.
        binding.createNewButton.setOnClickListener(listener);
    }

    public void setButtonText(String text) {
        binding.createNewButton.setText(text);
    }

    /**
     * TextView.setText(int) treats the value as a string resource id.
     */
    public void setButtonText(int text) {
        binding.createNewButton.setText(text);
    }
}
