/*
 * A process-wide singleton that wraps the Play Billing client. It connects on demand, queries
 * subscription product details into LiveData, queries owned subscriptions, and launches purchase
 * flows that can retry as a DIRECT replacement. The pending purchase callback, execution and
 * fallback are set together by launchFlow and consumed once by onPurchasesUpdated. Only the most
 * recent subscription query may deliver its result. Failures reach registered error listeners as
 * small internal codes.
 */
package com.teltatro.premium;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class BillingRepository implements PurchasesUpdatedListener, BillingClientStateListener, ProductDetailsResponseListener {
    private static final String TAG = "BillingRepository";

    public interface PurchasesCallback {
        void onPurchases(@NonNull List<Purchase> purchases);
    }

    private final BillingClient billingClient;
    public final MutableLiveData<Map<String, ProductDetails>> productDetails = new MutableLiveData<>();
    /**
     * Set while a startConnection call is outstanding, so concurrent connectIfNeeded calls issue
     * only one. It is cleared when setup finishes, on disconnect, or when starting throws.
     */
    private final AtomicBoolean connecting = new AtomicBoolean(false);
    /**
     * Duplicate-free product ids kept in insertion order; queryProductDetails sends all of them in
     * this order.
     */
    private final LinkedHashSet<String> skuIds = new LinkedHashSet<>();

    /**
     * Accumulates details across responses: entries are added or replaced but never removed here,
     * so a later response naming fewer products keeps the earlier ones.
     */
    private final Map<String, ProductDetails> productDetailsById = new ConcurrentHashMap<>();
    /**
     * Backed by a ConcurrentHashMap, so listeners can be added or removed while notifyListeners
     * iterates, without ConcurrentModificationException.
     */
    private final Set<BillingCallbacks.ErrorListener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private PurchasesCallback purchaseCallback;
    /**
     * Holds only the most recent querySubscriptions caller; handleSubsResult delivers only when
     * its callback is still this one.
     */
    private PurchasesCallback queryCallback;
    /**
     * Holds the failed result of a fallback relaunch, compared by identity so that the same object
     * arriving again in onPurchasesUpdated is dropped once.
     */
    private BillingResult pendingResult;
    private PurchaseExecution execution;
    /**
     * Armed by launchFlow only when fallback params are given, and taken and cleared by the next
     * onPurchasesUpdated.
     */
    private DirectFallback directFallback;
    private static final int MAX_SUMMARY_LENGTH = 100;

    private interface DirectFallback {
        BillingResult launch(BillingResult result);
    }

    /**
     * Registering this object as the listener routes every purchase update to onPurchasesUpdated.
     * Pending one-time purchases and automatic service reconnection are enabled.
     */
    private BillingRepository(final Application ctx) {
        final PendingPurchasesParams pendingParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();
        billingClient = BillingClient.newBuilder(ctx)
            .setListener(this)
            .enableAutoServiceReconnection()
            .enablePendingPurchases(pendingParams)
            .build();
    }

    /**
     * Volatile, so the double-checked read in getInstance sees a fully constructed object.
     */
    private static volatile BillingRepository instance;

    /**
     * A null execution makes this a no-op. Upgrade codes are recorded except for internal code 5,
     * which toInternalCode gives to USER_CANCELED.
     */
    private void finishExecution(final PurchaseExecution exec, final BillingResult result, final int code, final String msg) {
        if (exec == null) {
            return;
        }
        if (result != null && code != 5) {
            exec.recordUpgradeCodes(result);
        }
        exec.complete(code, msg);
    }

    private String describeResult(final BillingResult result) {
        // Produces "<name>:sub=<subcode>", cut to at most MAX_SUMMARY_LENGTH characters.
        final String desc = responseCodeName(result.getResponseCode()) + ":sub=" + result.getOnPurchasesUpdatedSubResponseCode();
        return desc.length() > MAX_SUMMARY_LENGTH ? desc.substring(0, MAX_SUMMARY_LENGTH) : desc;
    }


    private void notifyListeners(int code, String message) {
        for (BillingCallbacks.ErrorListener listener : listeners) {
            listener.onError(code, message);
        }
    }

    private String responseCodeName(final int responseCode) {
        switch (responseCode) {
            case BillingClient.BillingResponseCode.USER_CANCELED:
                return "USER_CANCELED";

            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                return "SERVICE_UNAVAILABLE";

            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                return "BILLING_UNAVAILABLE";

            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                return "ITEM_UNAVAILABLE";

            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                return "DEVELOPER_ERROR";

            case BillingClient.BillingResponseCode.ERROR:
                return "ERROR";

            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                return "ITEM_ALREADY_OWNED";

            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                return "ITEM_NOT_OWNED";

            case -3:
                return "SERVICE_TIMEOUT";

            case -2:
                return "FEATURE_NOT_SUPPORTED";

            case -1:
                return "SERVICE_DISCONNECTED";

            case BillingClient.BillingResponseCode.OK:
                return "OK";

            case 12:
                return "NETWORK_ERROR";

            default:
                // Unknown codes keep their number, so 99 becomes "RESPONSE_CODE_99".
                return "RESPONSE_CODE_" + responseCode;
        }
    }

    public static BillingRepository getInstance(final Application ctx) {
        // Only the Application passed on the first call is used; arguments to later calls are
        // ignored.
        if (instance == null) {
            synchronized (BillingRepository.class) {
                if (instance == null) {
                    instance = new BillingRepository(ctx);
                }
            }
        }
        return instance;
    }

    // Failures after which a plain DIRECT purchase is retried.
    private static boolean shouldFallback(final BillingResult result) {
        // A missing result never triggers a fallback.
        if (result == null) return false;
        final int code = result.getResponseCode();
        return code == BillingClient.BillingResponseCode.DEVELOPER_ERROR
            || code == BillingClient.BillingResponseCode.ERROR
            || code == BillingClient.BillingResponseCode.ITEM_NOT_OWNED;
    }

    /**
     * Marks the first attempt as rejected and runs the optional hook before relaunching. The
     * relaunch uses the DIRECT mode with the fallback params and reports to the same execution.
     */
    private BillingResult fallbackLaunch(final PurchaseExecution execution, final Runnable onDirectFallback,
                                final Activity activity, final BillingFlowParams fallbackParams, final BillingResult result) {
        execution.markGoogleRejected(result);
        if (onDirectFallback != null) {
            onDirectFallback.run();
        }
        return launchBillingFlow(activity, fallbackParams, ReplacementMode.DIRECT, execution);
    }

    private void handleSubsResult(final PurchasesCallback callback, final Runnable onFailure,
                                final BillingResult billingResult, final List<Purchase> purchases) {
        // The current-query check and the clearing happen under the lock, so two responses cannot
        // both deliver to the same callback.
        final boolean isCurrentQuery;
        synchronized (BillingRepository.this) {
            isCurrentQuery = queryCallback == callback;
            if (isCurrentQuery) {
                queryCallback = null;
            }
        }

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Unacknowledged purchases from a superseded query are still acknowledged; only the
            // delivery is skipped.
            acknowledgeAndDeliver(purchases, isCurrentQuery ? callback : null);
        } else if (isCurrentQuery) {
            onFailure.run();
        }
    }

    /**
     * Records the mode actually being attempted before launching. If the launch throws, all
     * pending purchase state is cleared and the execution is completed with code 4 before the
     * exception is rethrown.
     */
    private BillingResult launchBillingFlow(final Activity activity, final BillingFlowParams params, final ReplacementMode expectedMode, final PurchaseExecution execution) {
        if (execution != null) {
            execution.updateActualAction(expectedMode);
        }
        try {
            return billingClient.launchBillingFlow(activity, params);
        } catch (RuntimeException e) {
            clearPendingState();
            if (execution != null) {
                execution.complete(4, "launch_exception");
            }
            throw e;
        }
    }

    /**
     * Acknowledgements run without waiting for their results. A null list reaches the callback as
     * an empty list.
     */
    private void acknowledgeAndDeliver(final List<Purchase> purchases, final PurchasesCallback callback) {
        if (purchases != null) {
            for (final Purchase purchase : purchases) {
                if (!purchase.isAcknowledged()) {
                    acknowledgePurchase(purchase.getPurchaseToken());
                }
            }
        }
        if (callback != null) {
            callback.onPurchases(purchases != null ? purchases : Collections.emptyList());
        }
    }

    /**
     * USER_CANCELED maps to 5 and ITEM_ALREADY_OWNED maps to 6; every other code, and a null
     * result, maps to 4.
     */
    private int toInternalCode(final BillingResult result) {
        if (result == null) return 4;
        return switch (result.getResponseCode()) {
            case BillingClient.BillingResponseCode.USER_CANCELED -> 5;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> 6;
            default -> 4;
        };
    }

    /**
     * Setting the callback first supersedes any older in-flight query. When the client is not
     * ready, onFailure runs at once and no connection is attempted.
     */
    public synchronized void querySubscriptions(final PurchasesCallback callback, final Runnable onFailure) {
        queryCallback = callback;
        if (!billingClient.isReady()) {
            queryCallback = null;
            onFailure.run();
        } else {
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                (result, purchases) -> handleSubsResult(callback, onFailure, result, purchases)
            );
        }
    }

    /**
     * With no ids this does nothing. If the client is not ready, it starts a connection and
     * returns; onBillingSetupFinished then calls back into this method. The response arrives in
     * onProductDetailsResponse.
     */
    public synchronized void queryProductDetails() {
        if (skuIds.isEmpty()) {
            return;
        }

        if (!billingClient.isReady()) {
            connectIfNeeded();
            return;
        }

        final List<QueryProductDetailsParams.Product> productListForQuery = new ArrayList<>();
        for (final String skuId : skuIds) {
            productListForQuery.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(skuId)
                    .setProductType("subs")
                    .build()
            );
        }
        final QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productListForQuery)
            .build();

        billingClient.queryProductDetailsAsync(queryParams, this);
    }

    public void removeListener(final BillingCallbacks.ErrorListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void acknowledgePurchase(final String purchaseToken) {
        // When the client is not ready the acknowledgement is dropped silently, and its result is
        // only logged.
        if (!billingClient.isReady()) {
            return;
        }

        final AcknowledgePurchaseParams params =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        billingClient.acknowledgePurchase(
            params,
            (result) -> {
                Log.d(TAG, "acknowledgePurchase: " + result.getResponseCode() + " " + result.getDebugMessage());
            }
        );
    }

    public void addListener(final BillingCallbacks.ErrorListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Leaves pendingResult and queryCallback untouched.
     */
    public synchronized void clearPendingState() {
        execution = null;
        purchaseCallback = null;
        directFallback = null;
    }

    public synchronized void clearQueryCallback(final PurchasesCallback callback) {
        queryCallback = null;
    }

    public void connectIfNeeded() {
        if (billingClient.isReady()) {
            return;
        }

        // The atomic compare-and-set lets only one caller through until the flag is reset.
        if (!connecting.compareAndSet(false, true)) {
            Log.d(TAG, "connectIfNeeded: already connecting, skip duplicate startConnection");
            return;
        }

        try {
            billingClient.startConnection(this);
        } catch (IllegalStateException e) {
            connecting.set(false);
            Log.e(TAG, "connectIfNeeded: startConnection failed", e);
            // A startConnection call that throws is reported as internal code 1 with the exception
            // message, and the flag is reset so a later attempt can run.
            notifyListeners(1, e.getMessage());
        }
    }

    /**
     * Replaces the whole id set; a null list leaves it empty. The product query runs immediately
     * only if the client is already ready.
     */
    public synchronized void setQuerySkuIds(List<String> skuIdsToQuery) {
        skuIds.clear();
        if (skuIdsToQuery != null) {
            skuIds.addAll(skuIdsToQuery);
        }

        connectIfNeeded();

        if (billingClient.isReady()) {
            queryProductDetails();
        }
    }

    /**
     * A plain DIRECT purchase with no fallback and no execution tracking.
     */
    public synchronized int launchPurchaseFlow(final Activity activity, final BillingFlowParams params,
                                               final PurchasesCallback callback) {
        return launchFlow(activity, params, callback, ReplacementMode.DIRECT, null, null, null);
    }

    synchronized int launchFlow(final Activity activity, final BillingFlowParams params,
                                final PurchasesCallback callback, final ReplacementMode expectedAction,
                                final BillingFlowParams fallbackParams, final Runnable onDirectFallback,
                                final PurchaseExecution execution) {
        // Clearing the fallback before storing the new callback and execution keeps a fallback
        // from a previous launch from firing for this one.
        directFallback = null;
        purchaseCallback = callback;
        this.execution = execution;

        if (!billingClient.isReady()) {
            purchaseCallback = null;
            this.execution = null;
            if (execution != null) {
                execution.complete(1, "");
            }
            notifyListeners(1, "");
            return -1;
        } else {
            directFallback = fallbackParams == null ? null
                : result -> fallbackLaunch(execution, onDirectFallback, activity, fallbackParams, result);

            final BillingResult result = launchBillingFlow(activity, params, expectedAction, execution);
            // Example: a launch that returns ERROR with fallback params leaves the execution open
            // and the fallback armed, to be resolved in onPurchasesUpdated. USER_CANCELED with
            // fallback params finishes the execution with code 5. Without fallback params, every
            // failure drops the callback and finishes the execution.
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                if (fallbackParams == null) {
                    purchaseCallback = null;
                }
                if (fallbackParams == null || !shouldFallback(result)) {
                    finishExecution(execution, result, toInternalCode(result), describeResult(result));
                }
            }
            return result.getResponseCode();
        }
    }

    public void queryDefaultSkus() {
        // Appends four fixed product ids to whatever ids are already queued.
        List<String> skuIds = new ArrayList<>();
        skuIds.add("com.teltatro.premium");
        skuIds.add("com.teltatro.premium.30off");
        skuIds.add("com.teltatro.plus");
        skuIds.add("com.teltatro.plus.30off");
        addSkuIds(skuIds);
    }

    public synchronized void addSkuIds(List<String> skuIdsToAdd) {
        // A null or empty list returns before any connection attempt.
        if (skuIdsToAdd == null || skuIdsToAdd.isEmpty()) {
            return;
        }

        skuIds.addAll(skuIdsToAdd);
        connectIfNeeded();

        if (billingClient.isReady()) {
            queryProductDetails();
        }
    }

    @Override
    public void onBillingSetupFinished(final BillingResult billingResult) {
        // The flag is cleared first, so a failed setup can be retried by the next connectIfNeeded.
        connecting.set(false);
        int responseCode = billingResult.getResponseCode();
        Log.d(TAG, "onBillingSetupFinished: " + responseCode + " " + billingResult.getDebugMessage());
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // The billing client is ready; query product details.
            queryProductDetails();
        } else {
            notifyListeners(1, "");
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Reported as internal code 2. Reconnection is left to the client's automatic reconnection
        // or to a later connectIfNeeded.
        connecting.set(false);
        Log.d(TAG, "onBillingServiceDisconnected");
        notifyListeners(2, "");
    }

    @Override
    public synchronized void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull QueryProductDetailsResult productDetailsResult) {
        BillingCode code = new BillingCode(billingResult.getResponseCode());
        if (code.isOk()) {
            List<ProductDetails> list = productDetailsResult.getProductDetailsList();
            // An empty list posts an empty map only when nothing is cached, so earlier details are
            // not wiped. A non-empty list is merged in and a copy of the whole cache is posted.
            // postValue may be called from any thread.
            if (list.isEmpty()) {
                if (productDetailsById.isEmpty()) {
                    productDetails.postValue(Collections.emptyMap());
                }
            } else {
                for (ProductDetails details : list) {
                    productDetailsById.put(details.getProductId(), details);
                }
                productDetails.postValue(new ConcurrentHashMap<>(productDetailsById));
            }
        } else {
            // Failed queries are reported as internal code 3 with the client's debug message.
            notifyListeners(3, billingResult.getDebugMessage());
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Example: an ITEM_NOT_OWNED update with a fallback armed relaunches as DIRECT. If that
        // relaunch returns OK, this method returns and leaves the execution and callback for the
        // next update. If it fails, that failure becomes the result reported below.
        final PurchaseExecution finishingExecution;
        final PurchasesCallback finishingCallback;

        synchronized (this) {
            // A failed fallback launch has already been reported; ignore its echo.
            if (billingResult != null && billingResult == pendingResult) {
                pendingResult = null;
                return;
            }

            final DirectFallback fallback = directFallback;
            directFallback = null;
            if (fallback != null && shouldFallback(billingResult)) {
                Log.d(TAG, "onPurchasesUpdated responseCode=" + billingResult.getResponseCode()
                    + " debugMessage=" + billingResult.getDebugMessage());
                billingResult = fallback.launch(billingResult);
                Log.d(TAG, "fallback DIRECT launchBillingFlow responseCode=" + billingResult.getResponseCode()
                    + " debugMessage=" + billingResult.getDebugMessage());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    return;
                }
                // The failed relaunch result is kept so its echo is ignored, and purchases are
                // dropped because they belong to the rejected attempt.
                pendingResult = billingResult;
                purchases = null;
            }

            // The execution and callback are taken and cleared under the lock, so each is finished
            // at most once. Callbacks and listeners then run without holding the monitor.
            finishingExecution = execution;
            finishingCallback = purchaseCallback;
            execution = null;
            purchaseCallback = null;
        }

        // On success the execution completes first, and then purchases are acknowledged and
        // delivered.
        if (billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (finishingExecution != null) {
                finishingExecution.completeSuccess();
            }
            acknowledgeAndDeliver(purchases, finishingCallback);
        } else {
            // Listeners receive the same internal code and message as the execution, for example 5
            // with a "USER_CANCELED:sub=…" summary.
            final int code = toInternalCode(billingResult);
            final String message = billingResult == null ? "null BillingResult" : describeResult(billingResult);
            finishExecution(finishingExecution, billingResult, code, message);
            notifyListeners(code, message);
        }
    }
}
