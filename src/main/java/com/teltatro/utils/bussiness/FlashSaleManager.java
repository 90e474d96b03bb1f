/*
 * Keeps a flash-sale record read as JSON from UserPreferenceStore and answers whether the sale can
 * be offered, when it ends, its id and a decrypted map of integer values. The constructor reads
 * the stored string once. The static setFlashSaleInfo and clearSaleInfo write through a new store
 * instance, so an existing manager sees the change only after reloadSaleInfo. Each getter treats a
 * null record as no sale.
 */
package com.teltatro.utils.bussiness;

import android.content.Context;
import android.text.TextUtils;

import com.teltatro.MainApplication;
import com.teltatro.data.bean.unproguard.DiscountInfo;
import com.teltatro.data.business.UserPreferenceStore;
import com.teltatro.exception.DecodeException;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.DateUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.common.AuthHelper;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FlashSaleManager {
    private UserPreferenceStore preferenceStore;
    private DiscountInfo saleInfo;

    public FlashSaleManager() {
        preferenceStore = new UserPreferenceStore();
        loadSaleInfo();
    }

    public static void clearSaleInfo() {
        setFlashSaleInfo(null);
    }

    private void loadSaleInfo() {
        // Reset first, so that a missing or unparsable string leaves saleInfo null instead of
        // keeping the previous record.
        saleInfo = null;
        String saleStr = preferenceStore.getFlashSaleInfo();
        if (!TextUtils.isEmpty(saleStr)) {
            try {
                saleInfo = JsonUtils.fromJson(saleStr, DiscountInfo.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setFlashSaleInfo(String jsonStr) {
        UserPreferenceStore s = new UserPreferenceStore();
        s.setFlashSaleInfo(jsonStr);
    }

    public boolean isSaleAvailable() {
        try {
            // Evaluation short-circuits: the deadline is checked only when DiscountManager reports
            // no discount and the user is not a paid member. An IOException from those checks
            // counts as unavailable.
            return !DiscountManager.hasAnyDiscount() && !AuthHelper.isPaidMember(MainApplication.getContext()) && isSaleActive();
        } catch (IOException e) {
            return false;
        }
    }

    public boolean isSaleActive() {
        if (saleInfo == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        // A deadline of 0 (absent or unparsable) makes this false for any current time. The
        // deadline millisecond itself still counts as active.
        return now <= getDeadlineInMills() ;
    }

    public void reloadSaleInfo() {
        loadSaleInfo();
    }

    public long getDeadlineInMills() {
        long ret = 0;

        if (saleInfo == null || TextUtils.isEmpty(saleInfo.requireDeadline())) {
            return ret;
        }
        // The string must hold a date, a time and a numeric zone offset such as +0800, parsed with
        // the app's fixed locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", DateUtils.Companion.getUNIVERSAL_LOCALE());
        try {
            Date d = sdf.parse(saleInfo.requireDeadline());
            ret = d.getTime();
        } catch (ParseException e) {
            // On a parse failure ret stays 0, so isSaleActive reports the sale as over.
            e.printStackTrace();
        }
        return ret;
    }

    public String getSaleId() {
        if (saleInfo == null) {
            return null;
        }
        return saleInfo.id;
    }

    public Map<String, Integer> getSaleInfoMap() {
        if (saleInfo == null || TextUtils.isEmpty(saleInfo.info)) {
            return new HashMap<>();
        }
        try {
            // 解密
            Context ctx = MainApplication.getContext();
            // Decrypts the info field through CryptoFileUtils, passing 1 and the application
            // context, then parses the plaintext as a JSON object of integer values.
            String jsonStr = CryptoFileUtils.decryptTextWithKey(saleInfo.info, 1, ctx);
            if (TextUtils.isEmpty(jsonStr)) {
                return new HashMap<>();

            } else {
                return JsonUtils.fromJsonMap(jsonStr, int.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (DecodeException e) {
            e.printStackTrace();
        }
        // Both exception paths fall through to here, so callers get an empty map and never null.
        return new HashMap<>();
    }
}
