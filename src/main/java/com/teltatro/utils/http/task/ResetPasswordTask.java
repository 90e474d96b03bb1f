/*
 * Posts an email, a verification code and a new password to reset an account's password, and
 * forwards the result unchanged. With fewer than three arguments it returns null and makes no
 * request.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import java.util.HashMap;

public class ResetPasswordTask extends BaseRequestTask {

	public static final String typeCode = "106";

	public ResetPasswordTask(Context context) {
		super(context);
		baseUrl = "https://api3.lingoapp.example/v1/passport/reset_password";
	}

	@Override
	protected void onResult(ApiResult result) {
		if(taskListener != null){
			taskListener.onGetResult(result);
		}
	}

	@Override
	protected String doRequest(String... params) {
		// For example, two arguments give null before any parameter is read.
		if (params.length < 3) {
			return null;
		}
		String email = params[0];
		String code = params[1];
		String newPsw = params[2];

		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("email", email);
		paramsMap.put("code", code);
		paramsMap.put("new", newPsw);

		setTokenCheck(true);
		return HttpRequest.post(baseUrl, paramsMap);
	}
}
