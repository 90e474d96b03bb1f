/*
 * Public-field subscription record holding type, product id and expire, plus three more fields
 * that start at 1, 0 and null.
 */
package com.teltatro.data.bean.unproguard;

import androidx.annotation.Nullable;

public class SubscriptionInfo {
    public String type;
    public String product_id;
    public long expire;

    public int hc_i = 1;

    public int hc_j = 0;

    @Nullable
    public String hc_k;
}
