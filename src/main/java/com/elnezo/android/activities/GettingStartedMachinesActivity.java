/*
 * Start screen for machines with a single button whose action depends on the user's right to write
 * bdm_equipment. Without that right, the button offers the paid plan and is disabled unless the
 * user owns the company; a click sends anonymous users to registration and others to
 * BuyPlusActivity. With the right, the button opens FDMachineActivity and the screen listens to
 * all machines, moving to FDMachinesActivity once that result changes.
 */
package com.elnezo.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.activities.buy_plus.BuyPlusActivity;
import com.elnezo.android.activities.user.RegisterActivity;
import com.elnezo.android.databinding.ActivityGettingStartedMachinesBinding;
import com.elnezo.android.model.FDMachines;

import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

public class GettingStartedMachinesActivity extends FDAppCompatActivity implements View.OnClickListener {

	ActivityGettingStartedMachinesBinding binding;
	RealmResults<DynamicRealmObject> machines;

	/**
	 * The results argument is unused; any change notification opens the machine list, and finish
	 * removes this screen from the back stack.
	 */
	private void redirectToMachines(RealmResults results) {
		Intent i = new Intent(this, FDMachinesActivity.class);
		startActivity(i);
		finish();
	}

	@Override
	public void onClick(View view) {
		if (!fdUser.isAllowed(fdContext.getRealm(), "bdm_equipment", "write")) {
			if (fdUser.isAnonymous()) {
				Intent intent = new Intent(this, RegisterActivity.class);
				intent.putExtra("back_enabled", true);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, BuyPlusActivity.class);
				// Request code 345 identifies the purchase screen's result.
				startActivityForResult(intent, 345);
			}
		} else {
			Intent intent = new Intent(this, FDMachineActivity.class);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.machines_and_implements);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_getting_started_machines);

		binding.backgroundImage.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_getting_started_machines_background));

		if (!fdUser.isAllowed(fdContext.getRealm(), "bdm_equipment", "write")) {
			binding.createNewMachine.setText(getString(R.string.get_elnezo_plus));
			if(!fdUser.isCompanyOwner(fdContext.getRealm())){
				binding.createNewMachine.setEnabled(false);
			}
		}
		else {

			binding.createNewMachine.setText(getString(R.string.create_new_machine));
			// The result is kept in a field so its change listener stays active while the screen
			// is open; onDestroy removes it.
			machines = FDMachines.getAll(fdContext, null);
			// A change to this result triggers redirectToMachines.
			machines.addChangeListener((results) -> redirectToMachines(results));
		}
		binding.createNewMachine.setOnClickListener(this);

	}

	@Override
	protected void onDestroy() {
		// machines stays null when the user lacks write rights, because the listener is only
		// registered in the permitted branch.
		if (machines != null) {
			machines.removeAllChangeListeners();
		}
		super.onDestroy();
	}
}
