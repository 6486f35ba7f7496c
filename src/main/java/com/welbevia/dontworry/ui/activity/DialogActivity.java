/*
 * Presents an app-update prompt. showUpdateInfo fills a message template from string resources
 * (the installed version and its publish time) and from a SoftwareVersion extra (the latest
 * version and its date), but only when the intent's action extra is "appupdate". Any clicked view
 * other than cancel queues a download task for the version's download URL with the application's
 * task manager and shows a toast saying installation follows the download. Every click then closes
 * the activity.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.TaskType;
import com.welbevia.dontworry.lib.bean.SoftwareVersion;
import com.welbevia.dontworry.util.MessageUtils;

import org.welbevia.cityservice.R;

public class DialogActivity extends Activity implements View.OnClickListener {
	private TextView titleView, messageView;

	private SoftwareVersion version;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_dialog);
		findViewById(R.id.bt_cancle).setOnClickListener(this);
		findViewById(R.id.bt_ok).setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.tv_title);
		messageView = (TextView) findViewById(R.id.tv_msg);
		showUpdateInfo();
	}

	/**
	 * showUpdateInfo replaces each placeholder, {old}, {time0}, {new} and {time1}, once; the text
	 * reads as two version lines followed by a question asking whether to upgrade.
	 */
	private final String messageTemplate = "当前版本为:V{old}({time0})\n"
			+ "最新版本为:V{new}({time1})\n" + "是否升级到最新版本？";

	private void showUpdateInfo() {
		Intent intent = getIntent();
		// Concatenating "" turns a missing extra into the string "null", so equals can be called
		// without a separate null check.
		String action = intent.getStringExtra("action") + "";
		if (action.equals("appupdate")) {
			version = (com.welbevia.dontworry.lib.bean.SoftwareVersion) intent
					.getSerializableExtra("intentData");
			if (version != null) {

				String message = messageTemplate.replace("{old}",
						getString(R.string.app_version));
				message = message.replace("{time0}",
						getString(R.string.app_publishTime));
				message = message.replace("{new}", version.getAppVersion());
				message = message.replace("{time1}", version.getCreateDate());
				MessageUtils
						.logDebug("SoftwareVersion", version.getAppVersion());
				MessageUtils.logDebug("SoftwareVersion", version.getCreateDate());
				messageView.setText(message);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the cancel id is tested, so the ok button, and any other view routed here, starts
		// the download.
		if (v.getId() != R.id.bt_cancle) {
			ApplicationContext
					.getInstance()
					.getTaskManager()
					.addTask(version.getDownloadURL(),
							TaskType.dowbloadApp);
			MessageUtils
					.logDebug("SoftwareVersion", version.getDownloadURL());
			MessageUtils.showShortToast("下载完成后自动安装");
		}
		// finish runs for both branches, so the dialog closes whether or not a download was
		// queued.
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
