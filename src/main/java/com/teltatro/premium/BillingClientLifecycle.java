/*
 * Connects to Google Play Billing when a lifecycle owner is created, queries subscription product
 * details for the configured ids, and publishes results through two LiveData fields while
 * reporting status codes to an optional callback. create builds a fresh BillingClient and starts
 * the connection; onBillingSetupFinished then requests product details, whose answer lands in
 * onProductDetailsResponse. Purchases come either from queryPurchases through
 * onQueryPurchasesResponse or from a purchase flow through onPurchasesUpdated, and both go to
 * processPurchases, which posts the list and acknowledges unacknowledged entries. One process-wide
 * instance is shared, and destroy ends the connection, so create must run again before further
 * billing calls.
 */
package com.teltatro.premium;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lifecycle-aware wrapper around the billing client that queries subscription product details
 * and purchases and acknowledges purchases.
 */
public class BillingClientLifecycle implements LifecycleObserver, PurchasesUpdatedListener,
        BillingClientStateListener, PurchasesResponseListener, ProductDetailsResponseListener {

    private static final String TAG = "BillingLifecycle";

    /**
     * Purchases are observable. This list will be updated when the Billing Library
     * detects new or existing purchases.
     */
    public MutableLiveData<List<Purchase>> purchasesLiveData = new MutableLiveData<>();

    /**
     * Product details keyed by product id.
     */
    public MutableLiveData<Map<String, ProductDetails>> skuDetailsLiveData = new MutableLiveData<>();

    /**
     * volatile makes a thread that sees a non-null value from the unlocked check in getInstance
     * also see the fully constructed object.
     */
    private static volatile BillingClientLifecycle instance;

    /**
     * Replaced on every create and null until the first one, so queryPurchases, launchBillingFlow,
     * acknowledgePurchase and destroy throw NullPointerException if called before create.
     */
    private BillingClient billingClient;

    private Application application;

    /**
     * Overwritten by every getInstance call; read when the product query is built and when the
     * number of returned details is checked.
     */
    private List<String> productIds = new ArrayList<>();

    /**
     * Optional and set from outside; every use checks it for null first.
     */
    public BillingCallback callback;


    public interface BillingCallback {
        public static final int STATE_READY = 1;
        public static final int STATE_DISCONNECTED = 2;
        public static final int STATE_ERROR = 3;
        public static final int STATE_PURCHASE_ERROR = 4;
        public static final int STATE_CANCELED = 5;

        public void onBillingStatus(int status, String message);
    }

    public interface InitListener {
        void onInitialized();
    }
    /**
     * Runs inside create after both LiveData fields are replaced and before the client is built,
     * so it is the point where observers can attach to the new LiveData objects.
     */
    public InitListener initListener;

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two threads from both constructing it. The Application is used only on the first call.
     */
    public static BillingClientLifecycle getInstance(Application app, List<String> productIds) {
        if (instance == null) {
            synchronized (BillingClientLifecycle.class) {
                if (instance == null) {
                    instance = new BillingClientLifecycle(app, productIds);
                }
            }
        }
        // Runs on every call and outside the lock, so the newest list wins: calling with ["a"] and
        // then ["b", "c"] makes the next product query ask for b and c.
        instance.productIds = productIds;
        return instance;
    }

    private BillingClientLifecycle(Application app, List<String> productIds) {
        this.application = app;
        this.productIds = productIds;

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void create() {
        Log.d(TAG, "ON_CREATE");
        // New LiveData objects are created here, so observers attached to the previous objects no
        // longer receive updates after create runs again.
        purchasesLiveData = new MutableLiveData<>();
        skuDetailsLiveData = new MutableLiveData<>();

        if (initListener != null) {
            Log.d(TAG, "ONINIT");
            initListener.onInitialized();
        }

        // Create a new BillingClient in onCreate().
        // Since the BillingClient can only be used once, we need to create a new instance
        // after ending the previous connection to the Google Play Store in onDestroy().
        billingClient = BillingClient.newBuilder(application)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        // A client that was just built has not connected yet, so the usual path starts the
        // connection; its result arrives in onBillingSetupFinished or
        // onBillingServiceDisconnected.
        if (!billingClient.isReady()) {
            Log.d(TAG, "BillingClient: Start connection...");
            billingClient.startConnection(this);
        } else {
            if (callback != null) {
                callback.onBillingStatus(BillingCallback.STATE_READY, "");
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        Log.d(TAG, "ON_DESTROY");
        // Only a connected client is ended; a client that is still connecting is left alone and
        // simply replaced by the next create.
        if (billingClient.isReady()) {
            Log.d(TAG, "BillingClient can only be used once -- closing connection");
            // BillingClient can only be used once.
            // After calling endConnection(), we must create a new BillingClient.
            billingClient.endConnection();
        }
    }

    /**
     * Receives the result from {@link #querySubscriptionProductDetails()}.
     * <p>
     * Stores the product details by product id and posts them to {@link #skuDetailsLiveData}.
     */
    @Override
    public void onProductDetailsResponse(@NonNull BillingResult billingResult,
                  @NonNull QueryProductDetailsResult productDetailsResult) {
        List<ProductDetails> skuDetailsList = productDetailsResult.getProductDetailsList();
        BillingCode response = new BillingCode(billingResult.getResponseCode());
        String debugMessage = billingResult.getDebugMessage();
        if (billingResult == null) {
            Log.wtf(TAG, "onSkuDetailsResponse: null BillingResult");
            if (callback != null) {
                callback.onBillingStatus(BillingCallback.STATE_ERROR, "");
            }
            return;
        }
        if (response.isOk()) {
            // The expected count is the number of requested ids: with ids ["m", "y"] and only m
            // published, the map holds 1 entry, the mismatch is logged, and the partial map is
            // still posted.
            int expectedSkuDetailsCount = productIds.size();
            if (skuDetailsList.isEmpty()) {
                // An empty result still posts an empty map, so observers get a value instead of
                // keeping the previous one.
                skuDetailsLiveData.postValue(Collections.<String, ProductDetails>emptyMap());
                Log.e(TAG, "onProductDetailsResponse: "
                        + "Expected " + expectedSkuDetailsCount + ", "
                        + "Found null SkuDetails. "
                        + "Check to see if the SKUs you requested are correctly published "
                        + "in the Google Play Console.");
            } else {
                // Keyed by product id, so if an id appears twice the later entry replaces the
                // earlier one and the map is smaller than the list.
                Map<String, ProductDetails> newSkuDetailsList = new HashMap<String, ProductDetails>();
                for (ProductDetails skuDetails : skuDetailsList) {
                    newSkuDetailsList.put(skuDetails.getProductId(), skuDetails);
                }
                skuDetailsLiveData.postValue(newSkuDetailsList);
                int skuDetailsCount = newSkuDetailsList.size();
                if (skuDetailsCount == expectedSkuDetailsCount) {
                    Log.i(TAG, "onSkuDetailsResponse: Found " + skuDetailsCount + " SkuDetails");
                } else {
                    Log.e(TAG, "onSkuDetailsResponse: "
                            + "Expected " + expectedSkuDetailsCount + ", "
                            + "Found " + skuDetailsCount + " SkuDetails. "
                            + "Check to see if the SKUs you requested are correctly published "
                            + "in the Google Play Console.");
                }
            }
        } else if (response.isNonRecoverable()) {
            // Both non-OK branches report STATE_ERROR with an empty message; they differ only in
            // their log text.
            if (callback != null) {
                callback.onBillingStatus(BillingCallback.STATE_ERROR, "");
            }
            Log.d(TAG, "onProductDetailsResponse - Unexpected error:" + response.getCode() + "   " + debugMessage);
        } else {
            if (callback != null) {
                callback.onBillingStatus(BillingCallback.STATE_ERROR, "");
            }
            Log.d(TAG, "onProductDetailsResponse: " + response.getCode() + "   " + debugMessage);
        }

    }

    /**
     * Receives the result from {@link #queryPurchases()}.
     */
    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult,
                  @NonNull List<Purchase> purchaseList) {
        // The list is forwarded without checking the result's response code.
        processPurchases(purchaseList);
    }

    /**
     * Query Google Play Billing for existing subscription purchases.
     */
    public void queryPurchases() {
        if (!billingClient.isReady()) {
            Log.e(TAG, "queryPurchases: BillingClient is not ready");
            if (callback != null) {
                callback.onBillingStatus(BillingCallback.STATE_READY, "");
            }
        }
        // Asks only for subscription purchases; the answer comes back asynchronously in
        // onQueryPurchasesResponse.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), this);
    }

    /**
     * Called by the Billing Library when new purchases are detected.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult,
                  List<Purchase> purchases) {
        if (billingResult == null) {
            Log.wtf(TAG, "onPurchasesUpdated: null BillingResult");
            if (callback != null) {
                callback.onBillingStatus(BillingCallback.STATE_PURCHASE_ERROR, "null BillingResult");
            }
            return;
        }
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, String.format("onPurchasesUpdated: %s %s", responseCode, debugMessage));
        // Maps response codes to callback states: OK processes the purchases, USER_CANCELED gives
        // STATE_CANCELED, and ITEM_ALREADY_OWNED, DEVELOPER_ERROR and any other code give
        // STATE_PURCHASE_ERROR with a short message naming the case.
        switch (responseCode) {
            case BillingResponseCode.OK:
                // A null list on OK is passed on as null; processPurchases posts it and skips
                // acknowledgement.
                if (purchases == null) {
                    Log.d(TAG, "onPurchasesUpdated: null purchase list");
                    processPurchases(null);
                } else {
                    processPurchases(purchases);
                }
                break;
            case BillingResponseCode.USER_CANCELED:
                if (callback != null) {
                    callback.onBillingStatus(BillingCallback.STATE_CANCELED, "USER_CANCELED");
                }
                Log.i(TAG, "onPurchasesUpdated: User canceled the purchase");
                break;
            case BillingResponseCode.ITEM_ALREADY_OWNED:
                if (callback != null) {
                    callback.onBillingStatus(BillingCallback.STATE_PURCHASE_ERROR, "ITEM_ALREADY_OWNED");
                }
                Log.i(TAG, "onPurchasesUpdated: The user already owns this item");
                break;
            case BillingResponseCode.DEVELOPER_ERROR:
                if (callback != null) {
                    callback.onBillingStatus(BillingCallback.STATE_PURCHASE_ERROR, "DEVELOPER_ERROR");
                }
                Log.e(TAG, "onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The SKU product ID must match and the APK you " +
                        "are using must be signed with release keys."
                );
                break;
            default:
                if (callback != null) {
                    callback.onBillingStatus(BillingCallback.STATE_PURCHASE_ERROR, "ELSE ERROR CODE");
                }

        }
    }

    /**
     * Posts the purchases and acknowledges those not yet acknowledged.
     */
    private void processPurchases(List<Purchase> purchasesList) {
        if (null != purchasesList) {
            Log.d(TAG, "processPurchases: " + purchasesList.size() + " purchase(s)");
        } else {
            Log.d(TAG, "processPurchases: with no purchases");
        }
        if (hasPurchasesChanged(purchasesList)) {
            Log.d(TAG, "processPurchases: Purchase list has not changed");
            return;
        }

        // postValue may be called from any thread; if several posts come before the main thread
        // runs, observers see only the latest list.
        purchasesLiveData.postValue(purchasesList);
        // A null list is still posted above but skips acknowledgement, since there is nothing to
        // iterate.
        if (null != purchasesList) {
            logAcknowledgementStatus(purchasesList);
        }
    }

    /**
     * Log the number of purchases that are acknowledged and not acknowledged,
     * acknowledging each one that is not.
     */
    private void logAcknowledgementStatus(List<Purchase> purchasesList) {
        int ack_yes = 0;
        int ack_no = 0;
        for (Purchase purchase : purchasesList) {
            if (purchase.isAcknowledged()) {
                ack_yes++;
            } else {
                ack_no++;
                // Each unacknowledged purchase is acknowledged separately; the outcome is only
                // logged, so a failed acknowledgement is not retried here.
                acknowledgePurchase(purchase.getPurchaseToken());
            }
        }
        Log.d(TAG, "logAcknowledgementStatus: acknowledged=" + ack_yes +
                " unacknowledged=" + ack_no);
    }

    /**
     * Acknowledge a purchase.
     */
    public void acknowledgePurchase(String purchaseToken) {
        Log.d(TAG, "acknowledgePurchase");
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
        billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                Log.d(TAG, "acknowledgePurchase: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
            }
        });
    }

    /**
     * Launching the billing flow.
     * <p>
     * Launching the UI to make a purchase requires a reference to the Activity.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!billingClient.isReady()) {
            Log.e(TAG, "launchBillingFlow: BillingClient is not ready");
        }
        // This returns once the purchase screen is launched or fails to open; the purchase outcome
        // itself arrives later in onPurchasesUpdated.
        BillingResult billingResult = billingClient.launchBillingFlow(activity, params);
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "launchBillingFlow: BillingResponse " + responseCode + " " + debugMessage);
        // The raw response code is returned so the caller can check whether the flow started.
        return responseCode;
    }

    /**
     * Queries the subscription product details once the connection is set up.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        Log.d(TAG, "onBillingSetupFinished: " + responseCode + " " + billingResult.getDebugMessage());
        // Only product details are queried on success; purchases are loaded only when a caller
        // calls queryPurchases.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // The BillingClient is ready. You can query purchases and SKU details here.
            querySubscriptionProductDetails();
        } else {
            if (callback != null) {
                callback.onBillingStatus(BillingCallback.STATE_READY, "");
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // No reconnection is attempted here; the callback's owner learns of the loss through
        // STATE_DISCONNECTED.
        Log.d(TAG, "onBillingServiceDisconnected");
        if (callback != null) {
            callback.onBillingStatus(BillingCallback.STATE_DISCONNECTED, "");
        }
    }

    /**
     * Builds one SUBS entry per configured id into a single query, e.g. ids ["m", "y"] give two
     * entries; the answer arrives in onProductDetailsResponse.
     */
    private void querySubscriptionProductDetails() {
        Log.d(TAG, "querySubscriptionProductDetails");
        QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        QueryProductDetailsParams.Product product;
        for (String id : productIds) {
            product = QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(BillingClient.ProductType.SUBS).build();
            products.add(product);
        }
        paramsBuilder.setProductList(products);
        billingClient.queryProductDetailsAsync(paramsBuilder.build(), this);
    }

    /**
     * Never skips processing: always returns false.
     */
    private boolean hasPurchasesChanged(List<Purchase> newPurchases) {
        return false;
    }

}
