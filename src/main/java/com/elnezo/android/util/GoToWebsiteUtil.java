/*
 * Opens a browser on a prices page whose path is the country stored on the current user's company
 * record, lowercased. A failure to start the browser activity is only printed.
 */
package com.elnezo.android.util;

import android.content.Intent;
import android.net.Uri;

import com.elnezo.android.model.FDContext;

import io.realm.DynamicRealmObject;

public class GoToWebsiteUtil {

    public static void goToBuyPlus(FDContext fdContext){

        DynamicRealmObject company = fdContext.getRealm().where("bdm_company").equalTo("id", fdContext.getUser().getCompanyID()).findFirst();
        // Without a matching company, the country stays empty and the path contains a double
        // slash.
        String country = "";
        if(company != null) {
            country = company.getString("country");
        }

        String url = "https://www.agrarportal.example/" + country + "/prices";
        url = url.toLowerCase();
        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        // NEW_TASK lets the intent start from a context that is not an Activity.
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            fdContext.getContext().startActivity(viewIntent);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
