/*
 * Message screen listing locally stored push messages. onCreate first runs initViews, which builds
 * a CityInfoAdapter with no messages, attaches it to the list and wires the back icon and item
 * clicks. Then loadMessages reads every stored JPushMessage, sorts them with JPushTimeComparator
 * and hands them to that adapter. The push registration id is logged at creation.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.welbevia.app.lib.bean.JPushMessage;
import com.welbevia.db.bean.PushMessage;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.util.UiUtils;

import java.util.Collections;
import java.util.List;

import org.welbevia.cityservice.R;

public class CityInfoActivity extends Activity implements
		View.OnClickListener {
	TextView titleView;
	ImageView backButton;
	
	CityInfoAdapter adapter;
	private ListView messageList;
	private List<JPushMessage> messages;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_info);
		initViews();
		// Must run after initViews, because loadMessages uses the adapter that initViews creates;
		// reversing the two calls would throw.
		loadMessages();
		Log.e("RegistrationID  ", "RegistrationID == "
				+ JPushInterface
						.getRegistrationID(ApplicationContext.getInstance()));
	}

	private List<JPushMessage> sortMessages(List<JPushMessage> messages) {
		// Sorts the given list in place and returns that same list, so the caller's reference is
		// already sorted.
		Collections.sort(messages, new JPushTimeComparator(this));

		return messages;
	}

	private void loadMessages() {
		messages = PushMessage.findAll(JPushMessage.class);
		Log.e("RegistrationID  ",
				"messages is null "
						+ (messages == null ? true : 99999999));
		// With no stored messages, the adapter keeps the null list it was built with and nothing
		// is refreshed.
		if (messages != null && messages.size() > 0) {// 如果有消息
			messages = sortMessages(messages);
			adapter.setMessages(messages);
			adapter.notifyDataSetChanged();
		}
	}

	private void initViews() {
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true,CityInfoActivity.this);
			UiUtils.setTitleBar(CityInfoActivity.this,R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(CityInfoActivity.this), 0, 0);
		}
		messageList = (ListView) findViewById(R.id.lv_messages);
		// Starts with a null message list; loadMessages supplies the real list afterwards.
		adapter = new CityInfoAdapter(this,null,this);
		messageList.setAdapter(adapter);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("消息");
		backButton = (ImageView) findViewById(R.id.img_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				CityInfoActivity.this.finish();
			}
		});
		messageList.setOnItemClickListener(new CityInfoItemClickListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// A click on the view with id rl_info_tvtitle opens CityDetailsInfoActivity; any other id
		// is ignored.
		case R.id.rl_info_tvtitle:
			startActivity(new Intent(this, CityDetailsInfoActivity.class));
			break;

		default:
			break;
		}
	}

}
