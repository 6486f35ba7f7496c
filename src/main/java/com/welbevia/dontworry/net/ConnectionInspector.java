/*
 * Tracks whether the socket server can be reached. checkConnection starts an AsyncTask that tries
 * a TCP connect to Connect.socketServer() off the main thread, with a timeout of TIMEOUT seconds.
 * onPostExecute then runs on the UI thread and compares the result with the static isOnline flag.
 * Only when the status changes does it toggle the network dialog, broadcast the new status, show a
 * notification and store the flag. Going online also sends the saved language to the server.
 */
package com.welbevia.dontworry.net;

import android.content.Intent;
import android.os.AsyncTask;

import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.util.MessageUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

import org.welbevia.cityservice.R;

public class ConnectionInspector {

	/**
	 * Given in seconds and multiplied by 1000 to get the connect timeout in milliseconds.
	 */
	private final static int TIMEOUT = 10;
	public static int ONLINE_FLAG = 1;
	public static int OFFLINE_FLAG = 0;
	
	/**
	 * Starts as true, so a first check that fails is reported as a change while a first check that
	 * succeeds stays silent.
	 */
	static boolean isOnline = true;

	public static boolean isOnline() {
		return isOnline;
	}

	public class Connector extends AsyncTask<Void, Void, Boolean> {

		protected Connector() {
			super();
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {
			Socket socket = new Socket();
			boolean isConnected = false;
			try {
				// Binding to null picks an ephemeral local port and address before connecting.
				socket.bind(null);
				URI server = Connect.socketServer();
				socket.connect(new InetSocketAddress(server.getHost(), server.getPort()),
						TIMEOUT * 1000);
				isConnected = socket.isConnected();
				socket.close();
			} catch (IOException e2) {
				// a failed connect leaves the flag as it was
			}
			return isConnected;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// result is unboxed here. doInBackground always returns a non-null Boolean, so this
			// cannot throw.
			if (isOnline != result) {
				Intent intent = new Intent("com.welbevia.dontworry.wifireciver");
				final int message;
				
				if (result) {
					message = R.string.connection_online;
					ApplicationContext.getInstance().toggleNetworkDialog(true);
					// network_status is 1 for online and 2 for offline. notify_type is 2 in both
					// cases.
					intent.putExtra("network_status", 1);
					// Reads the stored configuration again and sends its language to the server
					// each time the app comes back online.
					PreferencesManager.toNotifyServerLanguage(PreferencesManager.getConfigure());

				} else {
					message = R.string.connection_offline;
					ApplicationContext.getInstance().toggleNetworkDialog(false);
					intent.putExtra("network_status", 2);
				}
				intent.putExtra("notify_type", 2);
				ApplicationContext.getInstance().sendBroadcast(intent);
				
				MessageUtils.showNotification(message);
				isOnline = result;
			}
		}

	}

	private static ConnectionInspector instance;

	public static ConnectionInspector getInstance() {
		if (instance == null) {
			instance = new ConnectionInspector();
		}
		return instance;
	}

	public void checkConnection() {
		new Connector().execute((Void[]) null);
		return;
	}

}
