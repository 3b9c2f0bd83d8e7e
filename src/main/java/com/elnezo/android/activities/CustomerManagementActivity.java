package com.elnezo.android.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.databinding.ActivityCustomerManagementBinding;
import com.elnezo.android.util.WidgetUtils;
import com.elnezo.android.widgets.FDListView;

import io.realm.DynamicRealmObject;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * Lists the customers of the user's company by name, with their customer number; the list follows
 * changes that a sync brings in.
 */
public class CustomerManagementActivity extends FDSaveAppCompatActivity {
    private ActivityCustomerManagementBinding binding;
    private RealmResults<DynamicRealmObject> customers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customer_management);
        setTitle(R.string.customer_management);

        customers = realm.where("bdm_company_customer")
                .isNull("deleted")
                .equalTo("companyId", fdUser.getCompanyID())
                .sort("name")
                .findAll();

        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return customers.size();
            }

            @Override
            public Object getItem(int position) {
                return customers.get(position);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FDListView view;
                if (convertView instanceof FDListView)
                    view = (FDListView) convertView;
                else
                    view = new FDListView(getApplicationContext());
                DynamicRealmObject customer = customers.get(position);
                view.setMainText(fdObjectDefinition.getString(customer, "name", ""));
                view.setSubText(fdObjectDefinition.getString(customer, "customerNumber", ""));
                return view;
            }
        };
        binding.listviewCustomers.setAdapter(adapter);
        WidgetUtils.addEmptyView(binding.listviewCustomers);

        customers.addChangeListener(new RealmChangeListener<RealmResults<DynamicRealmObject>>() {
            @Override
            public void onChange(RealmResults<DynamicRealmObject> results) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        customers.removeAllChangeListeners();
        super.onDestroy();
    }
}
