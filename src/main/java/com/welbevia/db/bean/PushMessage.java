package com.welbevia.db.bean;

import com.welbevia.db.bean.base.BaseBean;

/**
 * A received push notification as shown in the status bar.
 */
public class PushMessage extends BaseBean {

	public int notificationId;
	public String title;
	public String content;
}
