package com.teltatro.utils.http.task;

import android.content.Context;

import com.teltatro.data.business.ImmerseLocalStore;

import java.util.HashMap;

/**
 * POSTs a new weekly plan: params are the product id, the level, the lesson ids and word ids the
 * plan starts from (comma-joined), "1" to reset the plan or null, and the current plan's creation
 * time or null. The plan the server makes is stored as the product's weekly plan before the
 * listener runs.
 */
public class CreatePlanTask extends BaseRequestTask {
    private String productId;

    public CreatePlanTask(Context context) {
        super(context);
        baseUrl = "https://api3.studyapp.example/v1/immerse/create_plan";
    }

    @Override
    protected void onResult(ApiResult result) {
        if (isSuccess(result)) {
            new ImmerseLocalStore(context).saveWeeklyPlan(productId, result.data);
        }
        if (taskListener != null) {
            taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest(String... params) {
        productId = params[0];
        HashMap<String, String> map = new HashMap<>();
        map.put("pid", productId);
        putIfPresent(map, "level", params, 1);
        putIfPresent(map, "cids", params, 2);
        putIfPresent(map, "wds", params, 3);
        putIfPresent(map, "reset", params, 4);
        putIfPresent(map, "create_at", params, 5);
        setTokenCheck(true);
        return HttpRequest.post(baseUrl, map);
    }

    private static void putIfPresent(HashMap<String, String> map, String key, String[] params, int index) {
        if (params.length > index && params[index] != null) {
            map.put(key, params[index]);
        }
    }
}
