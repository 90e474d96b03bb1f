/*
 * Registers or signs in an account by POSTing an encrypted JSON request, then turns a response
 * with code "0" into a stored session. doRequest keeps the account, type and nickname in fields
 * because onResult needs them once the response arrives. On success the token, user id, login time
 * and local database number are saved in preferences, and the nickname is saved through
 * LocalMessageDao. An empty token, or any exception while reading the response, makes the listener
 * receive null.
 */
package com.teltatro.utils.http.task;

import android.content.Context;
import android.text.TextUtils;

import app.prefs.AppPreferences;
import com.teltatro.MainApplication;
import com.teltatro.data.bean.unproguard.ClientInfo;
import com.teltatro.data.bean.unproguard.RegisterRequest;
import com.teltatro.data.business.LocalDataStore;
import com.teltatro.data.business.LocalMessageDao;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.JsonUtils;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

public class LoginTask2 extends BaseRequestTask {

	public static final String typeOne = "101";
	public static final String typeTwo = "102";

	public LoginTask2(Context context) {
		super(context);
		baseUrl = "https://api3.lingoapp.example/v1/passport/zc";
	}

	private String account;
	private String accountType;
	private String loginNickname;
	private String deviceInfoJson;

	@Override
	protected void onResult(ApiResult result) {
		// A null result, or a code other than "0", skips the session work and is forwarded
		// unchanged.
		if (result != null && result.code.equals("0")) {
			AppPreferences preferences = AppPreferences.getInstanceWithContext(context);
			try {
				JSONObject dataObj = new JSONObject(result.data);
				// getString throws if the key is missing; that lands in the catch below and gives
				// a null result.
				String token = dataObj.getString("token");
				String uid = dataObj.getString("uid");
				if (!TextUtils.isEmpty(token)) {
					preferences.saveSession(account, accountType, token);
					preferences.setSessionUserId(uid);
					preferences.setSessionIsGuest(false);
					// Stored in milliseconds, unlike the second-based stamps used by the other
					// tasks.
					preferences.setUserLoginTime(System.currentTimeMillis());
					LocalDataStore localDataStore = new LocalDataStore(context);
					// saveUser returns a record whose dbNumber becomes the session's database
					// number.
					preferences.setSessionDBNum(localDataStore.saveUser(account, accountType, uid).dbNumber);
					LocalMessageDao MsgDao = new LocalMessageDao(context.getApplicationContext());
					MsgDao.saveUserInfo("user_nickname", loginNickname);
				} else {
					result = null;
				}
			} catch (Exception e) {
				result = null;
			}
		}
		if (taskListener != null) {
			taskListener.onGetResult(result);
		}
	}

	@Override
	protected String doRequest(String... params) {
		String accountEntry = params[0];
		String type = params[1];
		String nickname = params[2];
		account = accountEntry;
		accountType = type;
		loginNickname = nickname;

		ClientInfo clientInfo = new ClientInfo();
		// serializeNulls writes null ClientInfo fields as explicit JSON nulls instead of dropping
		// them.
		deviceInfoJson = new com.google.gson.GsonBuilder().serializeNulls().create().toJson(clientInfo);

		RegisterRequest requestObject = new RegisterRequest(account, accountType, loginNickname, deviceInfoJson);
		String requestObjectJson = "";
		// If serialization fails, the empty string is what gets encrypted and sent.
		try {
			requestObjectJson = JsonUtils.toJsonString(requestObject);
		} catch (IOException e) {
			e.printStackTrace();
		}
		String encrypted = CryptoFileUtils.encryptText(requestObjectJson, 1, MainApplication.getContext());
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("data", encrypted);

		return HttpRequest.post(baseUrl, paramsMap);
	}

}
