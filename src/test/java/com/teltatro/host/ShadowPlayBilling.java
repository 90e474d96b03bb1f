/*
 * Serves the billing client's calls inside the test so that no call reaches Play. startConnection
 * marks the client ready. queryProductDetailsAsync answers with the products added through
 * offer(). launchBillingFlow uses up the product set by pay() and tells the listener kept by
 * ShadowBuilder whether the flow was cancelled or ended in a new purchase. Every answer is posted
 * to the main looper, so the test must idle that looper before the app sees it. The static fields
 * are shared by all clients and cleared by reset().
 */
package com.teltatro.host;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Play Billing (served) for a test that buys, since under Robolectric the client never reaches
 * Play: it connects, offers only the products the test lists, and a purchase flow ends unpaid
 * (cancelled) unless the test has paid for it with pay(). Registered only by the test that uses it,
 * with @Config(shadows = {ShadowPlayBilling.class, ShadowPlayBilling.ShadowBuilder.class},
 * instrumentedPackages = "com.android.billingclient.api.BillingClient").
 */
@Implements(className = "com.android.billingclient.api.BillingClientImpl", isInAndroidSdk = false)
public class ShadowPlayBilling {
    /**
     * Products in the order offer() added them; every client's query returns all of them.
     */
    private static final List<ProductDetails> offered = new ArrayList<>();
    /**
     * Taken from the builder; launchBillingFlow's posted answer calls it, so a client must be
     * built with setListener before any flow runs.
     */
    private static PurchasesUpdatedListener listener;
    /**
     * Product for the next flow only; launchBillingFlow clears it.
     */
    private static String paid;
    /**
     * Counts paid flows so each purchase gets its own order id and token, e.g. the second paid
     * flow ends in "-2".
     */
    private static int purchases;
    private boolean ready;

    /** Play offers the product, with its description (what the app shows as the pack's coins). */
    public static void offer(String productId, String description) throws ReflectiveOperationException {
        // ProductDetails is built from its JSON through this non-public constructor.
        Constructor<ProductDetails> make = ProductDetails.class.getDeclaredConstructor(String.class);
        make.setAccessible(true);
        // The description fills title, name and description alike, so the app reads the same text
        // from any of them.
        offered.add(make.newInstance("{\"productId\":\"" + productId + "\",\"type\":\"inapp\",\"title\":\"" + description
                + "\",\"name\":\"" + description + "\",\"description\":\"" + description
                + "\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":990000,\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"$0.99\"}}"));
    }

    /** The test's own payment: the next purchase flow ends with this product bought. */
    public static void pay(String productId) {
        paid = productId;
    }

    /**
     * Robolectric calls this between tests, so offers, a pending payment and the count do not leak
     * into the next test.
     */
    @Resetter
    public static void reset() {
        offered.clear();
        listener = null;
        paid = null;
        purchases = 0;
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /**
     * Posting delays the callback until the main looper runs, as a real client answers later
     * rather than inside the call.
     */
    private static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    @Implementation
    protected boolean isReady() {
        return ready;
    }

    @Implementation
    protected void startConnection(BillingClientStateListener state) {
        // Set before the posted answer, so isReady is already true while setup is still pending.
        ready = true;
        later(() -> state.onBillingSetupFinished(result(BillingClient.BillingResponseCode.OK)));
    }

    @Implementation
    protected void endConnection() {
        ready = false;
    }

    @Implementation
    protected BillingResult isFeatureSupported(String feature) {
        return result(BillingClient.BillingResponseCode.OK);
    }

    @Implementation
    protected void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener answer) {
        // Copied now, so a product offered after the query does not join this answer; the params
        // are ignored and every offered product is returned.
        List<ProductDetails> found = new ArrayList<>(offered);
        later(() -> answer.onProductDetailsResponse(result(BillingClient.BillingResponseCode.OK),
                QueryProductDetailsResult.create(found, Collections.emptyList())));
    }

    @Implementation
    protected BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) throws Exception {
        String product = paid;
        // Cleared before branching, so one pay() covers one flow; a second flow without pay() is
        // cancelled.
        paid = null;
        if (product == null) {
            // A cancelled flow reports no purchases, as a null list.
            later(() -> listener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null));
        } else {
            purchases++;
            // The token adds nanoTime, so tokens still differ after reset() sets the count back to
            // 0 in a later test.
            Purchase purchase = new Purchase("{\"orderId\":\"GPA.0000-" + purchases + "\",\"packageName\":\"" + activity.getPackageName()
                    + "\",\"productId\":\"" + product + "\",\"purchaseTime\":" + System.currentTimeMillis()
                    + ",\"purchaseState\":0,\"purchaseToken\":\"token-" + purchases + "-" + System.nanoTime()
                    + "\",\"quantity\":1,\"acknowledged\":false}", "");
            later(() -> listener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), Collections.singletonList(purchase)));
        }
        // The launch itself always succeeds; its outcome reaches the app only through the
        // listener.
        return result(BillingClient.BillingResponseCode.OK);
    }

    @Implementation
    protected void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener answer) {
        // Every acknowledgement succeeds, whatever purchase it names.
        later(() -> answer.onAcknowledgePurchaseResponse(result(BillingClient.BillingResponseCode.OK)));
    }

    /** Keeps the listener the app gives the client for the purchases that flows end with. */
    @Implements(value = BillingClient.Builder.class, isInAndroidSdk = false)
    public static class ShadowBuilder {
        @RealObject
        private BillingClient.Builder real;

        @Implementation
        protected BillingClient.Builder setListener(PurchasesUpdatedListener purchasesListener) {
            // Kept statically before the builder's own setListener runs, so the listener of the
            // last client built is the one flows answer.
            listener = purchasesListener;
            return reflector(BuilderReflector.class, real).setListener(purchasesListener);
        }
    }

    @ForType(BillingClient.Builder.class)
    interface BuilderReflector {
        @Direct
        BillingClient.Builder setListener(PurchasesUpdatedListener purchasesListener);
    }
}
