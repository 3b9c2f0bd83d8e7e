/*
 * Parses the violations JSON from the fragment arguments and shows it as an AlertDialog list, with
 * one FDRuleView per entry. Each row looks up its rule by ruleId in the local database and uses
 * the rule's name as the title. The description is chosen by the violation type. Tapping a row
 * puts that one violation into a new JSON array and starts RuleCheckActivity with it; the negative
 * button only closes the dialog.
 */
package com.elnezo.android.widgets;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.elnezo.android.R;
import com.elnezo.android.activities.RuleCheckActivity;
import com.elnezo.android.model.FDContext;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.DynamicRealmObject;

/**
 * Lists rule violations (a JSON array of objects with "ruleId", "type" and "violationData", from
 * the live rule check or the stored bdm_measure_rule_violation rows) with each rule's name and
 * message, as RuleCheckActivity does; a tap on one opens RuleCheckActivity with it.
 */
public class RuleViolationDialogFragment extends DialogFragment {

    private static final String ARG_VIOLATIONS = "ARG_VIOLATIONS";
    /**
     * This field is not saved in the arguments. After the framework recreates the fragment it is
     * null, and onCreateDialog then builds a new one.
     */
    private FDContext fdContext;

    public static RuleViolationDialogFragment newInstance(String violationsJson, FDContext fdContext) {
        RuleViolationDialogFragment fragment = new RuleViolationDialogFragment();
        Bundle args = new Bundle();
        // Only the JSON string goes into the arguments, so the list can be rebuilt after the
        // fragment is recreated.
        args.putString(ARG_VIOLATIONS, violationsJson);
        fragment.setArguments(args);
        fragment.fdContext = fdContext;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A fragment rebuilt by the framework has only its arguments.
        if (fdContext == null) {
            fdContext = new FDContext(requireContext());
        }
        // Parsing throws on malformed JSON, and getAsJsonArray throws when the top level is not an
        // array.
        final JsonArray violations = new JsonParser().parse(getArguments().getString(ARG_VIOLATIONS)).getAsJsonArray();

        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return violations.size();
            }

            @Override
            public Object getItem(int position) {
                return violations.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The dialog's list only hands back views that this adapter created, so the cast
                // to FDRuleView holds.
                FDRuleView ruleView = convertView == null ? new FDRuleView(parent.getContext()) : (FDRuleView) convertView;
                JsonObject violation = violations.get(position).getAsJsonObject();
                // findFirst returns null when no rule has this id. The row then uses the raw
                // ruleId as its title and an empty description.
                DynamicRealmObject rule = fdContext.getRealm().where("bdm_rule").equalTo("id", violation.get("ruleId").getAsString()).findFirst();
                Spanned description;
                if (rule == null) {
                    description = Html.fromHtml("");
                } else if (violation.get("type").getAsString().equals("not_checked")) {
                    description = RuleCheckActivity.getNotCheckedMessage(fdContext, violation, rule);
                } else {
                    description = RuleCheckActivity.getFormatedDescription(violation.get("violationData").getAsJsonObject(), rule);
                }
                ruleView.setTitle(rule != null ? rule.getString("name") : violation.get("ruleId").getAsString());
                ruleView.setDescription(description);
                return ruleView;
            }
        };

        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.warnings)
                .setAdapter(adapter, (dialog, which) -> {
                    JsonArray violation = new JsonArray();
                    // The single violation is wrapped in a one-element array because the extra
                    // carries the same array form that this dialog receives.
                    violation.add(violations.get(which));
                    startActivity(new Intent(requireActivity(), RuleCheckActivity.class).putExtra(RuleCheckActivity.EXTRA_RULE_VIOLATION_JSON, violation.toString()));
                })
                .setNegativeButton(R.string.close, (dialog, which) -> dialog.dismiss())
                .create();
    }
}
