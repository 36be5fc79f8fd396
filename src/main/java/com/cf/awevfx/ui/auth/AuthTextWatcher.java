/*
 * Restyles an EditText by whether it holds text: 20 bold when filled, 16 regular when empty; only
 * afterTextChanged does any work.
 */
package com.cf.awevfx.ui.auth;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class AuthTextWatcher implements TextWatcher {
    public final EditText editText;

    public AuthTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        boolean isEmpty;
        // A null or zero-length editable counts as empty, so deleting the last character returns
        // the field to 16 regular while typing one character switches it to 20 bold.
        if (editable != null && editable.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }
        if (!isEmpty) {
            // The float overload of setTextSize is in sp units.
            this.editText.setTextSize(20.0f);
            this.editText.setTypeface(Typeface.DEFAULT_BOLD);
            return;
        }
        this.editText.setTextSize(16.0f);
        this.editText.setTypeface(Typeface.DEFAULT);
    }
}
