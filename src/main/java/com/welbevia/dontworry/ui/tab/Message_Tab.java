/*
 * Shows the stored push messages in a list, sorted with JPushTimeComparator before they reach
 * MessageListAdapter. The root view, adapter and BaseBean listener are created once, on the first
 * onCreateView, and reused after that. loadMessages reloads the list from PushMessage storage at
 * three points: on first creation, whenever the tab becomes visible, and when a change is reported
 * under the JPushMessage class name key. The listener is unregistered in onDestroy.
 */
package com.welbevia.dontworry.ui.tab;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welbevia.app.lib.bean.JPushMessage;
import com.welbevia.db.bean.PushMessage;
import com.welbevia.db.bean.base.BaseBean;
import com.welbevia.dontworry.util.UiUtils;

import java.util.Collections;
import java.util.List;

import org.welbevia.cityservice.R;

public class Message_Tab extends Fragment implements View.OnClickListener,
		SharedPreferences.OnSharedPreferenceChangeListener {

	private ListView messageList;
	View rootView;
	MessageListAdapter messageAdapter;
	private  List<JPushMessage> messages ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Keeping rootView means layout inflation, adapter setup and listener registration happen
		// only once per fragment instance, even when the framework asks for the view again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.city_service_message, null);
			initViews();
			loadMessages();
			BaseBean.registerListener(this);
		}

		// A reused root may still be attached to the old container; it is detached here so the
		// framework can add it again without the child-already-has-a-parent error.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}
	
	private List<JPushMessage> sortMessages(List<JPushMessage> list){
		// Collections.sort reorders the given list in place, so the returned list is the same
		// object that was passed in.
		Collections.sort(list, new JPushTimeComparator(this));
		return list;
	}

	
	public void loadMessages(){
		messages = PushMessage.findAll(JPushMessage.class);
		Log.e("RegistrationID  ", "messages is null "+(messages == null? true : 99999999));
		// A null or empty result leaves the adapter with its previous data, which starts as the
		// null list given in initViews.
		if(messages!= null && messages.size()>0){
		messages = sortMessages(messages);
			messageAdapter.setMessages(messages);
			messageAdapter.notifyDataSetChanged();
		}
	}

	public void onResume() {
		super.onResume();
	}

	/** A message stored while the tab is showing (JPushReceiver) appears at once. */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences store, String key) {
		if (JPushMessage.class.getName().equals(key)) {
			loadMessages();
		}
	}

	@Override
	public void onDestroy() {
		BaseBean.unregisterListener(this);
		super.onDestroy();
	}
	
	 public void setUserVisibleHint(boolean isVisibleToUser) {
		 super.setUserVisibleHint(isVisibleToUser);
		 // The hint can arrive before onCreateView; a null adapter means initViews has not run
		 // yet, so loading is skipped.
		 if(isVisibleToUser && messageAdapter != null){
			 loadMessages();
		 }
	 }
	
	private void initViews() {
		// From API 19 the top padding equals the status bar height, keeping the list below the
		// status bar.
		if (Build.VERSION.SDK_INT >= 19) {
			rootView.findViewById(R.id.message_layout)
					.setPadding(
							0,
							UiUtils.getStatusBarHeight(getActivity()), 0, 0);
		}
		messageList = (ListView) rootView.findViewById(R.id.message_tab_list);
		// The adapter starts with no messages until loadMessages supplies them.
		messageAdapter = new MessageListAdapter(this, null, getActivity());
		messageList.setAdapter(messageAdapter);
		messageList.setOnItemClickListener(new MessageItemClickListener(this));
	}
	@Override
	public void onClick(View v) {
		
	}

}
