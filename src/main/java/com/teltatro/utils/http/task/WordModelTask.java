/*
 * Fetches a word model by library key with a GET. The key is signed through RequestSigner and
 * placed in the URL path rather than in the query.
 */
package com.teltatro.utils.http.task;

import android.content.Context;

import com.teltatro.utils.http.RequestSigner;

import java.util.HashMap;

public class WordModelTask extends BaseRequestTask {
    public WordModelTask(Context mContext) {
        super(mContext);
        baseUrl = "https://api3.studyapp.example/v1/word_model";
    }

    @Override
    protected void onResult(ApiResult result) {
        if(taskListener != null) {
            taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest (String... params) {
        String libraryKey = params[0];
        HashMap<String, String> map = new HashMap<>();
        String vlibraryKey = RequestSigner.signValue(libraryKey);
        // The query map stays empty; for a key k the URL is baseUrl + "/" + signValue(k).
        HttpRequest request = new HttpRequest(baseUrl + "/" + vlibraryKey, map, "GET");
        return request.getResponseAsString();
    }
}
