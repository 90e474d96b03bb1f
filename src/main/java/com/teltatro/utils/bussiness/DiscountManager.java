/*
 * Fetches, stores and reads discount information for subscription products. fetchDiscountInfo
 * requests sale info for the current app language and saves a successful payload through
 * AppSettings on a background thread. getDiscountInfo reads that stored entity and decrypts it
 * into a map from string keys to integer discount types. It does this on every call, with nothing
 * cached in memory. Static helpers classify product ids and test whether any non-zero type is
 * present, and clearDiscountCache blanks the stored discount string and locale.
 */
package com.teltatro.utils.bussiness;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.teltatro.MainApplication;
import com.teltatro.data.bean.unproguard.DiscountInfo;
import com.teltatro.exception.DecodeException;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.ErrorLogUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.AppSettings;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.SaleInfoTask;

import app.prefs.AppPreferences;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DiscountManager {
    public static final String PREMIUM_PRODUCT_ID  = "com.teltatro.premium";
    public static final String PREMIUM_DISCOUNT_PRODUCT_ID = "com.teltatro.premium.30off";
    public static final String PLUS_PRODUCT_ID = "com.teltatro.plus";
    public static final String PLUS_DISCOUNT_PRODUCT_ID = "com.teltatro.plus.30off";

    public static final String PERIOD_1M    = "1m";
    public static final String PERIOD_3M    = "3m";
    public static final String PERIOD_6M    = "6m";
    public static final String PERIOD_12M   = "12m";

    public static final int TYPE_NONE = 0;

    public static final int STATUS_NONE = 0;

    /**
     * Lazily created singleton. The double check under the class lock builds one instance, and
     * that instance keeps only the application context, so an Activity passed in is not retained.
     */
    private static DiscountManager instance;
    private Context context;

    private DiscountManager(Context mApplicationContext) {
        this.context = mApplicationContext;
    }

    public static DiscountManager getInstance(Context mContext) {
        if (instance == null) {
            synchronized (DiscountManager.class) {
                if (instance == null) {
                    instance = new DiscountManager(mContext.getApplicationContext());
                }
            }
        }
        return instance;
    }


    public static boolean isPremiumDiscountProduct(String productId) {
        // Calling equals on the constant means a null productId simply returns false.
        return DiscountManager.PREMIUM_DISCOUNT_PRODUCT_ID.equals(productId);
    }

    public static boolean isPlusDiscountProduct(String productId) {
        return DiscountManager.PLUS_DISCOUNT_PRODUCT_ID.equals(productId);
    }

    public static boolean hasAnyDiscount() {
        DiscountManager manager = DiscountManager.getInstance(MainApplication.getContext());
        return hasDiscountValue(manager.getDiscountInfo());
    }

    /**
     * Returns true as soon as any entry holds a non-null value other than TYPE_NONE. A null or
     * empty map, or one like {1m=0}, gives false, while {1m=0, 12m=30} gives true.
     */
    public static boolean hasDiscountValue(Map<String, Integer> map) {
        if (map == null) {
            return false;
        }
        for (Integer type : map.values()) {
            if (type != null && type != DiscountManager.TYPE_NONE) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDiscountProduct(String pid) {
        return isPremiumDiscountProduct(pid) || isPlusDiscountProduct(pid);

    }

    /**
     * Decrypts the stored text with 1 as the key argument, the same value it logs, and parses the
     * result as a map of integers. Empty decrypted text, an IOException or a DecodeException all
     * give an empty mutable map rather than null.
     */
    Map<String, Integer> parseDiscountInfo(DiscountInfo discountInfo) {
        try {
            String json = CryptoFileUtils.decryptTextWithKey((discountInfo).info, 1, context);
            if (TextUtils.isEmpty(json)) {
                return new HashMap<>();
            }
            return JsonUtils.fromJsonMap(json, int.class);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (DecodeException e) {
            // A decode failure is reported with the error code, the encrypted text (or "entity
            // null"), the key and a location tag, then falls through to the empty map.
            int code = e.getCode();
            ErrorLogUtils.logError("DecodeError","1000",
                    new Pair<String, String>("code", String.valueOf(code)),
                    new Pair<String, String>("json", discountInfo == null ? "entity null" : discountInfo.info),
                    new Pair<String, String>("key", String.valueOf(1)),
                    new Pair<String, String>("where", "discounthelp")
            );
        }
        return new HashMap<>();
    }

    public void fetchDiscountInfo(final Context context) {
        // The language is read once here, so the request and the saved result use the same
        // language even if the app language changes before the response arrives.
        final String language = LanguageUtils.getAppCurrentLanguage();
        BaseRequestTask mTask = new SaleInfoTask(this.context);
        mTask.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onTaskStart() {
            }

            @Override
            public void onNetworkNotAvailable() {
            }

            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                // Only a non-null result with code "0" is stored. Any other response leaves the
                // previously saved discount info as it was.
                if (result == null || !result.code.equals("0")) {
                    return;
                }

                // Saving runs off the calling thread. Any exception while saving is swallowed, so
                // a failed save leaves the old data in place.
                ThreadHelper.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AppSettings.instance.saveDiscountInfo(language, result.data);
                        } catch (Exception ee) {
                            return;
                        }
                    }
                });
            }

            @Override
            public void onTokenInvalid() {
            }
        });
        mTask.startTask(new String[]{language});
    }

    public DiscountInfo getDiscountEntity() {
        return AppSettings.instance.getDiscountEntity();
    }

    public Map<String, Integer> getDiscountInfo() {
        return parseDiscountInfo(getDiscountEntity());
    }

    public void clearDiscountCache() {
        AppPreferences mPreferences = AppPreferences.getInstanceWithContext(this.context);
        mPreferences.setDiscountString("");
        mPreferences.setDiscountLocale("");
    }
}
