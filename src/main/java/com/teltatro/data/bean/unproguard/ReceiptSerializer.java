/*
 * Turns billing purchases into a JSON receipt string: a single PurchaseInfo for a normal purchase,
 * or a list of them for a restore.
 */
package com.teltatro.data.bean.unproguard;

import com.android.billingclient.api.Purchase;
import com.teltatro.utils.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ReceiptSerializer {

    /**
     * When isRestore is false, only the first purchase is used, and an empty list or unparsable
     * JSON raises IOException. When it is true, each purchase that fails to parse is logged and
     * skipped, so the serialized list can be shorter than purchases, or empty.
     */
    public static String serializeReceipt(List<Purchase> purchases, boolean isRestore) throws IOException {
        if (!isRestore) {
            if (purchases.isEmpty()) {
                throw new IOException("Missing purchase receipt");
            }
            try {
                PurchaseInfo purchaseInfo = new PurchaseInfo(purchases.get(0));
                return JsonUtils.toJsonString(purchaseInfo);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }

        List<PurchaseInfo> purchaseInfoList = new ArrayList<>(purchases.size());
        for (Purchase purchase : purchases) {
            try {
                purchaseInfoList.add(new PurchaseInfo(purchase));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return JsonUtils.toJsonString(purchaseInfoList);
    }
}
