/*
 * Sends network requests through one shared instance: each call wraps the action and data in a
 * Request, runs it on a PerformRequestTask that reports back to that instance, and records the
 * task, the retry count and the optional caller callback in three maps. The background callback
 * hands a successful response to the home chosen by request type. The foreground callback decides
 * between reporting to the caller and running the request again. The maps are unsynchronized and
 * exposed through static getters, and clear() empties all three.
 */
package com.welbevia.dontworry.net.remote;

import com.welbevia.app.lib.net.Request;
import com.welbevia.app.lib.net.Response;
import com.welbevia.app.lib.net.Response.Status;
import com.welbevia.dontworry.net.async.PerformRequestTask;
import com.welbevia.dontworry.net.home.CityRomteHome;
import com.welbevia.dontworry.net.home.MapRomteHome;
import com.welbevia.dontworry.net.home.POIRemoteHome;
import com.welbevia.dontworry.net.home.ResPackageRemoteHome;
import com.welbevia.dontworry.net.home.ScenicDetailRemoteHome;
import com.welbevia.dontworry.net.home.ScenicRomteHome;
import com.welbevia.dontworry.net.intf.PerformRequestTaskCallback;
import com.welbevia.pg.lib.RequestType;

import java.util.HashMap;

public class RemoteEntity implements PerformRequestTaskCallback {
	/**
	 * Passed as the callback to every task, so every result comes back to these same three maps.
	 */
	protected static RemoteEntity instance = new RemoteEntity();
	/**
	 * With 3, a failing request runs at most three times: the first and second failures relaunch
	 * it, and the third reaches onFailure.
	 */
	public static final Integer MAX_TRIES = 3;

	private static ScenicRomteHome scenicHome = new ScenicRomteHome();
	private static MapRomteHome mapHome = new MapRomteHome();
	private static CityRomteHome cityRomteHome = new CityRomteHome();
	private static POIRemoteHome poiRemoteHome = new POIRemoteHome();
	private static ResPackageRemoteHome resPackageRemoteHome = new ResPackageRemoteHome();
	private static ScenicDetailRemoteHome scenicDetailRemoteHome = new ScenicDetailRemoteHome();
	
	
	/**
	 * The request found here is the key into retryCount and callbacks, so a relaunch keeps the
	 * same request object and with it the count and the callback.
	 */
	protected HashMap<PerformRequestTask, Request<?>> pending = new HashMap<PerformRequestTask, Request<?>>();
	protected HashMap<Request<?>, Integer> retryCount = new HashMap<Request<?>, Integer>();
	protected HashMap<Request<?>, RemoteResponse> callbacks = new HashMap<Request<?>, RemoteResponse>();

	public static void performRequest(RequestType action,
			RemoteResponse callback) {
		performRequest(action, null, callback);
	}

	public static void performRequest(RequestType action) {
		performRequest(action, null);
	}

	/**
	 * With no callback, a successful response still reaches its home in the background, but the
	 * caller is never told the outcome.
	 */
	public static <D> void performRequest(RequestType action, D data) {
		performRequest(action, data, null);
	}

	public static <D> void performRequest(RequestType action, D data,
			RemoteResponse callback) {
		Request<D> request = new Request<D>(action, data);
		PerformRequestTask task = new PerformRequestTask(instance);
		startTask(task, request, callback);
	}

	protected static void startTask(PerformRequestTask task,
			Request<?> request, RemoteResponse callback) {
		instance.pending.put(task, request);
		if (callback != null) {
			instance.callbacks.put(request, callback);
			System.out.println("1035=== startTask");
		}
		task.execute(request);
	}

	protected static void removeTask(PerformRequestTask task) {
		// Only a task still in pending yields a request, so removing the same task twice does
		// nothing the second time.
		Request<?> request = instance.pending.remove(task);
		if (request != null) {
			instance.callbacks.remove(request);
		}
	}

	protected static void restartTask(PerformRequestTask task) {
		// A task that has already been removed is not relaunched.
		Request<?> request = instance.pending.remove(task);
		if (request != null) {
			System.out.println("1035===restartTask");
			// The replacement task takes the old one's place under the same request, leaving the
			// retry count and the callback entry untouched.
			PerformRequestTask newTask = new PerformRequestTask(task);
			instance.pending.put(newTask, request);
			newTask.execute(request);
		}
	}

	private IRemoteEntity getRemoteEntityHome(Request<?> request) {
		return getRemoteEntityHome(request.getAction());
	}
	/**
	 * Several request types share one home; for example, getScenicList and searchOrg both go to
	 * scenicHome. Any type not listed throws IllegalArgumentException.
	 */
	public static IRemoteEntity getRemoteEntityHome(RequestType type) {
		System.out.println("1035===getRemoteEntityHome");
		IRemoteEntity home;
		switch (type) {
		case getScenicList:	
			home = scenicHome;
			break;
		case getScenicListByCity:
			home = scenicHome;
			break;
		case getScenicListByCityName:
			home = scenicHome;
			break;
		case searchOrg:
			home = scenicHome;
			break;	
		case getPOIList:
			home = poiRemoteHome;
			break;
		case getPOIDetail:
			home = poiRemoteHome;
			break;	
		case getMapListByPlace:
			home = mapHome;
			break;	
		case getCityList:
			home = cityRomteHome;
			break;	
		case getResPackageInfo:
			home = resPackageRemoteHome;
			break;	
		case getScenicDetail:
			home = scenicDetailRemoteHome;
			break;		
		default:
			throw new IllegalArgumentException("没有远程实体类型" + type);
		}
		return home;
	}

	/**
	 * A null response, a status other than ok, or an exception while reading the status all count
	 * as failure.
	 */
	private static boolean isSuccess(Response<?> response) {
		boolean success = false;
		if (response != null) {
			try {
				if (response.getStatus() == Status.ok) {
					success = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return success;
	}

	@Override
	public void onPerformedBackground(Request<?> request,
			Response<?> response, PerformRequestTask task) {
		try {
			// Failures are ignored here because the foreground callback decides on retries; an
			// exception from the home is printed and swallowed.
			if (isSuccess(response)) {
				getRemoteEntityHome(request.getAction()).onRequestPerformed(request,
						response, this);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPerformedForeground(Request<?> request,
			Response<?> response, PerformRequestTask task) {
		RemoteResponse callback = callbacks.get(request);

		if (isSuccess(response)) {
			retryCount.remove(request);
			if (callback != null) {
				callback.onResponse(response);
			}
		} else {
			// For example, on a second failure the stored 1 becomes 2. That is below 3, so 2 is
			// stored and the task restarts.
			Integer tries = retryCount.get(request);
			tries = tries != null ? tries + 1 : 1;
			if (tries < MAX_TRIES) {
				retryCount.put(request, tries);
				restartTask(task);
				// Returning skips removeTask, so the callback stays registered for the relaunched
				// task.
				return;
			} else {
				retryCount.remove(request);
				if (callback != null) {
					callback.onFailure(response);
				}
			}
		}
		removeTask(task);
	}

	@Override
	public void onCanceledForeground(Request<?> request, PerformRequestTask task) {
		// A cancelled task is relaunched without touching retryCount, so cancellations never use
		// up tries.
		restartTask(task);
	}

	/**
	 * These getters return the live maps, so any change made through them alters how results are
	 * routed.
	 */
	public static HashMap<PerformRequestTask, Request<?>> getPending() {
		return instance.pending;
	}

	public static HashMap<Request<?>, Integer> getRetryCount() {
		return instance.retryCount;
	}

	public static HashMap<Request<?>, RemoteResponse> getCallbacks() {
		return instance.callbacks;
	}

	/**
	 * A task still running afterwards finds no entry in pending, so restartTask and removeTask do
	 * nothing for it, although a successful response still reaches its home.
	 */
	public static void clear() {
		instance.pending.clear();
		instance.retryCount.clear();
		instance.callbacks.clear();
	}

	public static RemoteEntity getInstance() {
		return instance;
	}

}
