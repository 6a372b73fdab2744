package com.privitra.airlinemanager2tools.Utility;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Groups the thousands of a whole number with "," while it is typed, e.g. 25000000 shows as
 * 25,000,000. Readers strip the "," before parsing.
 */
public class NumberTextWatcher implements TextWatcher {
    /**
     * Locale.US fixes "," as the grouping sign on any device locale, which matches the readers
     * that strip ",".
     */
    private final DecimalFormat df = new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US));
    private final EditText et;

    public NumberTextWatcher(EditText et) {
        this.et = et;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only digits and "," may be in the field. Anything else, or more than 19 digits, makes
        // parseLong throw.
        String digits = s.toString().replace(",", "");
        if (digits.length() == 0)
            return;
        String grouped = df.format(Long.parseLong(digits));
        // Text that is already grouped is left alone, so setText runs only when the text actually
        // changes.
        if (!grouped.equals(s.toString())) {
            // Removed while the text is replaced, so this change does not come back here.
            et.removeTextChangedListener(this);
            et.setText(grouped);
            // Puts the caret after the last digit, since the new text can be longer or shorter
            // than the typed one.
            et.setSelection(grouped.length());
            et.addTextChangedListener(this);
        }
    }
}
