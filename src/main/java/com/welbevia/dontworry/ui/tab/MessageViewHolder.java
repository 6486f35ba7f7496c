/*
 * Holds one push message row's title, subtitle, time and image views so MessageListAdapter can
 * rebind recycled rows.
 */
package com.welbevia.dontworry.ui.tab;

import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder {
  final MessageListAdapter messageAdapter;
  TextView titleView;
  TextView subtitleView;
  TextView timeView;
  ImageView imageView;

  MessageViewHolder(MessageListAdapter messageAdapter) {
    this.messageAdapter = messageAdapter;
  }
}
