/*
 * Static device and layout helpers. They read a MAC address with fallbacks, read the status bar
 * height, toggle a translucent status bar, build a title bar, and size a ListView to the full
 * height of its rows.
 */
package com.welbevia.dontworry.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.welbevia.dontworry.views.widget.TitleBar;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;

public class UiUtils {

	/**
	 * Reads the first line that cat prints for wlan0. If that gives nothing, it reads the eth0
	 * address file and keeps its first 17 characters, upper-cased, which is the length of six
	 * colon-separated hex pairs. Returns an empty string when both fail.
	 */
	public static String getWlanMacAddress() {
		String macSerial = "";
		Process pp = null;
		try {
			pp = Runtime.getRuntime().exec(
					"cat /sys/class/net/wlan0/address ");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);
			String line = "";
			while (null != line) {
				line = input.readLine();
				if (null != line) {
					macSerial = line.trim();
					break;
				}
			}
			input.close();
		} catch (Exception e) {
			e.printStackTrace();
			macSerial = "";
		} finally {
			// The child process is destroyed whether or not reading succeeded.
			if (pp != null) {
				pp.destroy();
			}
		}
		if (null == macSerial || "".equals(macSerial)) {
			try {
				macSerial = readFileToString("/sys/class/net/eth0/address")
						.toUpperCase().substring(0, 17);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return macSerial;
	}

	public static String readFileToString(String path) throws IOException {
		Reader reader = new FileReader(path);
		String content = readStream(reader);
		reader.close();
		return content;
	}

	/**
	 * Appends 4096-character chunks until read returns -1; the reader is left open for the caller.
	 */
	public static String readStream(Reader reader) throws IOException {
		StringBuilder stringBuilder = new StringBuilder();
		char[] buffer = new char[1024 * 4];
		int readSize = 0;
		while ((readSize = reader.read(buffer)) >= 0) {
			stringBuilder.append(buffer, 0, readSize);
		}
		return stringBuilder.toString();
	}

	/**
	 * 获得设备的MAC地址
	 */
	public static String getMacAddress2(Context context) {
		// Falls back to the Wi-Fi service's connection info only when the file-based lookup gives
		// null or an empty string.
		String mac = "";
		mac = getWlanMacAddress();
		if (mac == null || mac.equals("")) {
			WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wm.getConnectionInfo();
			mac = wifiInfo.getMacAddress();
		}
		return mac;
	}

	/**
	 * 获得状态栏的高度
	 */
	public static int getStatusBarHeight(Context context) {
		int statusHeight = 0;
		int resourceId = context.getResources().getIdentifier(
				"status_bar_height", "dimen", "android");

		if (resourceId > 0) {
			statusHeight = context.getResources().getDimensionPixelSize(
					resourceId);
		}

		return statusHeight;
	}
	
	/* 设置状态栏是否半透明 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static void setTranslucentStatus(boolean on, Activity context) {
		Window window = context.getWindow();
		WindowManager.LayoutParams layoutParams = window
				.getAttributes();
		// Sets or clears only the translucent-status bit, leaving the other window flags as they
		// were.
		if (on) {
			layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		} else {
			layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		}
		window.setAttributes(layoutParams);
	}

	/*
	 * 设置titlebar
	 */
	public static void setTitleBar(Activity context, int position) {
		TitleBar titleBar = new TitleBar(context);
		titleBar.setEnabled(true);
		
		titleBar.setResource(position);
	}
	

	/* 设置ListView高度保持全屏 */
	public static void setListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		
		// Without an adapter the height is left unchanged.
		if (adapter == null) {
			return;
		}
		
		int listViewHeight = 0;
		for (int i = 0, len = adapter.getCount(); i < len; i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			listViewHeight += item.getMeasuredHeight();
			
		}
		android.view.ViewGroup.LayoutParams  params = listView.getLayoutParams();
		params.height = listViewHeight
				+ (listView.getDividerHeight() * (adapter.getCount() - 1));
		params.height +=5;
		listView.setLayoutParams(params);
	}
}
