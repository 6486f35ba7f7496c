package com.welbevia.app.lib.download.engine;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.TaskType;
import com.welbevia.dontworry.db.EntityHomeFactory;
import com.welbevia.dontworry.net.Software;
import com.welbevia.dontworry.util.MessageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files for DownloadHandler. Each task writes to "{dir}/{name}.tsk" and renames it to
 * "{dir}/{name}" when complete, so DownloadHandler.isFullyCached sees an unfinished download.
 * Resource packages record their progress (0-100) in the respackage table. When a task ends,
 * the same broadcast as DownloadHandler's is sent and the task is removed from the handler,
 * which starts the next waiting one.
 */
public class DownloadEngine {

	private static final String TAG = "DownloadEngine";
	// DownloadHandler runs at most five tasks at once
	private final ExecutorService executor = Executors.newFixedThreadPool(5);
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public DownloadEngine() {
	}

	public void submit(final String url, final String dir, final TaskType taskType) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				boolean completed = download(url, dir, taskType);
				finish(url, taskType, completed);
			}
		});
	}

	private boolean download(String url, String dir, TaskType taskType) {
		String name = Software.getFileName(url);
		File target = new File(dir, name);
		File temp = new File(dir, name + ".tsk");
		HttpURLConnection conn = null;
		try {
			new File(dir).mkdirs();
			conn = (HttpURLConnection) new URL(AppPaths.serverUrl(url)).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				MessageUtils.logError(TAG, "HTTP " + conn.getResponseCode() + " " + url);
				return false;
			}
			long total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(temp);
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				int lastPercent = -1;
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					done += n;
					if (total > 0 && taskType == TaskType.downloadRes) {
						int percent = (int) (done * 100 / total);
						// 100 is recorded below, once the file is in place
						if (percent != lastPercent && percent < 100) {
							lastPercent = percent;
							EntityHomeFactory.getResPackageHome().updateDownloadProgress(url, percent);
						}
					}
				}
			} finally {
				out.close();
				in.close();
			}
			if (target.exists()) {
				target.delete();
			}
			if (!temp.renameTo(target)) {
				return false;
			}
			if (taskType == TaskType.downloadRes) {
				EntityHomeFactory.getResPackageHome().updateDownloadProgress(url, 100.0F);
			}
			return true;
		} catch (Exception e) {
			MessageUtils.logError(TAG, "下载失败 " + url + " " + e.getMessage());
			temp.delete();
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void finish(final String url, final TaskType taskType, final boolean completed) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent("ApplicationContext.taskActionType");
				intent.putExtra("ApplicationContext.taskType", taskType.name());
				intent.putExtra("ApplicationContext.taskName", url);
				intent.putExtra("ApplicationContext.taskCompleted", completed);
				intent.putExtra("ApplicationContext.taskFailed", !completed);
				ApplicationContext.getInstance().sendBroadcast(intent);
				ApplicationContext.getInstance().getHandler().removeTask(url);
			}
		});
	}
}
