/*
 * Builds a snapshot of a Play Billing purchase by re-parsing the purchase's original JSON text
 * with org.json and copying seven of its values into fields. The field annotations give the JSON
 * names used when this object is serialized with Jackson. The getters are marked @JsonIgnore, so
 * the getter names add nothing to that output.
 */
package com.teltatro.data.bean.unproguard;

import com.android.billingclient.api.Purchase;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseInfo {

    @JsonProperty("orderId")
    String mOrderId;

    @JsonProperty("packageName")
    String mPackageName;

    @JsonProperty("productId")
    String mProductId;

    @JsonProperty("purchaseTime")
    long mPurchaseTime;

    @JsonProperty("purchaseState")
    int mPurchaseState;

    @JsonProperty("purchaseToken")
    String mPurchaseToken;

    @JsonProperty("autoRenewing")
    boolean mIsAutoRenewing;

    /**
     * Throws JSONException only when the original JSON text is not a valid object. Missing keys
     * fall back to the opt* defaults: an empty string for text, 0 for numbers and false for
     * autoRenewing.
     */
    public PurchaseInfo(Purchase purchase) throws JSONException {
        String jsonString = purchase.getOriginalJson();
        JSONObject purchaseJson = new JSONObject(jsonString);

        mOrderId = purchaseJson.optString("orderId");
        mPackageName = purchaseJson.optString("packageName");
        mProductId = purchaseJson.optString("productId");
        mPurchaseTime = purchaseJson.optLong("purchaseTime");
        mPurchaseState = purchaseJson.optInt("purchaseState");
        mPurchaseToken = purchaseJson.optString("purchaseToken");
        mIsAutoRenewing = purchaseJson.optBoolean("autoRenewing");
    }

    @JsonIgnore
    public String getOrderId() {
        return mOrderId;
    }

    @JsonIgnore
    public String getPackageName() {
        return mPackageName;
    }

    @JsonIgnore
    public String getProductId() {
        return mProductId;
    }

    @JsonIgnore
    public int getPurchaseState() {
        return mPurchaseState;
    }

    @JsonIgnore
    public long getPurchaseTime() {
        return mPurchaseTime;
    }

    @JsonIgnore
    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    @JsonIgnore
    public boolean isAutoRenewing() {
        return mIsAutoRenewing;
    }

    @Override
    public String toString() {
        // Prints only the purchase token.
        return "PurchaseInfo(token:" + mPurchaseToken + ")";
    }
}
