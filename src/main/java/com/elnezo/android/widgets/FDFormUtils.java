/*
 * Static helpers for form checks: each test sets or clears an error on the field, requests focus
 * on failure, and returns the result. isSameNumber compares a stored numeric Realm field with text
 * input, and proof walks a view tree to check required fields.
 */
package com.elnezo.android.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elnezo.android.R;
import com.elnezo.android.util.WidgetUtils;

import io.realm.DynamicRealmObject;

public class FDFormUtils {

    /**
     * Both empty counts as equal, and exactly one empty counts as different. Otherwise the stored
     * value is parsed as a float, formatted with WidgetUtils.parseDecimalWithoutT and compared as
     * a string with the raw input text.
     */
    public static boolean isSameNumber(DynamicRealmObject fromObject, String fromKey, EditText toEditText) {
        String value = toEditText.getText().toString();
        if (fromObject.isNull(fromKey) && value.isEmpty()) {
            return true;
        }

        if (fromObject.isNull(fromKey)) {
            return false;
        }

        if (toEditText.getText().toString().isEmpty()) {
            return false;
        }

        String fromValue = fromObject.get(fromKey).toString();
        float floatValue = Float.parseFloat(fromValue);
        String editText = toEditText.getText().toString();
        String input = WidgetUtils.parseDecimalWithoutT(floatValue);


        return input.equals(editText);
    }

    public static boolean containsNumber(EditText editText) {
        // true, with an error shown, when a digit appears anywhere in the text.
        if (editText.getText().toString().matches(".*\\d.*")) {
            editText.setError(editText.getContext().getString(R.string.error_invalid_input));
            editText.requestFocus();
            return true;
        }
        editText.setError(null);
        return false;
    }

    public static boolean moreCharsThan(EditText editText, int value) {
        // The limit is inclusive: with value 10, ten characters pass and eleven fail.
        if (editText.getText().toString().length() > value) {
            editText.setError(editText.getContext().getString(R.string.error_invalid_input_to_many_chars));
            editText.requestFocus();
            return true;
        }
        editText.setError(null);
        return false;
    }

    /**
     * Opposite sense to containsNumber, since true means valid; an empty field fails because +
     * needs at least one digit.
     */
    public static boolean containsOnlyNumbers(EditText editText) {
        if (!editText.getText().toString().matches("[0-9]+")) {
            editText.setError(editText.getContext().getString(R.string.error_invalid_input));
            editText.requestFocus();
            return false;
        }
        editText.setError(null);
        return true;
    }

    /**
     * Depth-first: an EditText needs non-whitespace text, a CheckBox must be checked, and a
     * ViewGroup passes only if every child does. It stops at the first failing field, so only that
     * field gets focus; fields before it have their errors cleared and later ones are not visited.
     * Any other view passes.
     */
    public static boolean proof(View view) {
        if (view instanceof EditText) {
            EditText textView = (EditText) view;
            if (textView.getText().toString().trim().isEmpty()) {
                textView.setError(view.getContext().getString(R.string.error_field_required));
                textView.requestFocus();
                return false;
            } else {
                textView.setError(null);
            }
        } else if (view instanceof CheckBox) {
            CheckBox textView = (CheckBox) view;
            if (!textView.isChecked()) {
                textView.setError(view.getContext().getString(R.string.error_field_required));
                textView.requestFocus();
                return false;
            } else {
                textView.setError(null);
            }
        } else if (view instanceof ViewGroup) {

            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (!proof(viewGroup.getChildAt(i))) {
                    return false;
                }

            }
        }
        return true;
    }
}
