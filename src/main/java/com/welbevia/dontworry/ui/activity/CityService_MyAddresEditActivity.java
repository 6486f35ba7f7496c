/*
 * Edits one saved delivery address, identified by the "address_id" intent extra. On start it posts
 * an address-info request to fill the form, and the area text view opens a dialog with province,
 * city and district spinners. Tapping the area text loads the top-level list with parent id "0".
 * The dialog's OK button copies the three names in areaNames into that text. The send button
 * checks cityId, areaId and the text fields in a fixed order, then posts everything to the edit
 * endpoint.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.content.Intent;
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

public class CityService_MyAddresEditActivity extends Activity implements OnClickListener {
	
	EditText nameInput;
	TextView addressInfoView;
	EditText mobilePhoneInput;
	EditText telPhoneInput;
	EditText streetInput;
	RequestQueue requestQueue;
	
	/**
	 * All three endpoints share one PHP entry point and differ only in the op parameter; every
	 * request here is sent as POST.
	 */
	private final String editUrl="http://203.0.113.10:8082/mobile/index.php?act=member_address&op=address_edit";
	private final String areaListUrl="http://203.0.113.10:8082/mobile/index.php?act=member_address&op=area_list";
	private final String addressInfoUrl="http://203.0.113.10:8082/mobile/index.php?act=member_address&op=address_info";
	
	/**
	 * Taken from the launching intent; it is null when the extra is absent, and it is passed
	 * unchanged to the detail request.
	 */
	String addressId;
	
	AddressDialog areaPicker;
	
	/**
	 * "-1" marks that no city or area has been chosen yet, and onClick refuses to save while
	 * either still holds it.
	 */
	String cityId="-1";
	String areaId="-1";
	
	// province, city and district names shown after confirming the area picker
	String[] areaNames=new String[3];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.address_edit_view);
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		addressId = intent.getStringExtra("address_id");
		initViews();
	}

	public void initViews() {
		// From API 19 the status bar is made translucent, so the content is padded by the
		// status-bar height to keep the title bar out from under it.
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		// The queue is taken from the application-wide singleton and must be set before
		// loadAddress below, because that method adds to it at once.
		requestQueue = ApplicationContext.getInstance().getRequestQueue();
		nameInput = (EditText) findViewById(R.id.edit_editAddressName);
		addressInfoView = (TextView) findViewById(R.id.edit_editAddressInfo);
		mobilePhoneInput = (EditText) findViewById(R.id.edit_editAddressMobPhone);
		telPhoneInput = (EditText) findViewById(R.id.edit_editAddressTelPhone);
		streetInput = (EditText) findViewById(R.id.edit_editJieDaoAddress);
		Button sendButton = (Button) findViewById(R.id.edit_buttonSend);
		sendButton.setOnClickListener(this);
		ImageView backBtn = (ImageView) findViewById(R.id.edit_address_title_back);
		// The dialog has to exist before the next lines attach listeners to its spinners and
		// buttons.
		areaPicker = new AddressDialog(this);
		// Asynchronous: the form is filled later by AddressDetailsListener when the response
		// arrives.
		loadAddress(addressId);
		sendButton.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		
		addressInfoView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Parent id "0" requests the top level, and the result goes into the province
				// spinner.
				loadAreaList(areaPicker.provinceSpinner, "0");
			}
		});
		areaPicker.provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener2(
				this));
		areaPicker.citySpinner.setOnItemSelectedListener(new CitySelectedListener2(
				this));
		areaPicker.districtSpinner.setOnItemSelectedListener(new DistrictSelectedListener2(
				this));
		areaPicker.cancelButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				areaPicker.dismiss();
			}
		});
		areaPicker.okButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				areaPicker.dismiss();
				// Joins the three names with tabs, for example "A\tB\tC". A slot never set
				// concatenates as "null". This text is later sent as the area info.
				addressInfoView.setText(areaNames[0]+"\t"+areaNames[1]+"\t"+areaNames[2]);
			}
		});
	}
	
	
	private void loadAddress(String id){
		AddressDetailsRequest request=new AddressDetailsRequest(this, Method.POST,addressInfoUrl, new AddressDetailsListener(this), new AddressDetailsErrorListener(this),id);
		requestQueue.add(request);
	}
	
	private void saveAddress(String name,String areaInfos,String address,String telphone,String mobphone){		
		SaveAddressRequest request=new SaveAddressRequest(this,Method.POST, editUrl, new SaveAddressListener(this), new SaveAddressErrorListener(this),name,areaInfos,address,telphone,mobphone);
		requestQueue.add(request);
	}
	
	/**
	 * The spinner passed in goes to AreaListListener along with the request, so any level can be
	 * filled by giving its spinner and parent id.
	 */
	public void loadAreaList(Spinner area,String parentId){
		AreaListRequest2 request=new AreaListRequest2(this, Method.POST, areaListUrl, new AreaListListener(this,area), new AreaListErrorListener(this),parentId);
		requestQueue.add(request);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit_address_title_back:
			CityService_MyAddresEditActivity.this.finish();
			break;
		case R.id.edit_buttonSend:
			String name=nameInput.getText().toString().trim();
			String areaInfo=addressInfoView.getText().toString().trim();
			String address=streetInput.getText().toString().trim();
			String telPhone=telPhoneInput.getText().toString().trim();
			String mobPhone=mobilePhoneInput.getText().toString().trim();
			// City and area are checked before the text fields. Each failed check shows a toast
			// and breaks out of the switch, so only the first problem is reported and nothing is
			// sent.
			if(cityId.equals("-1")||cityId.equals("")||cityId.equals("null")||cityId==null){
				Toast.makeText(this, "城市信息不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			if(areaId.equals("-1")||areaId.equals("")||areaId.equals("null")||areaId==null){
				Toast.makeText(this, "地区信息不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			if(areaInfo.equals("")||areaInfo.equals("null")||areaInfo==null){
				Toast.makeText(this, "地址信息不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			if(address.equals("")||address.equals("null")||address==null){
				Toast.makeText(this, "街道地址不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			if(name.equals("")||name.equals("null")||name==null){
				Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			if(mobPhone.equals("")||mobPhone.equals("null")||mobPhone==null){
				Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			// The landline number is not checked, so it may be sent empty.
			saveAddress(name, areaInfo, address, telPhone, mobPhone);
			break;
		default:
			break;
		}
		
	}

	

}
