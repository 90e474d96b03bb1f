package com.teltatro.utils.http.task;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a store receipt to the server, which checks it and grants the subscription. The receipt
 * is the text ReceiptSerializer makes; restore marks a restore of earlier purchases, and the
 * optional sale id or coupon code names the offer the purchase was made under.
 */
public class GoogleSubscribeTask extends BaseRequestTask {
    private final String receipt;
    private final boolean restore;
    private final String saleId;

    public GoogleSubscribeTask(Context context, String receipt, boolean restore, String saleId) {
        super(context);
        this.receipt = receipt;
        this.restore = restore;
        this.saleId = saleId;
        baseUrl = "https://api4.lingoapp.example/v1/purchase/google_subscribe";
    }

    @Override
    protected void onResult(ApiResult result) {
        if (taskListener != null) {
            taskListener.onGetResult(result);
        }
    }

    @Override
    protected String doRequest(String... params) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("platform", "android");
        paramMap.put("receipt", receipt == null ? "" : receipt);
        paramMap.put("restore", restore ? "1" : "0");
        if (saleId != null && !saleId.isEmpty()) {
            paramMap.put("sale_id", saleId);
        }
        setTokenCheck(true);
        return HttpRequest.post(baseUrl, paramMap);
    }
}
