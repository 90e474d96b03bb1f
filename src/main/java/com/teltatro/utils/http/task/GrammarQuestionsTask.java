/*
 * Fetches grammar questions with a GET built from four positional arguments and sets a 15-second
 * timeout. The result goes straight to the listener.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import com.teltatro.utils.http.ApiConfig;

import java.util.AbstractMap;
import java.util.LinkedHashMap;

public class GrammarQuestionsTask extends BaseRequestTask {

	/**
	 * 15000 ms, passed as both values to setTimeouts.
	 */
	private int timeoutMillis = 15000;

	public GrammarQuestionsTask(Context context) {
		super(context);
		baseUrl = "https://" + ApiConfig.getApiHost() + "/v1/knowledge/grammar_questions";
	}
	
	@Override
	protected void onResult(ApiResult result) {
		if(taskListener != null){
			taskListener.onGetResult(result);
		}
	}

	@Override
	protected String doRequest(String... params) {
		String v = params[0];
		String lang = params[1];
		String ids = params[2];
		String level = params[3];

		// LinkedHashMap keeps insertion order, so the parameters are added as v, lang, ids, cat.
		AbstractMap<String, String> paramMap = new LinkedHashMap<>();
		paramMap.put("v", v);
		paramMap.put("lang", lang);
		paramMap.put("ids", ids);
		// The fourth argument, named level here, is sent under the key cat.
		paramMap.put("cat", level);

		HttpRequest request = new HttpRequest(baseUrl, paramMap,
				"GET");
		request.setTimeouts(timeoutMillis, timeoutMillis);
		return request.getResponseAsString();
	}
}
