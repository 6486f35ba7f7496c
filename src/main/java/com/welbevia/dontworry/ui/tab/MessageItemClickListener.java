/*
 * Opens a tapped push message in WebActivity, passing the message's detail URL, its title and a
 * Type of 1 as extras.
 */
package com.welbevia.dontworry.ui.tab;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.welbevia.app.lib.bean.JPushMessage;
import com.welbevia.dontworry.ui.WebActivity;

class MessageItemClickListener implements OnItemClickListener {
    final Message_Tab messageTab;

    MessageItemClickListener(Message_Tab messageTab) {
        this.messageTab = messageTab;
    }

   
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast needs the list's adapter to return JPushMessage items, as MessageListAdapter
		// does.
		JPushMessage message = (JPushMessage) parent.getAdapter().getItem(position);
		Intent intent = new Intent(messageTab.getActivity(),
				WebActivity.class);
		intent.putExtra("WebActivity.url", message.getDetailUrl());
		intent.putExtra("WebActivity.title.text", message.getTitle());
		intent.putExtra("Type", 1);
		messageTab.startActivity(intent);
	}

}
