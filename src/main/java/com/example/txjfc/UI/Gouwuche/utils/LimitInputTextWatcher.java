package com.example.txjfc.UI.Gouwuche.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an invoice company-name field to the characters a company name uses: Chinese
 * characters, Latin letters, digits and round brackets (half or full width). Anything else typed
 * or pasted (emoji, symbols, spaces) is removed at once and the cursor stays where it was.
 */
public class LimitInputTextWatcher implements TextWatcher {

    /** Matches every character that is not allowed. */
    private static final String DISALLOWED = "[^\u4E00-\u9FA5a-zA-Z0-9()\uFF08\uFF09]";

    private final EditText mEditText;

    public LimitInputTextWatcher(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        String allowed = text.replaceAll(DISALLOWED, "");
        if (!allowed.equals(text)) {
            int cursor = mEditText.getSelectionStart() - (text.length() - allowed.length());
            mEditText.setText(allowed);
            mEditText.setSelection(Math.max(0, Math.min(cursor, allowed.length())));
        }
    }
}
