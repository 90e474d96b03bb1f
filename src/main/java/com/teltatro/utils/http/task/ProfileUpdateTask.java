/*
 * Posts profile changes for the signed-in user and, when the response code is "0", copies the same
 * changes into local storage. doRequest reads five positional arguments into fields, and onResult
 * reads those fields so that only values that were sent get stored. Each value is included only
 * when it is not empty, and age only when it is positive. Any exception during local storage makes
 * the listener receive null.
 */
package com.teltatro.utils.http.task;

import android.content.Context;
import android.text.TextUtils;

import app.prefs.AppPreferences;
import com.teltatro.data.business.LocalMessageDao;
import com.teltatro.data.business.UserLearningDataStore;

import java.util.HashMap;

public class ProfileUpdateTask extends BaseRequestTask {
	public ProfileUpdateTask(Context context) {
		super(context);
		baseUrl = "https://api3.lingoapp.example/v1/passport/profile";
	}

	private String nickname;
	private String avatarUrl;
	/**
	 * Holds -1 when the age argument was empty or not a number.
	 */
	private int age;
	private String dailyGoal;
	private String email;

	@Override
	protected void onResult(ApiResult result) {
		AppPreferences preferences = AppPreferences.getInstanceWithContext(context);
		if (result != null && result.code.equals("0")) {
			try {
				LocalMessageDao MsgDao = new LocalMessageDao(context.getApplicationContext());
				if (!TextUtils.isEmpty(nickname)) {
					MsgDao.saveUserInfo("user_nickname", nickname);
				}
				if (!TextUtils.isEmpty(avatarUrl)) {
					MsgDao.saveUserInfo("user_pic", avatarUrl);
				}
				if (!TextUtils.isEmpty(dailyGoal)) {
					UserLearningDataStore userLearningDataStore = new UserLearningDataStore(context.getApplicationContext());
					// Integer.valueOf throws on non-numeric text and is caught below. For example,
					// a goal of "abc" makes the result null after the name and picture have
					// already been saved.
					preferences.setUserCurrentDailyGoal(Integer.valueOf(dailyGoal));
					userLearningDataStore.setDailyGoal(Integer.valueOf(dailyGoal));
					userLearningDataStore.getDefaultXp();
				}
				if (!TextUtils.isEmpty(email)) {
					// The email becomes the stored session account.
					preferences.setSessionUserAccount(email);
				}
				if (age > 0) {
					MsgDao.saveUserInfo("user_age", String.valueOf(age));
				}
			} catch (Exception e) {
				result = null;
			}
		}
		if(taskListener != null){
			taskListener.onGetResult(result);
		}
	}

	@Override
	protected String doRequest(String... params) {
		// Expected argument order is email, nickname, avatar URL, age and daily goal.
		email = params[0];
        nickname = params[1];
        avatarUrl = params[2];
        try{
            // For example, "25" gives 25, while "" or "2x" gives -1, so no age is sent.
            age = TextUtils.isEmpty(params[3]) ? -1 : Integer.valueOf(params[3]);
        } catch (NumberFormatException e) {
            age = -1;
        }
        dailyGoal = params[4];

		AppPreferences preferences = AppPreferences.getInstanceWithContext(context);
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		// The user id is always sent and is read from the stored session.
		paramsMap.put("user_id", preferences.getSessionUserId());
		if(!TextUtils.isEmpty(nickname)) {
			paramsMap.put("name", nickname);
		}
		if(!TextUtils.isEmpty(avatarUrl)) {
			paramsMap.put("avatar", avatarUrl);
		}
		if(!TextUtils.isEmpty(dailyGoal)) {
			paramsMap.put("goal", dailyGoal);
		}
		if(!TextUtils.isEmpty(email)) {
			paramsMap.put("email", email);
		}
		if(age > 0) {
			paramsMap.put("age", String.valueOf(age));
		}
		setTokenCheck(true);
		return HttpRequest.post(baseUrl, paramsMap);
	}
}
