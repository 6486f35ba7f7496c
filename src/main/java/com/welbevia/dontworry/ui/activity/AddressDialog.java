/*
 * Builds a dialog styled with R.style.MyProgressDialog and laid out from my_address_dialog, then
 * exposes its two buttons and three spinners as public fields for callers to wire up.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.Spinner;

import org.welbevia.cityservice.R;

public class AddressDialog extends Dialog {		

	public Button cancelButton,okButton;
	public Spinner provinceSpinner,citySpinner,districtSpinner;

	/**
	 * setContentView must run before the findViewById calls because they search the inflated
	 * layout; an id missing from that layout leaves its field null.
	 */
	public AddressDialog(Context context) {
		super(context, R.style.MyProgressDialog);
		setContentView(R.layout.my_address_dialog);
		okButton = (Button) findViewById(R.id.btu_on);
		cancelButton = (Button) findViewById(R.id.btu_off);
		provinceSpinner=(Spinner)findViewById(R.id.spinner_shengID);
		citySpinner=(Spinner)findViewById(R.id.spinner_shiID);
		districtSpinner=(Spinner)findViewById(R.id.spinner_quID);
	}
}
