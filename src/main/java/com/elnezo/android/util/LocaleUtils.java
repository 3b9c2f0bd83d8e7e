/*
 * Country helpers built on the ISO country list: a sorted list of display names, a country locale
 * taken from the network, and a reverse lookup from display name to locale. Display names follow
 * the default locale, so getLocaleFromCountryName resolves names from getAllCountries only while
 * that locale is unchanged.
 */
package com.elnezo.android.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocaleUtils {

    public static ArrayList<String> getAllCountries(){
        List<Locale> locales = new ArrayList<>();
        ArrayList<String> countries = new ArrayList<String>();

        String[] isoCountries = Locale.getISOCountries();
        for (String iso : isoCountries) {
            Locale locale = new Locale("", iso);
            if(!locales.contains(locale)) {
                locales.add(locale);
            }
        }

        Collator collator = Collator.getInstance();
        // The Collator applies the sorting rules of the default locale, so names are ordered by
        // that language's rules rather than by raw character codes.
        Collections.sort(locales, (lhs, rhs) -> collator.compare(lhs.getDisplayCountry(), rhs.getDisplayCountry()));

        for(Locale locale : locales){
            countries.add(locale.getDisplayName());
        }
        return countries;
    }

    public static Locale getDefaultLocale(Context context){
        try {
            // try to use the network country
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // An empty or null code falls through to the default locale; the Locale constructor
            // upper-cases the lowercase code that is returned here.
            String countryCodeValue = tm.getNetworkCountryIso();
            if (countryCodeValue != null && !countryCodeValue.isEmpty()) {
                return new Locale("", countryCodeValue);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // fall back to the default locale
        return Locale.getDefault();
    }

    public static Locale getLocaleFromCountryName(String countryName){

        Map<String, String> countries = new HashMap<>();
        String[] isoCountries = Locale.getISOCountries();
        for (String iso : isoCountries) {
            Locale locale = new Locale("", iso);
            countries.put(locale.getDisplayCountry(), iso);
        }

        // An unknown name makes get return null, and the Locale constructor then throws
        // NullPointerException. Two countries with the same display name keep only the code that
        // was put last.
        return new Locale("", countries.get(countryName));
    }
}
