package com.galdara.main.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * While the field has focus the clear icon follows whether there is text.
 */
class CleanableTextWatcher implements TextWatcher {

	final CleanableEditText editText;

	CleanableTextWatcher(CleanableEditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (editText.focused) {
			editText.setClearDrawableVisible(s.length() > 0);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
