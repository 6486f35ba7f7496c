/*
 * Collects a new delivery address and posts it to the address-add endpoint through the app-wide
 * Volley queue. The region is picked in a reusable AddressDialog with province, city and district
 * spinners. Tapping the region text loads the province list, with parent "0", into the province
 * spinner, and the dialog's OK button writes the three names in areaNames into that text. Sending
 * trims every field and checks them in a fixed order, and saveAddress runs only when every check
 * passes. cityId and areaId start at "-1", which isEmpty counts as unset, so saving is refused
 * until they hold other values.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.util.UiUtils;

import org.welbevia.cityservice.R;

/**
 * 新增收货地址：填写姓名、电话、街道地址，通过省/市/区三级下拉框选择地区，保存成功后以结果码 2 返回地址列表。
 */
public class CityService_MyAddresAddActivity extends Activity implements OnClickListener {

	EditText nameInput;
	TextView addressInfoView;
	EditText mobilePhoneInput;
	EditText telPhoneInput;
	EditText streetInput;
	RequestQueue requestQueue;

	private final String addUrl = "http://203.0.113.10:8082/mobile/index.php?act=member_address&op=address_add";
	private final String areaListUrl = "http://203.0.113.10:8082/mobile/index.php?act=member_address&op=area_list";

	AddressDialog areaDialog;

	/**
	 * "-1" marks an unchosen city or district; isEmpty treats it like an empty value, so the send
	 * button refuses to save while either still holds it.
	 */
	String cityId = "-1";
	String areaId = "-1";

	// 确认地区选择后显示的省、市、区名称
	String[] areaNames = new String[3];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_add_view);
		initViews();
	}

	private void initViews() {
		// On API 19 and above the status bar becomes translucent, so the content is padded down by
		// the status bar height to stay below it.
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		// The queue comes from the application singleton and is shared with every other request
		// the app sends.
		requestQueue = ApplicationContext.getInstance().getRequestQueue();
		nameInput = (EditText) findViewById(R.id.edit_editAddressName);
		addressInfoView = (TextView) findViewById(R.id.edit_editAddressInfo);
		mobilePhoneInput = (EditText) findViewById(R.id.edit_editAddressMobPhone);
		telPhoneInput = (EditText) findViewById(R.id.edit_editAddressTelPhone);
		streetInput = (EditText) findViewById(R.id.edit_editJieDaoAddress);
		Button sendButton = (Button) findViewById(R.id.edit_buttonSend);
		sendButton.setOnClickListener(this);
		ImageView backButton = (ImageView) findViewById(R.id.edit_address_title_back);
		backButton.setOnClickListener(this);
		addressInfoView.setOnClickListener(this);

		// The dialog is built once and reused each time the region text is tapped; onClick tells
		// its buttons apart by reference, so they must be the same instances wired here.
		areaDialog = new AddressDialog(this);
		areaDialog.provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener(this));
		areaDialog.citySpinner.setOnItemSelectedListener(new CitySelectedListener(this));
		areaDialog.districtSpinner.setOnItemSelectedListener(new DistrictSelectedListener(this));
		areaDialog.cancelButton.setOnClickListener(this);
		areaDialog.okButton.setOnClickListener(this);
	}

	/**
	 * 加载 parentAreaId 下的地区（"0" 为全部省份）并填入 spinner，同时显示地区对话框。
	 */
	void loadAreas(Spinner spinner, String parentAreaId) {
		// The POST carries parentAreaId, and the response listener is given the spinner to fill,
		// so the same method serves every level of the area tree.
		AreaListRequest request = new AreaListRequest(this, Method.POST, areaListUrl,
				new CityListResponseListener(this, spinner), new AddressLoadErrorListener(this),
				parentAreaId);
		requestQueue.add(request);
	}

	private void saveAddress(String name, String areaInfo, String address, String telPhone,
			String mobPhone) {
		AddressSaveRequest request = new AddressSaveRequest(this, Method.POST, addUrl,
				new AddressSaveResponseListener(this), new AddressSaveErrorListener(this), name,
				areaInfo, address, telPhone, mobPhone);
		requestQueue.add(request);
	}

	@Override
	public void onClick(View v) {
		// The dialog's buttons are matched by reference before the switch on view ids, and each
		// branch returns so it never falls into the id cases.
		if (v == areaDialog.cancelButton) {
			areaDialog.dismiss();
			return;
		}
		if (v == areaDialog.okButton) {
			areaDialog.dismiss();
			// The three names are joined with tabs; an entry never filled in prints as the text
			// "null" through string concatenation.
			addressInfoView.setText(areaNames[0] + "\t" + areaNames[1] + "\t" + areaNames[2]);
			return;
		}
		switch (v.getId()) {
		case R.id.edit_address_title_back:
			finish();
			break;
		case R.id.edit_editAddressInfo:
			loadAreas(areaDialog.provinceSpinner, "0");
			break;
		case R.id.edit_buttonSend:
			// Trimming makes a field holding only spaces count as empty in the checks below.
			String name = nameInput.getText().toString().trim();
			String areaInfo = addressInfoView.getText().toString().trim();
			String address = streetInput.getText().toString().trim();
			String telPhone = telPhoneInput.getText().toString().trim();
			String mobPhone = mobilePhoneInput.getText().toString().trim();
			// Checks run city, district, region text, street, name, mobile; the first failure
			// shows its toast and breaks out, and the landline is never checked, so it may be
			// blank.
			if (isEmpty(cityId)) {
				Toast.makeText(this, "城市信息不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			if (isEmpty(areaId)) {
				Toast.makeText(this, "地区信息不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			if (isEmpty(areaInfo)) {
				Toast.makeText(this, "地址信息不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			if (isEmpty(address)) {
				Toast.makeText(this, "街道地址不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			if (isEmpty(name)) {
				Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			if (isEmpty(mobPhone)) {
				Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			saveAddress(name, areaInfo, address, telPhone, mobPhone);
			break;
		default:
			break;
		}
	}

	private static boolean isEmpty(String value) {
		// Treats null, "", the "-1" sentinel and the literal text "null" as missing; for example,
		// a cityId of "-1" or a region text of "null" both make the send stop with a toast.
		return value == null || value.equals("") || value.equals("-1") || value.equals("null");
	}
}
