/*
 * Notification center screen that fills a list with three placeholder UserNameHolder entries and
 * closes when its back text is tapped. initViews builds the list before creating the adapter,
 * which receives the activity twice alongside that list.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.welbevia.cityservice.R;

public class MyMessage extends Activity implements View.OnClickListener{
	private List<UserNameHolder> messages;
	private TextView backButton;
	private ListView notificationList;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_center_layout);
		initViews();
	}
	
	private void initViews(){
		messages=new ArrayList<UserNameHolder>();
		// Each of the three loop passes adds one new holder, so the list always starts with
		// exactly three entries.
		for(int i=0;i<3;i++)
		{
			UserNameHolder holder=new UserNameHolder();
			UserNameHolder.setUserName("aa");
			messages.add(holder);
		}
		notificationList=(ListView)findViewById(R.id.notification_center_listview);
		backButton=(TextView)findViewById(R.id.notification_center_back);
		backButton.setOnClickListener(this);
		notificationList.setAdapter(new MessageListAdapter(this, messages, this));
	}
	@Override
	public void onClick(View v) {
		// Only the back text is handled; clicks from any other view do nothing.
		switch (v.getId()) {
		case R.id.notification_center_back:
			finish();
			break;

		default:
			break;
		}
	}
}
