/*
 * Shows the user's saved addresses in a list, filled by an address-list POST request whose
 * response goes to AddressListListener and AddressListAdapter. Item taps and long presses go to
 * separate listener classes. deleteAddress is package-visible so code in this package can post a
 * deletion by id. The add button opens the add-address screen for a result, and a returned result
 * code of 2 reloads the list.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.util.UiUtils;

import org.welbevia.cityservice.R;

public class CityService_MyAddresListActivity extends Activity implements
		OnClickListener {

	AddressListAdapter adapter;
	private RequestQueue requestQueue;
	/**
	 * Both endpoints share one PHP entry point and differ only in the op parameter.
	 */
	private final String deleteUrl="http://203.0.113.10:8082/mobile/index.php?act=member_address&op=address_del";
	private final String listUrl="http://203.0.113.10:8082/mobile/index.php?act=member_address&op=address_list";
	
	private ImageView backButton;
	private TextView addButton;
	private ListView addressListView;
	/**
	 * Read from the launching intent; it is null when the extra is missing.
	 */
	String addressFlag;
	private ProgressDialog loadingDialog;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_list_view);
		addressFlag=getIntent().getStringExtra("addressFlag");
		initViews();
		loadAddressList();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 2 triggers a reload, whatever the request code; any other result leaves
		// the current list as it is.
		if(resultCode==2){
			loadAddressList();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initViews() {
		if(Build.VERSION.SDK_INT>=19){
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		loadingDialog=new ProgressDialog(this);
		loadingDialog.setMessage("加载中...");
		backButton = (ImageView) findViewById(R.id.myaddr_back);
		backButton.setOnClickListener(this);
		addressListView = (ListView) findViewById(R.id.myaddr_listview);
		addButton=(TextView) findViewById(R.id.myaddr_add);
		addButton.setOnClickListener(this);
		adapter=new AddressListAdapter(this);
		addressListView.setAdapter(adapter);
		addressListView.setOnItemClickListener(new AddressItemClickListener(this));
		addressListView.setOnItemLongClickListener(new AddressItemLongClickListener(this));
		// The queue is assigned here, and loadAddressList depends on it; onCreate calls that only
		// after initViews.
		requestQueue = ApplicationContext.getInstance().getRequestQueue();
	}

	/**
	 * Package-private and final, so listener classes in this package can trigger a reload, for
	 * example after a deletion.
	 */
	final void loadAddressList() {
		AddressListRequest request=new AddressListRequest(this, Method.POST, listUrl, new AddressListListener(this), new AddressListErrorListener(this));
		requestQueue.add(request);
	}
	final void deleteAddress(String addressId){
		DeleteAddressRequest request=new DeleteAddressRequest(this, Method.POST, deleteUrl, new DeleteAddressListener(this),new DeleteAddressErrorListener(this), addressId);
		requestQueue.add(request);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.myaddr_back:
			CityService_MyAddresListActivity.this.finish();
			break;
		case R.id.myaddr_add:
			Intent intent=new Intent(this,CityService_MyAddresAddActivity.class);
			// Request code 1 is not checked on return; the refresh depends only on the add screen
			// setting result code 2.
			startActivityForResult(intent, 1);
			break;
		}
	}
	
	
}
