package com.elnezo.android.widgets;

import android.widget.TextView;

import com.elnezo.android.model.FDCompanyDetails;
import com.elnezo.android.model.FDContext;
import com.elnezo.android.model.Model;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.DynamicRealmObject;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.Map;

/**
 * Shows the current company's name in a text view and follows changes of its bdm_company row;
 * when the row arrives, the details saved at registration are written into it. The view keeps
 * the listener in its tag, so it lives as long as the view.
 */
public class FDCompanyChangeListener implements RealmChangeListener<RealmResults<DynamicRealmObject>> {

    private final FDContext fdContext;
    private final TextView textView;
    private RealmResults<DynamicRealmObject> company;

    public FDCompanyChangeListener(FDContext fdContext, TextView textView) {
        this.fdContext = fdContext;
        this.textView = textView;
        if (fdContext.getRealm() != null) {
            company = fdContext.getRealm().where(Model.COMPANY).equalTo("id", fdContext.getUser().getCompanyID()).findAll();
            company.addChangeListener(this);
            onChange(company);
        }
    }

    @Override
    public void onChange(RealmResults<DynamicRealmObject> company) {
        addCompanyInfos(fdContext);
        textView.setText(fdContext.getCompanyName());
    }

    /**
     * Writes the saved registration details into the current company's row and syncs it; while
     * the row is not yet there, the details stay saved for the next call.
     */
    public static void addCompanyInfos(FDContext fdContext) {
        String companyId = fdContext.getUser().getCompanyID();
        JsonObject details = FDCompanyDetails.getSaved(fdContext.getContext(), companyId);
        if (details == null || fdContext.getRealm() == null) return;

        JsonObject company = fdContext.getDefinition().getAsJson(fdContext.getRealm(), Model.COMPANY, companyId);
        if (company == null) return;

        for (Map.Entry<String, JsonElement> entry : details.entrySet()) {
            company.add(entry.getKey(), entry.getValue());
        }
        FDCompanyDetails.removeSaved(fdContext.getContext(), companyId);
        fdContext.addOrUpdate(Model.COMPANY, company, true);
    }
}
