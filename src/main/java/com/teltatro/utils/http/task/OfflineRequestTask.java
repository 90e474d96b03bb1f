/*
 * Sends a POST whose URL and parameters arrive as strings, and saves them through PendingDataSync
 * when the request does not succeed. startTask parses the parameter JSON and starts the task only
 * when the resulting map is not empty. A null result, a code other than "0", or no network each
 * lead to the URL and map being cached.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.MapCacheEntry;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.common.PendingDataSync;

import java.io.IOException;
import java.util.HashMap;

public class OfflineRequestTask extends BaseRequestTask{
	private String url;
	/**
	 * Replaced by the parsed map in startTask; it starts empty, so unparsable JSON leaves nothing
	 * to send.
	 */
	private HashMap<String, String> paramMap = new HashMap<>();
	public OfflineRequestTask(Context context) {
		super(context);
	}


	@Override
	public void startTask(String... params) {
		url = params[0];
		try {
			// A parse IOException is ignored and leaves the previous map in place, which is empty
			// on a new task.
			paramMap = (HashMap<String, String>) JsonUtils.fromJsonMap(params[1], String.class);
		} catch (IOException e) {
		}
		// With an empty map the task never starts and nothing is cached.
		if(CollectionUtils.isNotEmptyMap(paramMap)) {
			super.startTask(params);
		}
	}

	@Override
	protected void onResult(ApiResult result) {
		if(result == null || !result.code.equals("0") ) {
			try {
				MapCacheEntry cacheEntry = new MapCacheEntry();
				cacheEntry.url = url;
				cacheEntry.mapJson = JsonUtils.toJsonString(paramMap);
				PendingDataSync.saveData(context, cacheEntry);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(taskListener != null) {
			taskListener.onGetResult(result);
		}
	}

	@Override
	protected String doRequest(String... params) {
		// The URL arrives at run time, so it is set as the base URL before posting.
		setBaseUrl(url);
		return HttpRequest.post(url, paramMap);
	}

	/**
	 * Caches the request for a later attempt; the listener is not called here.
	 */
	@Override
	protected void onNoNetwork() {
		try {
			MapCacheEntry cacheEntry = new MapCacheEntry();
			cacheEntry.url = url;
			cacheEntry.mapJson = JsonUtils.toJsonMap(paramMap);
			PendingDataSync.saveData(context, cacheEntry);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
