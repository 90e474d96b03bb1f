/*
 * Requests game questions with a GET built from five positional arguments plus the app's current
 * language. The result goes straight to the listener, and nothing is cached.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.http.ApiConfig;

import java.util.HashMap;
import java.util.Map;

public class GameQuestionsTask extends BaseRequestTask{
	public GameQuestionsTask(Context context) {
		super(context);
		baseUrl = "https://" + ApiConfig.getApiHost() + "/v1/game/questions";
	}

	@Override
	protected void onResult(ApiResult result) {
		if(taskListener != null) {
			taskListener.onGetResult(result);
		}
	}

	@Override
	protected String doRequest(String... params) {
		// Expected argument order is game id, level, version, question count and category id. Each
		// is sent exactly as given: for example, a count of "10" goes out as n=10.
		String gameId = params[0];
		String gameLevel = params[1];
		String version = params[2];
		String totalNum = params[3];
		String categoryId = params[4];
		// The language is read at request time instead of being passed in.
		String lang = LanguageUtils.getAppCurrentLanguage();

		Map<String, String> paramMap = new HashMap<>();
		paramMap.put("id",gameId);
		paramMap.put("level",gameLevel);
		paramMap.put("lang", lang);
		paramMap.put("v", version);
		paramMap.put("n", totalNum);
		paramMap.put("cid",categoryId);

		HttpRequest request = new HttpRequest(baseUrl, paramMap, "GET");
		return request.getResponseAsString();
	}
}
