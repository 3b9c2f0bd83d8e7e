/*
 * Static text helpers: a null-or-empty check, bolding the first occurrence of a substring, a row
 * of colored bullet characters, and a test for whether a string parses as an int.
 */
package com.elnezo.android.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.elnezo.android.R;

/**
 * Some practical Text functions
 */
public class FDTextUtils {

    public static boolean isNullOrEmpty(CharSequence text){
        return (text == null || text.length() == 0);
    }

    public static SpannableStringBuilder makeStringInStringBold(String baseString, String targetBoldString){

        int startIndex = baseString.indexOf(targetBoldString);

        // indexOf returns 0 for an empty target, so the isEmpty check keeps a zero-length span
        // from being set. Only the first occurrence is bolded: bolding an in banana marks
        // characters 1 and 2.
        if(startIndex >= 0 && !baseString.isEmpty() && !targetBoldString.isEmpty()){
            SpannableStringBuilder spannableString = new SpannableStringBuilder(baseString);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, startIndex + targetBoldString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        else {
            return new SpannableStringBuilder(baseString);
        }
    }

    private static CharSequence addDot(Context context, CharSequence current, int colorResource){
        return TextUtils.concat(current, ColorUtils.coloredText("\u2022", ColorUtils.getColor(context, colorResource)));
    }

    /**
     * For count 3 and selected 1 the result is a black bullet, a primary-colored bullet and a
     * black bullet. A selected value outside 0..count-1 leaves every bullet black, and count 0
     * gives an empty sequence.
     */
    public static CharSequence getDots(Context context, int count, int selected){
        CharSequence current = "";
        for(int i=0; i < count; i++ ){

            current = addDot(context, current, (i == selected) ? R.color.colorPrimary : R.color.colorBlack);
        }
        return current;
    }

    public static boolean isInteger(String number) {
        if(isNullOrEmpty(number)) {
            return false;
        }
        try {
            // parseInt accepts a leading sign, as in -5. It rejects surrounding spaces, decimals
            // and values outside the int range, and each of those returns false.
            Integer.parseInt(number);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
