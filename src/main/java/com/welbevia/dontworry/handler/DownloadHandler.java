package com.welbevia.dontworry.handler;

import android.content.Intent;

import com.welbevia.app.lib.download.engine.DownloadEngine;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.TaskType;
import com.welbevia.dontworry.db.EntityHomeFactory;
import com.welbevia.dontworry.net.Software;
import com.welbevia.dontworry.util.MessageUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class DownloadHandler {
	private ArrayList<String> waitingTasks = new ArrayList<String>();
	private ArrayList<String> activeTasks = new ArrayList<String>();
	private HashMap<String,Boolean> downloadingFlags = new HashMap<String,Boolean>();
	private HashMap<String,TaskType> taskTypes = new HashMap<String, TaskType>();
	private DownloadEngine downloader;
	
	public DownloadHandler()
	{
		downloader = new DownloadEngine();
	}

	/**
	 * adds a new item into the download waiting queue(if it is currently not in downloading)
	 * or downloading loop based on availability
	 * @param id
	 */
	public boolean addTask(String id,TaskType taskType)
	{
		boolean success = true;
		MessageUtils.logDebug("DownloadHandler", "----  "+id);
		// A fully cached id is never queued; a completed broadcast is sent instead and false is
		// returned.
		if(!isFullyCached(id))
		{
			MessageUtils.logDebug("DownloadHandler", "----  11111");
			// At most five tasks run at once; asking again for an id that is already active starts
			// nothing.
			if(activeTasks.size()<5)
			{
				MessageUtils.logDebug("DownloadHandler", "----  22222");
				if(!activeTasks.contains(id))
				{
					MessageUtils.logDebug("DownloadHandler", "----  33333");
					activeTasks.add(id);
					taskTypes.put(id, taskType);
					startDownload(id);
				}
			}
			else if(!waitingTasks.contains(id) && !activeTasks.contains(id))
			{
				MessageUtils.logDebug("DownloadHandler", "----  44444");
				taskTypes.put(id, taskType);
				waitingTasks.add(id);
				// Waiting tasks stay flagged false until removeTask promotes them.
				downloadingFlags.put(id, false);
			}
		}
		else
		{
			// Only resource packages record progress; 100 marks the cached package as complete.
			if (taskType == TaskType.downloadRes)
				EntityHomeFactory.getResPackageHome().updateDownloadProgress(id, 100.0F);
			Intent intent = new Intent("ApplicationContext.taskActionType");
			intent.putExtra("ApplicationContext.taskType", taskType.name());
			intent.putExtra("ApplicationContext.taskName", id);
			intent.putExtra("ApplicationContext.taskCompleted", true);
			intent.putExtra("ApplicationContext.taskFailed", false);
			ApplicationContext.getInstance().sendBroadcast(intent);
			success = false;
		}
		return success;
	}
	
	/**
	 * Makes sure the file path points to a cached file instead of the
	 * incomplete temporary file
	 * @param id the id of the file
	 * @return if the file is cahced in the original file path
	 */
	public static boolean isFullyCached(String id)
	{
		// A leftover .tsk file beside the cached path means the download is still incomplete, so
		// the file does not count as cached.
		return Software.isCacheed(id) && !Software.isCacheed(Software.getFilePath(id)+".tsk");
	}
	
	/**
	 * @param id
	 */
	private void startDownload(String id)
	{
		try
		{
			MessageUtils.logDebug("DownloadHandler", "----  55555");
			if(downloader == null)
			{
				downloader = new DownloadEngine();
			}
			// The flag is set before submit, so it stays true even if submit throws.
			downloadingFlags.put(id, true);
			downloader.submit(id, AppPaths.getCacheDirectory(), taskTypes.get(id));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public boolean removeTask(String id)
	{
		boolean enableNext = false;
		// Frees one active slot and promotes the oldest waiting task, whose type addTask already
		// stored; returns true only when one is started.
		activeTasks.remove(id);
		downloadingFlags.remove(id);
		taskTypes.remove(id);
		if(waitingTasks.size()>=1)
		{
			// move the first waiting task into the active list and start it
			String key = waitingTasks.get(0);
			activeTasks.add(key);
			waitingTasks.remove(key);
			startDownload(key);
			enableNext = true;
		}
		return enableNext;
	}
}
