/*
 * Shows two fertilizing strategies in a single-choice list, with an explanation of the checked
 * one, and returns the chosen strategy's enum name. The list position is the only link: position 0
 * means THE_MORE_THE_MORE and position 1 means THE_LESS_THE_MORE, in the adapter, the explanation
 * text and the result alike. A strategy passed in the intent is checked when the screen opens.
 */
package com.elnezo.android.activities.precision_farming;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.databinding.ActivityStrategySelectionBinding;
import com.elnezo.android.widgets.FDListView;

public class StrategySelectionActivity extends AppCompatActivity {

    /**
     * Used both for the incoming preselection and for the result, holding a Strategy constant's
     * name.
     */
    public static final String EXTRA_SELECTED = "extra_selected";

    private ActivityStrategySelectionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_strategy_selection);

        setTitle(R.string.fertilizing_strategy);

        binding.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();

                // With no row checked the position matches neither case, so the result is
                // RESULT_OK without this extra.
                switch(binding.listView.getCheckedItemPosition()) {
                    case 0:
                        intent.putExtra(EXTRA_SELECTED, Strategy.THE_MORE_THE_MORE.name());
                        break;
                    case 1:
                        intent.putExtra(EXTRA_SELECTED, Strategy.THE_LESS_THE_MORE.name());
                        break;
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        binding.listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Fixed at two rows, one per Strategy constant.
                return 2;
            }

            @Override
            public Object getItem(int position) {
                // Rows carry no data objects or ids; only the position is used.
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FDListView view;
                // Recycled rows are reused and only their text is reset.
                if (convertView == null) {
                    view = new FDListView(getApplicationContext());
                } else {
                    view = (FDListView) convertView;
                }

                view.setMainTextAlignment(4);
                switch (position) {
                    case 0:
                        view.setMainText(getString(R.string.the_higher_the_more));
                        break;
                    case 1:
                        view.setMainText(getString(R.string.the_less_the_more));
                        break;
                }

                return view;
            }
        });

        binding.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        binding.listView.setOnItemClickListener((parent, view, position, id) -> onListItemClicked(parent, view, position, id));

        // Any value other than the THE_MORE_THE_MORE name checks the second row.
        if (getIntent().hasExtra(EXTRA_SELECTED)) {
            if (getIntent().getStringExtra(EXTRA_SELECTED).equals(Strategy.THE_MORE_THE_MORE.name())) {
                selectListViewIndex(0);
            } else {
                selectListViewIndex(1);
            }
        }
    }

    /**
     * Checks the row, scrolls it to the top of the list and shows its explanation, the same state
     * a tap produces.
     */
    private void selectListViewIndex(int index) {
        binding.listView.setItemChecked(index, true);
        binding.listView.smoothScrollToPositionFromTop(index, 0);
        setExplanationText(index);
    }

    /**
     * Keeps the explanation text in step with the tapped row.
     */
    private void onListItemClicked(AdapterView<?> parent, View view, int position, long id) {
        binding.listView.setItemChecked(position, true);
        setExplanationText(position);
    }

    /**
     * An index other than 0 or 1 leaves the explanation unchanged.
     */
    private void setExplanationText(int index) {
        switch (index) {
            case 0:
                binding.explanation.setText(R.string.explanation_the_higher_the_more);
                break;
            case 1:
                binding.explanation.setText(R.string.explanation_the_higher_the_less);
                break;
        }
    }

    /**
     * The constant names are the values exchanged through EXTRA_SELECTED, so renaming one changes
     * what callers receive and what preselection matches.
     */
    public enum Strategy {
        THE_MORE_THE_MORE, THE_LESS_THE_MORE
    }
}
