/*
 * Shows the empty-state screen for fields, with a button that hands off to
 * MainActivity.goToCreateField. It picks its background at random the same way as the import
 * variant, but gates the button on write permission for bdm_field: with that permission a delayed
 * hint bubble appears, and without it the button is disabled. No data is watched, so the screen
 * stays until the user acts.
 */
package com.elnezo.android.fragments.gettingstarted;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;

import com.elnezo.android.R;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.databinding.FragmentFieldsGettingStartedBinding;
import com.elnezo.android.fragments.MainViewPagerFragment;
import com.elnezo.android.model.FDContext;

import java.util.Random;

public class GettingStartedFieldsFragment extends MainViewPagerFragment implements View.OnClickListener {
    FragmentFieldsGettingStartedBinding binding;

    @Override
    public void onClick(View v) {
        ((MainActivity) this.getMainActivity()).goToCreateField();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentFieldsGettingStartedBinding.inflate(inflater, container, false);

        this.binding.createField.setOnClickListener(this);

        // Yields 1 or 2 with even odds; 1 shows the female background and 2 the male one.
        int random = new Random().nextInt(2) + 1;

        if (random == 1) {
            binding.backgroundImage.setImageDrawable(AppCompatResources.getDrawable(this.getContext(), R.drawable.ic_getting_started_no_field_eama_female_background));
        }
        else {
            binding.backgroundImage.setImageDrawable(AppCompatResources.getDrawable(this.getContext(), R.drawable.ic_getting_started_no_field_eama_male_background));
        }

        this.fdContext = new FDContext(getMainActivity());

        // Checked after fdContext is assigned, since the user and the Realm come from it.
        if (this.fdContext.getUser().isAllowed(this.fdContext.getRealm(), "bdm_field", "write")) {
            ((MainActivity) this.getActivity()).showGettingStartedBubbleDelayed(getString(R.string.getting_started_bubble_create_fields),
                    getString(R.string.getting_started_bubble_action));

        } else {
            this.binding.createField.setEnabled(false);
        }


        return this.binding.getRoot();
    }
}
