package com.galdara.main.utils;

import android.view.View;

/**
 * With focus the clear icon shows while there is text; without focus it is hidden.
 */
class CleanableFocusListener implements View.OnFocusChangeListener {

	final CleanableEditText editText;

	CleanableFocusListener(CleanableEditText editText) {
		this.editText = editText;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		editText.focused = hasFocus;
		if (hasFocus) {
			editText.setClearDrawableVisible(editText.getText().length() > 0);
		} else {
			editText.setClearDrawableVisible(false);
		}
	}
}
