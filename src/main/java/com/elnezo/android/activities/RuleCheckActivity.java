/*
 * Shows a list of rule warnings and opens a dialog with a row's full message when it is tapped.
 * The rows come either from a JSON array passed in the intent or from the stored violations of the
 * measure that belongs to the current GPS track. onCreate picks the source and the matching
 * adapter; for stored violations it also loads each violation's rule into testRules at the same
 * index. Messages fill a rule's "message" format string with violation values taken in the order
 * of its comma-separated "messageParams". Not-checked violations instead get a fixed text plus one
 * link per indication.
 */
package com.elnezo.android.activities;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.elnezo.android.R;
import com.elnezo.android.database.FDCurrentActivity;
import com.elnezo.android.databinding.ActivityRuleCheckBinding;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.util.DateUtils;
import com.elnezo.android.util.Util;
import com.elnezo.android.widgets.FDRuleView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.DynamicRealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class RuleCheckActivity extends FDAppCompatActivity {

    /**
     * Intent extra key whose value is a JSON array string of violations; its presence alone
     * switches onCreate to the live-check list.
     */
    public static final String EXTRA_RULE_VIOLATION_JSON = "extra_rule_violation_json";
    private ActivityRuleCheckBinding binding;
    private BaseAdapter issueAdapter;
    /**
     * Kept index-aligned with measureRuleViolation, so position i in one list matches position i
     * in the other; an entry is null when no local rule has the violation's ruleId.
     */
    private List<DynamicRealmObject> testRules = new ArrayList<>();
    /**
     * Stays null when there is no current track or no matching measure; testRules is then empty,
     * so the adapter reports 0 rows and never reads this.
     */
    private RealmResults<DynamicRealmObject> measureRuleViolation;
    /**
     * Set only on the intent-extra path.
     */
    private JsonArray measureRuleViolations;

    /**
     * Walks the names in messageParams in order and, for each one, appends the value of the
     * matching violation key: a number with a decimal point in its text as float, any other number
     * as int, anything else as a string. A missing key or a JSON null is skipped, which moves
     * later values into earlier format slots. Example: messageParams "dose,max" and
     * {"max":5,"dose":2.5} give [2.5f, 5].
     */
    public static Spanned getFormatedDescription(JsonObject ruleViolation, DynamicRealmObject rule) {
        List<Object> paramValues = new ArrayList<>();
        String messageParams = rule.getString("messageParams");
        // The names are not trimmed, so "dose, max" yields " max", which matches no key.
        String[] fields = messageParams.split(",");
        Set<String> keys = ruleViolation.keySet();
        for (int i = 0; i < fields.length; i++) {
            for (String key : keys) {
                if (key.equals(fields[i])) {
                    JsonElement jsonElement = ruleViolation.get(key);
                    if (!jsonElement.isJsonNull()) {
                        JsonElement violationDataChild = jsonElement;
                        // Values are expected to be JSON primitives; Gson's getAsJsonPrimitive
                        // throws on an object or an array.
                        if (violationDataChild.getAsJsonPrimitive().isNumber()) {
                            // The pattern needs a dot followed by at least one digit, so "2.5" and
                            // "-.5" go to the float branch, while "3" goes to the int branch.
                            if (violationDataChild.getAsString().matches("[-+]?[0-9]*\\.[0-9]+")) {
                                paramValues.add(violationDataChild.getAsFloat());
                            } else {
                                paramValues.add(violationDataChild.getAsInt());
                            }
                        } else {
                            paramValues.add(violationDataChild.getAsString());
                        }
                    }
                }
            }
        }
        // String.format ignores surplus values but throws if the message has more specifiers than
        // there are values.
        return Html.fromHtml(String.format(rule.getString("message"), paramValues.toArray()));
    }

    /**
     * Starts from the localized not-checked text filled with the rule name. If the violation
     * carries violationData, it appends one HTML paragraph link for each indicationData entry that
     * has both a culture and a pest.
     */
    public static Spanned getNotCheckedMessage(FDContext fdContext, JsonObject ruleViolationData, DynamicRealmObject rule) {
        String notCheckedFormat = fdContext.getContext().getResources().getString(R.string.rule_violation_not_checked);
        String message = String.format(notCheckedFormat, rule.getString("name"));

        if (ruleViolationData.has("violationData")) {
            JsonObject violationData = ruleViolationData.get("violationData").getAsJsonObject();
            JsonArray indications = violationData.getAsJsonArray("indicationData");
            for (int i = 0; i < indications.size(); i++) {
                JsonObject entry = indications.get(i).getAsJsonObject();
                String externalId = entry.get("externalId").getAsString();
                // The first part is used by both link forms; the second part is needed only by the
                // else branch, so there externalId must contain a "/".
                String[] externalIds = externalId.split("/");
                String psmUri;
                // A user whose region equals this fixed id gets the first link form, built with
                // the whole externalId; every other region gets the second form, built from the
                // split parts.
                if (fdContext.getUser().getRegionId(fdContext.getRealm()).equals("71C1454A-6337-11E7-8CCD-08606E6810DA")) {
                    psmUri = "https://apps2.bvl.bund.de/psm/jsp/BlattAnwendg.jsp?awg_id=" + externalId +
                            "&kennr=" + externalIds[0];
                } else {
                    psmUri = "https://psmregister.baes.gv.at/psmregister/faces/indication.jspx?refNr=" + externalIds[0] +
                            "&indNr=" + externalIds[1] + "&locale=de";
                }
                // An entry lacking culture or pest adds nothing to the message.
                if (violationData.has("culture") && entry.has("pest")) {
                    String text = violationData.get("culture").getAsString() + " - " + entry.get("pest").getAsString() + " " + externalId;
                    message += "<p><a href=" + psmUri + ">" + text + "</a>";
                }
            }
        }
        return Html.fromHtml(message);
    }

    /**
     * Shared by both adapters; the dialog's only button closes it.
     */
    private void showViolationAlert(String title, Spanned description) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(title);
        dialog.setMessage(description);
        dialog.setNegativeButton(R.string.close, (dialog1, which) -> dialog1.dismiss());
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rule_check);
        setTitle(R.string.warnings);
        // The extra decides both the data source and the adapter class.
        if (getIntent().hasExtra(EXTRA_RULE_VIOLATION_JSON)) {
            JsonParser jsonParser = new JsonParser();
            // The extra must hold a top-level JSON array, since getAsJsonArray throws otherwise.
            measureRuleViolations = jsonParser.parse(getIntent().getStringExtra(EXTRA_RULE_VIOLATION_JSON)).getAsJsonArray();
            issueAdapter = new IssueAdapterLiveCheck();
        } else {
            DynamicRealmObject gpsTrack = FDCurrentActivity.getTrack(fdContext);
            if (gpsTrack != null) {
                // Only the first measure linked to the track is used.
                DynamicRealmObject measure = realm.where("bdm_measure")
                        .equalTo("gpsTrackId", gpsTrack.getString("id"))
                        .findFirst();
                if (measure != null) {
                    // Violations marked deleted or dismissed are left out.
                    measureRuleViolation = realm.where("bdm_measure_rule_violation")
                            .equalTo("measureId", measure.getString("id"))
                            .isNull("deleted")
                            .isNull("dismissed")
                            .findAll();
                    for (DynamicRealmObject violation : measureRuleViolation) {
                        DynamicRealmObject rule = realm.where("bdm_rule")
                                .equalTo("id", violation.getString("ruleId"))
                                .findFirst();
                        // The rule is added even when null so that the index alignment with
                        // measureRuleViolation holds.
                        testRules.add(rule);
                    }
                }
            }
            // Set even when nothing was found, which gives an empty list.
            issueAdapter = new IssueAdapterCurrentTrack();
        }
        binding.listview.setAdapter(issueAdapter);
    }

    /**
     * Used if starting this activity via {@link #EXTRA_RULE_VIOLATION_JSON}
     */
    class IssueAdapterLiveCheck extends BaseAdapter {
        @Override
        public int getCount() {
            return measureRuleViolations.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            FDRuleView ruleView;
            if (view == null) {
                ruleView = new FDRuleView(getApplicationContext());
            } else {
                ruleView = (FDRuleView) view;
            }
            // Each element must be an object with "ruleId" and "type"; "violationData" is read for
            // every type other than "not_checked".
            JsonObject rule = measureRuleViolations.get(i).getAsJsonObject();
            DynamicRealmObject ruleObj = realm.where("bdm_rule")
                    .equalTo("id", rule.get("ruleId").getAsString())
                    .findFirst();
            // A rule missing from the local table is shown by its id only.
            String ruleName = ruleObj != null ? ruleObj.getString("name") : rule.get("ruleId").getAsString();
            Spanned ruleDescription;
            if (ruleObj == null) {
                ruleDescription = Html.fromHtml("");
            } else if (!rule.get("type").getAsString().equals("not_checked")) {
                ruleDescription = getFormatedDescription(rule.get("violationData").getAsJsonObject(), ruleObj);
            } else {
                ruleDescription = getNotCheckedMessage(fdContext, rule, ruleObj);
            }
            // The date shown is the moment the row is bound, not a time taken from the JSON.
            ruleView.setDate(DateUtils.getDateCurrentTimeZone(Util.getUnixTimeStamp()));
            ruleView.setTitle(ruleName);
            ruleView.setDescription(ruleDescription);
            // The listener captures this row's name and text, so a recycled view gets a fresh
            // listener on each bind.
            ruleView.setOnClickListener(view1 -> showRuleAlert(ruleName, ruleDescription, view1));
            return ruleView;
        }

        private void showRuleAlert(String ruleName, Spanned ruleDescription, View view) {
            showViolationAlert(ruleName, ruleDescription);
        }
    }

    /**
     * Used when no violation JSON is passed; lists the stored violations of the current track
     */
    class IssueAdapterCurrentTrack extends BaseAdapter {

        @Override
        public int getCount() {
            // Same length as measureRuleViolation, because both are filled in the same loop.
            return testRules.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FDRuleView fdRuleView;
            if (convertView == null) {
                fdRuleView = new FDRuleView(getApplicationContext());
            } else {
                fdRuleView = (FDRuleView) convertView;
            }
            DynamicRealmObject testRule = testRules.get(position);
            // Uses the same position as testRule, which relies on the alignment built in onCreate.
            DynamicRealmObject ruleViolation = measureRuleViolation.get(position);
            // tstamp is stored as a double; the cast to long drops any fraction.
            fdRuleView.setDate(DateUtils.getDateCurrentTimeZone((long) ruleViolation.getDouble("tstamp")));
            if (testRule == null) {
                // The rule is not in the local table, so only its id can be shown.
                fdRuleView.setTitle(ruleViolation.getString("ruleId"));
                fdRuleView.setDescription(Html.fromHtml(""));
                fdRuleView.setOnClickListener(null);
                return fdRuleView;
            }
            List<Object> ruleObjects = new ArrayList<>();
            JSONObject jsonVio = null;
            try {
                // violationData is stored as a JSON string and is parsed here with org.json, so
                // values are passed on as that library returns them.
                jsonVio = new JSONObject(ruleViolation.getString("violationData"));
                String[] fields = testRule.getString("messageParams").split(",");
                // As in getFormatedDescription, the values are passed in messageParams order, not
                // in JSON key order.
                for (String field : fields) {
                    if (jsonVio.has(field)) {
                        ruleObjects.add(jsonVio.get(field));
                    }
                }
            } catch (JSONException e) {
                // After a parse error, ruleObjects keeps whatever was added before the error, and
                // the message is still formatted with it.
                e.printStackTrace();
            }
            String title = testRule.getString("name");
            Spanned description = Html.fromHtml(String.format(testRule.getString("message"), ruleObjects.toArray()));
            fdRuleView.setTitle(title);
            fdRuleView.setDescription(description);
            fdRuleView.setOnClickListener(v -> showRuleAlert(title, description, v));
            return fdRuleView;
        }

        private void showRuleAlert(String title, Spanned description, View v) {
            showViolationAlert(title, description);
        }
    }
}
