package com.teltatro.utils.http.task;

import android.content.Context;
import android.text.TextUtils;

import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * GETs the user's weekly plan for the product in params[0]. A reply with a plan (code "0", or
 * "127") is stored as the product's weekly plan before the listener runs.
 */
public class ImmerseMyPlanTask extends BaseRequestTask {
    private String productId;

    public ImmerseMyPlanTask(Context context) {
        super(context);
        baseUrl = "https://api3.studyapp.example/v1/immerse/my_plan";
    }

    @Override
    protected void onResult(ApiResult result) {
        if (result != null && ("0".equals(result.code) || "127".equals(result.code))
                && !TextUtils.isEmpty(result.data)) {
            new ImmerseLocalStore(context).saveWeeklyPlan(productId, result.data);
        }
        if (taskListener != null) {
            taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest(String... params) {
        productId = params[0];
        Map<String, String> map = new HashMap<>();
        map.put("pid", productId);
        map.put("format", String.valueOf(ImmerseLanguageUtils.getDataVersion(context)));
        setTokenCheck(true);
        return new HttpRequest(baseUrl, map, "GET").getResponseAsString();
    }
}
