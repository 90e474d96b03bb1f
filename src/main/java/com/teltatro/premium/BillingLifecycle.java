/*
 * Wraps a Play Billing client for one-time in-app products and ties it to a lifecycle owner. On
 * create it builds and connects the client, and once setup succeeds it queries details for a fixed
 * list of product IDs and publishes them through LiveData. Purchase results come back through the
 * listener methods this class implements, whether from launchBillingFlow or from queryPurchases.
 * They are posted to the purchases LiveData, and each unacknowledged one is sent for
 * acknowledgement. The client reference and the connecting flag are guarded by one lock, so a
 * client closed by destroy or replaced later cannot deliver stale setup callbacks, and failures
 * reach errorListener as small integer codes.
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
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The instance registers itself as the purchases-updated listener on every client it builds, and
 * as the listener for both product-details and purchase queries.
 */
public class BillingLifecycle implements LifecycleObserver, PurchasesResponseListener, BillingClientStateListener, ProductDetailsResponseListener, PurchasesUpdatedListener {

    private static final String LOG_TAG = "BillingLifecycle";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    private static volatile BillingLifecycle instance;

    /**
     * Replaced with a fresh object on every ON_CREATE, so callers should read the field after
     * create rather than keep an older reference. Values come from postValue inside billing
     * callbacks and are delivered on the main thread.
     */
    public MutableLiveData<List<Purchase>> purchases = new MutableLiveData<>();

    /**
     * Keyed by product ID. It is set to an empty map when a successful query returns no details,
     * and left unchanged when the query fails.
     */
    public MutableLiveData<Map<String, ProductDetails>> productDetails = new MutableLiveData<>();

    private Application application;

    /**
     * Null before the first startConnection and after destroy. Each destroy drops it, and the next
     * startConnection builds a new client, because an ended client is not reused.
     */
    private BillingClient billingClient;

    /**
     * Guards billingClient and the connecting check, so creating, swapping and comparing the
     * client happen atomically.
     */
    private final Object lock = new Object();

    /**
     * True from the moment a connection attempt starts until setup finishes, the service
     * disconnects, startConnection throws, or destroy runs. It stops two attempts from running at
     * once.
     */
    private final AtomicBoolean connecting = new AtomicBoolean(false);

    /**
     * Filled only in the constructor. Every ID is queried as an "inapp" product.
     */
    private List<String> productIds = new ArrayList<>();

    /**
     * Set true only when a details query returns at least one product, and set false on every
     * failed or empty query.
     */
    public boolean productsAvailable = false;

    /**
     * Set by launchBillingFlow and cleared on disconnect and on every non-OK purchase result. An
     * OK result leaves it unchanged.
     */
    String pendingProductId = null;

    /**
     * Both listeners are optional, and every call site checks them for null first.
     */
    public BillingCallbacks.ErrorListener errorListener;
    public BillingCallbacks.ReadyListener readyListener;

    /**
     * Private, so the only way to get an instance is through getInstance. It keeps the
     * Application, which outlives any single activity.
     */
    private BillingLifecycle(Application application) {
        this.application = application;

        productIds.add("com.teltatro.iap.coin.1");
        productIds.add("com.teltatro.iap.coin.2");
        productIds.add("com.teltatro.iap.coin.3");

    }

    /**
     * Pending purchases are enabled for one-time products, so a purchase can first arrive in the
     * pending state and be updated later through onPurchasesUpdated.
     */
    private BillingClient createBillingClient() {
        return BillingClient.newBuilder(application)
                .setListener(this)
                .enableAutoServiceReconnection()
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
    }

    /**
     * onInit is called before any connection starts. A freshly built client is normally not ready
     * yet, so the details query usually runs later from onBillingSetupFinished rather than here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void create() {
        Log.d(LOG_TAG, "ON_CREATE");
        purchases = new MutableLiveData<>();
        productDetails = new MutableLiveData<>();
        if (readyListener != null) {
            Log.d(LOG_TAG, "ONINIT");
            readyListener.onInit();
        }
        startConnection();
        BillingClient client = getBillingClient();
        if (client != null && client.isReady()) {
            queryInAppProductDetails();
        }
    }

    /**
     * The field is cleared under the lock before endConnection, so isActiveClient returns false
     * for the old client and its late callbacks are dropped. Resetting connecting lets the next
     * create start a fresh attempt.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        Log.d(LOG_TAG, "ON_DESTROY");
        BillingClient client;
        synchronized (lock) {
            client = billingClient;
            billingClient = null;
            connecting.set(false);
        }
        if (client != null) {
            Log.d(LOG_TAG, "BillingClient can only be used once -- closing connection");
            client.endConnection();
        }
    }

    /**
     * Compares by identity, so a client that was built later never matches callbacks registered by
     * an earlier one.
     */
    private boolean isActiveClient(BillingClient client) {
        synchronized (lock) {
            return billingClient == client;
        }
    }

    /**
     * Returns early when the client is already ready or another attempt is in flight.
     * compareAndSet lets exactly one caller go on to call the library. The client is captured
     * under the lock so the wrapped listener can later check it against the current field.
     */
    private void startConnection() {
        BillingClient client;
        synchronized (lock) {
            if (billingClient == null) {
                billingClient = createBillingClient();
            }
            client = billingClient;
            if (client.isReady()) {
                return;
            }
            if (!connecting.compareAndSet(false, true)) {
                Log.d(LOG_TAG, "BillingClient: already connecting, skip duplicate startConnection");
                return;
            }
        }
        try {
            Log.d(LOG_TAG, "BillingClient: start connection");
            client.startConnection(new BillingClientStateListener() {
                // Callbacks from a client that was closed or replaced meanwhile are ignored.
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    if (isActiveClient(client)) {
                        BillingLifecycle.this.onBillingSetupFinished(billingResult);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    if (isActiveClient(client)) {
                        BillingLifecycle.this.onBillingServiceDisconnected();
                    }
                }
            });
        } catch (IllegalStateException e) {
            // Clearing the flag lets a later call retry. Without it, every future startConnection
            // would be skipped as a duplicate.
            connecting.set(false);
            Log.e(LOG_TAG, "BillingClient: startConnection failed", e);
            if (errorListener != null) {
                errorListener.onError(1, e.getMessage());
            }
        }
    }

    /**
     * When the client is missing or not ready, this only starts a connection and returns, and the
     * query is then issued from onBillingSetupFinished on success. With the three constructor IDs,
     * it builds three "inapp" Product entries and makes one async call answered in
     * onProductDetailsResponse.
     */
    private void queryInAppProductDetails() {
        Log.d(LOG_TAG, "queryInAppProductDetails");
        BillingClient client = getBillingClient();
        if (client == null || !client.isReady()) {
            startConnection();
            return;
        }
        QueryProductDetailsParams.Builder params =
                QueryProductDetailsParams.newBuilder();
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (String id : productIds) {
            productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType("inapp").build());
        }
        params.setProductList(productList);

        client.queryProductDetailsAsync(params.build(), this);
    }

    /**
     * The response code is not inspected: whatever list the library returns goes straight to
     * processPurchases.
     */
    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
        processPurchases(purchases);
    }

    /**
     * Reached only through the wrapper in startConnection, so it runs only for the active client.
     * connecting is cleared first so that a failed setup can be retried.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        connecting.set(false);
        int billingResponseCode = billingResult.getResponseCode();
        Log.d(LOG_TAG, "onBillingSetupFinished: " + billingResponseCode + " " + billingResult.getDebugMessage());
        BillingClient client = getBillingClient();
        // destroy may have run between the callback being scheduled and this point, so there is no
        // client to query.
        if (client == null) {
            return;
        }
        if (billingResponseCode == BillingClient.BillingResponseCode.OK) {
            // Setup counts as usable only if this feature check also returns OK. Otherwise onReady
            // is not called and no details are queried.
            BillingResult iabResult = client
                    .isFeatureSupported("fff");
            if (iabResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                productsAvailable = false;
                return;
            }
            if (readyListener != null) {
                readyListener.onReady();
            }
            queryInAppProductDetails();
        } else {
            // A failed setup reports error code 1 with an empty message and does not retry by
            // itself.
            productsAvailable = false;
            if (errorListener != null) {
                errorListener.onError(1, "");
            }
        }
    }

    /**
     * The flow waiting on pendingProductId is abandoned here, and code 2 is reported. A new
     * attempt needs another startConnection call.
     */
    @Override
    public void onBillingServiceDisconnected() {
        connecting.set(false);
        pendingProductId = null;
        Log.d(LOG_TAG, "onBillingServiceDisconnected");
        if (errorListener != null) {
            errorListener.onError(2, "");
        }
    }

    /**
     * Only an OK result sets productsAvailable true, and only when at least one detail comes back.
     * For example, if 3 are requested and 2 are returned, the map holds 2 entries, the flag is
     * true, and only an error log marks the gap. Both non-OK branches report code 3 and differ
     * only in their log text.
     */
    @Override
    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull QueryProductDetailsResult skuDetailsResult) {
        BillingCode tmp = new BillingCode(billingResult.getResponseCode());
        String debugMessage = billingResult.getDebugMessage();
        if (tmp.isOk()) {
            int expectedSkuDetailsCount = productIds.size();
            if (skuDetailsResult.getProductDetailsList().isEmpty()) {
                productsAvailable = false;
                productDetails.postValue(Collections.emptyMap());
                Log.e(LOG_TAG, "onProductDetailsResponse: Expected " + expectedSkuDetailsCount
                        + ", Found null SkuDetails. " +
                        "Check to see if the SKUs you requested are correctly published " +
                        "in the Google Play Console.");
            } else {
                productsAvailable = true;
                Map<String, ProductDetails> newSkuDetailsMap = new HashMap<>();
                for (ProductDetails skuDetails : skuDetailsResult.getProductDetailsList()) {
                    // If two details share an ID, the later one replaces the earlier one in the
                    // map.
                    newSkuDetailsMap.put(skuDetails.getProductId(), skuDetails);
                }
                productDetails.postValue(newSkuDetailsMap);
                int skuDetailsCount = newSkuDetailsMap.size();
                if (skuDetailsCount == expectedSkuDetailsCount) {
                    Log.i(LOG_TAG, "onSkuDetailsResponse: Found " + skuDetailsCount + " SkuDetails");
                } else {
                    Log.e(LOG_TAG, "onSkuDetailsResponse: Expected " + expectedSkuDetailsCount + ", Found " +
                            skuDetailsCount + " SkuDetails. " +
                            "Check to see if the SKUs you requested are correctly published " +
                            "in the Google Play Console.");
                }
            }
        } else if (tmp.isNonRecoverable()) {
            productsAvailable = false;
            if (errorListener != null) {
                errorListener.onError(3, "");
            }
            Log.d(LOG_TAG, "onProductDetailsResponse - Unexpected error:" + tmp.getCode() + "   " + debugMessage);
        } else {
            productsAvailable = false;
            if (errorListener != null) {
                errorListener.onError(3, "");
            }
            Log.d(LOG_TAG, "onProductDetailsResponse: " + tmp.getCode() + "   " + debugMessage);
        }
    }

    /**
     * Receives the outcome of flows started by launchBillingFlow as well as later updates, such as
     * pending purchases completing. Error codes are 5 for a cancel, 6 for an already owned item,
     * and 4 for a developer error, any other code or a null result.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        String debugMessage;
        if (billingResult == null) {
            pendingProductId = null;
            Log.wtf(LOG_TAG, "onPurchasesUpdated: null BillingResult");
            if (errorListener != null) {
                errorListener.onError(4, "null BillingResult");
            }
        } else {
            int response = billingResult.getResponseCode();
            debugMessage = billingResult.getDebugMessage();
            Log.d(LOG_TAG, String.format("onPurchasesUpdated: %s %s", response, debugMessage));
            switch (response) {
                case BillingClient.BillingResponseCode.OK:
                    if (purchases == null) {
                        Log.d(LOG_TAG, "onPurchasesUpdated: null purchase list");
                        processPurchases(null);
                    } else {
                        processPurchases(purchases);
                    }
                    break;
                case BillingClient.BillingResponseCode.USER_CANCELED:
                    pendingProductId = null;
                    if (errorListener != null) {
                        errorListener.onError(5, "USER_CANCELED");
                    }
                    Log.i(LOG_TAG, "onPurchasesUpdated: User canceled the purchase");
                    break;
                case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                    pendingProductId = null;
                    if (errorListener != null) {
                        errorListener.onError(4, "DEVELOPER_ERROR");
                    }
                    Log.e(LOG_TAG, "onPurchasesUpdated: Developer error means that Google Play " +
                            "does not recognize the configuration. If you are just getting started, " +
                            "make sure you have configured the application correctly in the " +
                            "Google Play Console. The SKU product ID must match and the APK you " +
                            "are using must be signed with release keys.");
                    break;
                case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                    pendingProductId = null;
                    if (errorListener != null) {
                        errorListener.onError(6, "ITEM_ALREADY_OWNED");
                    }
                    Log.i(LOG_TAG, "onPurchasesUpdated: The user already owns this item");
                    break;
                default:
                    pendingProductId = null;
                    if (errorListener != null) {
                        errorListener.onError(4, "ELSE ERROR CODE");
                    }
                    break;
            }
        }
    }

    /**
     * Posts the list as received, including null, and then acknowledges each unacknowledged
     * purchase in it.
     */
    private void processPurchases(List<Purchase> purchasesList) {
        if (null != purchasesList) {
            Log.d(LOG_TAG, "processPurchases: " + purchasesList.size() + " purchase(s)");
        } else {
            Log.d(LOG_TAG, "processPurchases: with no purchases");
        }
        if (hasPurchasesChanged(purchasesList)) {
            Log.d(LOG_TAG, "processPurchases: Purchase list has not changed");
            return;
        }

        // A null list is posted as is, so observers must handle a null value.
        purchases.postValue(purchasesList);
        if (null != purchasesList) {
            logAcknowledgementStatus(purchasesList);
        }
    }

    private boolean hasPurchasesChanged(List<Purchase> newPurchases) {
        return false;
    }

    /**
     * Logs how many purchases are acknowledged and not acknowledged,
     * and acknowledges each purchase that is not acknowledged yet.
     */
    private void logAcknowledgementStatus(List<Purchase> purchasesList) {
        int ack_yes = 0;
        int ack_no = 0;
        for (Purchase purchase : purchasesList) {
            if (purchase.isAcknowledged()) {
                ack_yes++;
            } else {
                ack_no++;
                // Each acknowledgement is asynchronous, so the counts are logged before any
                // response arrives.
                acknowledgePurchase(purchase.getPurchaseToken());
            }
        }
        Log.d(LOG_TAG, "logAcknowledgementStatus: acknowledged=" + ack_yes +
                " unacknowledged=" + ack_no);
    }

    /**
     * Reading under the lock gives a value consistent with the swaps made in destroy and
     * startConnection.
     */
    private BillingClient getBillingClient() {
        synchronized (lock) {
            return billingClient;
        }
    }

    /**
     * The application argument is used only by the first call that creates the instance. Later
     * calls return that same instance and ignore their argument.
     */
    public static BillingLifecycle getInstance(Application application) {
        if (instance == null) {
            synchronized (BillingLifecycle.class) {
                if (instance == null) {
                    instance = new BillingLifecycle(application);
                }
            }
        }
        return instance;
    }

    public void acknowledgePurchase(final String purchaseToken) {
        Log.d(LOG_TAG, "acknowledgePurchase " + purchaseToken);
        BillingClient client = getBillingClient();
        // When the client is not ready, the call is dropped without an error callback. The
        // purchase stays unacknowledged until a later processPurchases pass sees it again.
        if (client == null || !client.isReady())
            return;
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();
        client.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                int response = billingResult.getResponseCode();
                String debugMessage = billingResult.getDebugMessage();
                // The result is only logged, and a failed acknowledgement is not retried here.
                Log.d(LOG_TAG, purchaseToken + ": acknowledgePurchase: " + response + " " + debugMessage);
            }
        });
    }

    /**
     * Works like create but keeps the existing LiveData objects and does not call onInit.
     */
    public void reconnect() {
        startConnection();
        BillingClient client = getBillingClient();
        if (client != null && client.isReady())
            queryInAppProductDetails();
    }

    /**
     * Returns -1 when the client is not ready, after starting a connection and reporting code 1.
     * Otherwise it returns the library's launch response code. The actual purchase result arrives
     * later in onPurchasesUpdated.
     */
    public int launchBillingFlow(Activity activity, String productId, BillingFlowParams params) {
        BillingClient client = getBillingClient();
        if (client == null || !client.isReady()) {
            Log.e(LOG_TAG, "launchBillingFlow: BillingClient is not ready");
            startConnection();
            if (errorListener != null) {
                errorListener.onError(1, "");
            }
            return -1;
        }
        // Set before launching, so it stays set even if the launch response is not OK. It is
        // cleared only by the later purchase callback or by a disconnect.
        pendingProductId = productId;
        BillingResult billingResult = client.launchBillingFlow(activity, params);
        int response = billingResult.getResponseCode();
        Log.d(LOG_TAG, "launchBillingFlow: BillingResponse " + response + " " + billingResult.getDebugMessage());
        return response;
    }

    /**
     * A snapshot only: the client can disconnect or be destroyed right after this returns.
     */
    public boolean isBillingReady() {
        BillingClient client = getBillingClient();
        return client != null && client.isReady();
    }

    /**
     * Results go to onQueryPurchasesResponse. When the client is not ready, it starts a connection
     * and reports code 1 without retrying the query once connected.
     */
    public void queryPurchases() {
        BillingClient client = getBillingClient();
        if (client != null && client.isReady()) {
            client.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                    .setProductType("inapp")
                    .build(), this);
        } else {
            startConnection();
            if (errorListener != null) {
                errorListener.onError(1, "");
            }
        }
    }
}
