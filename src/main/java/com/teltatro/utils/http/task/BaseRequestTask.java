package com.teltatro.utils.http.task;

import android.content.Context;
import android.os.AsyncTask;

import com.teltatro.data.business.LocalDataStore;

import org.json.JSONObject;

/**
 * Base of the app's request tasks. startTask checks the network, tells the listener the task
 * started and runs doRequest off the main thread. The answer, a JSON object with "code" and
 * "data", comes back on the main thread as an ApiResult through onResult. With the token check on,
 * an answer carrying CODE_TOKEN_INVALID goes to the listener's onTokenInvalid instead.
 */
public abstract class BaseRequestTask extends AsyncTask<String, Void, String> {
    public static final String CODE_SUCCESS = "0";
    public static final String CODE_TOKEN_INVALID = "201";

    protected Context context;
    protected String baseUrl;
    protected TaskListener taskListener;
    protected boolean tokenCheck = false;
    protected String response;

    public BaseRequestTask(Context context) {
        this.context = context;
    }

    public void setTaskListener(TaskListener taskListener) {
        this.taskListener = taskListener;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getMBaseUrl() {
        return baseUrl;
    }

    public void setMBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public Context getMContext() {
        return context;
    }

    public void setTokenCheck(boolean tokenCheck) {
        this.tokenCheck = tokenCheck;
    }

    /**
     * Without network nothing is sent and onNoNetwork runs instead.
     */
    public void startTask(String... params) {
        if (!HttpRequest.isNetworkAvailable(context)) {
            onNoNetwork();
            return;
        }
        if (taskListener != null) {
            taskListener.onTaskStart();
        }
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    protected void onNoNetwork() {
        if (taskListener != null) {
            taskListener.onNetworkNotAvailable();
        }
    }

    protected abstract String doRequest(String... params);

    protected void onResult(ApiResult result) {
        if (taskListener != null) {
            taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return doRequest(params);
    }

    /**
     * Keeps the raw answer on the task and hands it on unchanged.
     */
    protected String cacheResult(String response) {
        this.response = response;
        return response;
    }

    @Override
    protected void onPostExecute(String response) {
        ApiResult result = ApiResult.parse(response);
        if (tokenCheck && result != null && CODE_TOKEN_INVALID.equals(result.code)) {
            if (taskListener != null) {
                taskListener.onTokenInvalid();
            }
            return;
        }
        onResult(result);
    }

    public static boolean isSuccess(ApiResult result) {
        return result != null && CODE_SUCCESS.equals(result.code);
    }

    /**
     * The server's answer: code "0" is success; data is the "data" member as text (a JSON object
     * or array as its JSON, a number or string as written).
     */
    public static class ApiResult {
        public String code;
        public String data;
        public LocalDataStore.UserUpsertResult payload;

        /**
         * A missing or unreadable answer gives null.
         */
        public static ApiResult parse(String response) {
            if (response == null) {
                return null;
            }
            try {
                JSONObject json = new JSONObject(response);
                ApiResult result = new ApiResult();
                result.code = json.optString("code", null);
                result.data = json.isNull("data") ? null : json.optString("data");
                return result.code == null ? null : result;
            } catch (Exception e) {
                return null;
            }
        }
    }

    public interface TaskListener {
        void onTaskStart();

        void onGetResult(ApiResult result);

        void onNetworkNotAvailable();

        void onTokenInvalid();
    }

    /**
     * A listener that only wants the result.
     */
    public interface OnGetResultListener extends TaskListener {
        @Override
        default void onTaskStart() {
        }

        @Override
        default void onNetworkNotAvailable() {
        }

        @Override
        default void onTokenInvalid() {
        }
    }
}
