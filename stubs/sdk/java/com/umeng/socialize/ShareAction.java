// Stand-in for the Umeng social SDK's ShareAction (not available here): open() shows the share panel
// (a list of the display list's platforms); the platform chosen reports the share as done (onResult),
// or an error where the stand-in is told that platform's client is not installed (setInstalled).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.EnumSet;
import java.util.Set;

public class ShareAction {
	private static final Set<SHARE_MEDIA> notInstalled = EnumSet.noneOf(SHARE_MEDIA.class);

	private final Activity activity;
	private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
	private String text;
	private UMImage media;
	private UMShareListener callback;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
		this.displayList = platforms;
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction withMedia(UMImage media) {
		this.media = media;
		return this;
	}

	public ShareAction setCallback(UMShareListener callback) {
		this.callback = callback;
		return this;
	}

	/** whether the client app of a platform counts as installed on this device (all do at first) */
	public static void setInstalled(SHARE_MEDIA platform, boolean installed) {
		if (installed) {
			notInstalled.remove(platform);
		} else {
			notInstalled.add(platform);
		}
	}

	static boolean isInstalled(SHARE_MEDIA platform) {
		return !notInstalled.contains(platform);
	}

	public void open() {
		String[] names = new String[displayList.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = displayList[i].name();
		}
		new AlertDialog.Builder(activity).setTitle("分享到").setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SHARE_MEDIA platform = displayList[which];
				if (callback == null) {
					return;
				}
				if (!isInstalled(platform)) {
					callback.onError(platform, new IllegalStateException(platform + " is not installed"));
				} else {
					callback.onResult(platform);
				}
			}
		}).show();
	}
}
