/*
 * Shows the empty-state screen for fields, with a button that opens Eama1Activity for an
 * electronic import. One of two background illustrations is picked at random each time the view is
 * created. The user must hold read permission on app_electronic_import for the delayed hint bubble
 * to appear; without it the import button is disabled.
 */
package com.elnezo.android.fragments.gettingstarted;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;

import com.elnezo.android.R;
import com.elnezo.android.activities.eama.Eama1Activity;
import com.elnezo.android.activities.main.MainActivity;
import com.elnezo.android.databinding.FragmentFieldsGettingStartedEamaBinding;
import com.elnezo.android.fragments.MainViewPagerFragment;
import com.elnezo.android.model.FDContext;

import java.util.Random;

public class GettingStartedFieldsEAMAFragment extends MainViewPagerFragment implements View.OnClickListener {
    FragmentFieldsGettingStartedEamaBinding binding;


    @Override
    public void onClick(View v) {
        getActivity().startActivity(new Intent(getActivity(), Eama1Activity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentFieldsGettingStartedEamaBinding.inflate(inflater, container, false);

        // nextInt(2) gives 0 or 1, so random is 1 or 2: 1 picks the female background and 2 the
        // male one, with even odds.
        int random = new Random().nextInt(2) + 1;

        if (random == 1) {
            binding.backgroundImage.setImageDrawable(AppCompatResources.getDrawable(this.getContext(), R.drawable.ic_getting_started_no_field_eama_female_background));
        }
        else {
            binding.backgroundImage.setImageDrawable(AppCompatResources.getDrawable(this.getContext(), R.drawable.ic_getting_started_no_field_eama_male_background));
        }

        this.binding.eamaImport.setOnClickListener(this);

        // Set before the permission check, which reads the user and the Realm from it.
        this.fdContext = new FDContext(getMainActivity());

        if (this.fdContext.getUser().isAllowed(this.fdContext.getRealm(), "app_electronic_import", "read")) {
            ((MainActivity) this.getActivity()).showGettingStartedBubbleDelayed(getString(R.string.getting_started_bubble_create_fields),
                    getString(R.string.getting_started_bubble_action));

        } else {
            // A disabled button does not deliver clicks, so onClick cannot start the import
            // without the permission.
            this.binding.eamaImport.setEnabled(false);
        }


        return this.binding.getRoot();
    }
}
