package com.welbevia.dontworry.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.Spinner;

import org.welbevia.cityservice.R;

/**
 * Exposes its buttons and three spinners as public fields, so the caller fills the spinners and
 * attaches the click handlers.
 */
public class AddressDialog extends Dialog {		

	public Button btu_off,btu_on;
	public Spinner spinner_shengID,spinner_shiID,spinner_quID;

	public AddressDialog(Context context) {
		// setContentView must run before the findViewById calls, or they return null.
		super(context, R.style.MyProgressDialog);
		setContentView(R.layout.my_address_dialog);
		btu_on = (Button) findViewById(R.id.btu_on);
		btu_off = (Button) findViewById(R.id.btu_off);
		spinner_shengID=(Spinner)findViewById(R.id.spinner_shengID);
		spinner_shiID=(Spinner)findViewById(R.id.spinner_shiID);
		spinner_quID=(Spinner)findViewById(R.id.spinner_quID);
	}
}
