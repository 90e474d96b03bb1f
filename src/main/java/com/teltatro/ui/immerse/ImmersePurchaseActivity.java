/*
 * Runs the subscription purchase screen with two plan tabs, Premium Plus and Premium, each
 * offering a one-month, a middle (six- or three-month) and a yearly product whose prices come from
 * the billing inventory. Selecting a tab updates the header, the tab styling and the benefit list,
 * then runs PayHelper setup, an inventory query for that plan's product ids and bindPrices, which
 * fills the three PriceLayout rows. Tapping a price launches the billing flow; onActivityResult
 * forwards the result to PayHelper, whose callback posts the purchase to the server with
 * PurchaseTask and opens the success screen. The restore link queries owned purchases and submits
 * them through the same kind of request. The loading overlay, the lazily built error dialogs and
 * the looping finger hint animation are shared state that these flows switch on and off.
 */
package com.teltatro.ui.immerse;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.config.IntentExtras;
import com.teltatro.data.billing.InventoryResult;
import com.teltatro.data.billing.Purchase;
import com.teltatro.data.billing.PurchaseInfo;
import com.teltatro.data.billing.SkuDetails;
import com.teltatro.data.manager.MessageManager;
import com.teltatro.core.AppState;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.SignUpActivity;
import com.teltatro.ui.game.layouts.PriceLayout;
import com.teltatro.ui.immerse.helper.TimeFormatter;
import com.teltatro.ui.immerse.layouts.ImmerseDialog;
import com.teltatro.ui.immerse.layouts.ImmerseHeaderBar;
import com.teltatro.ui.member.PurchaseSucceededActivity;
import com.teltatro.utils.net.task.ApiTask;
import com.teltatro.utils.net.task.PurchaseTask;
import com.teltatro.utils.net.NetworkUtils;
import com.teltatro.utils.AccountUtils;
import com.teltatro.utils.CommonUtils;
import com.teltatro.utils.DisplayUtils;
import com.teltatro.utils.DiscountManager;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.pay.IabResult;
import com.teltatro.utils.pay.PayHelper;
import com.teltatro.data.api.ApiRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImmersePurchaseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code passed to launchPurchaseFlow for the billing activity it starts; that
     * activity's result comes back through onActivityResult.
     */
    private static final int REQUEST_CODE_PAY = 1001;

    /**
     * Plan selectors read by the plan switches in this class; goToPurchaseSucceeded sends its own,
     * different numbering to the next screen.
     */
    private static final int PLAN_PREMIUM_PLUS = 1;
    private static final int PLAN_PREMIUM = 2;

    private ImageView premiumIcon, premiumPlusIcon;
    private TextView premiumText, premiumPlusText;
    private View premiumIndicator, premiumPlusIndicator;
    private ImageView fingerView;
    private TextView introduceText;

    /**
     * Resolved from resources in loadTextColors, which initData calls before setupTabs, so
     * updateBenefitViews never applies the zero defaults.
     */
    private int textColorUnlocked, textColorLocked;

    /**
     * Each dialog is built on first use by its show method and reused afterwards, so its button
     * listener always dismisses the same cached instance.
     */
    private ImmerseDialog networkErrorDialog, unsupportedDialog, paymentErrorDialog,
            signUpDialog, restoreErrorDialog;
    /**
     * Overlay toggled by setLoading; shown while SKUs load or a payment or restore runs, and
     * hidden at the end of bindPrices or on the error paths.
     */
    private RelativeLayout loadingView;

    /**
     * Filled by loadProductIds: immerseProductIds is read with the key_immerse_product_en_* keys
     * for Premium Plus, gameProductIds with productIdTag1, productIdTag3 and productIdTag12 for
     * Premium.
     */
    private Map<String, String> immerseProductIds, gameProductIds;
    /**
     * SKU details from the latest successful inventory query, keyed by product id; each query
     * replaces the whole map, so bindPrices reads the map of the plan just queried.
     */
    private Map<String, SkuDetails> skuDetailsMap;

    private PayHelper payHelper;
    /**
     * formattedPrice is derived from the monthly SKU's price string in bindPrices and reused in
     * every price label of that pass; couponCode comes from the intent and is only sent when the
     * screen was opened from a coupon.
     */
    private String formattedPrice, couponCode;

    /**
     * Animator pieces built in setupListeners; startFingerAnimation chains some of them into
     * fingerLoopSet, and whether that field is null tells updatePlanLayout if the hint loop is
     * running.
     */
    private AnimatorSet fingerFrameSet, fingerResetSet, fingerCycleSet, fingerLoopSet,
            fingerScaleUpSet, fingerScaleDownSet;

    ObjectAnimator fingerFrame1Animator, fingerFrame2Animator, fingerPauseAnimator;
    private ImmerseHeaderBar headerBar;
    private ScrollView scrollView;

    /**
     * Clickable price rows for the year, the middle period and one month; onClick tells them apart
     * by view id.
     */
    private PriceLayout yearPriceLayout, monthsPriceLayout, monthPriceLayout;
    private TextView benefit1Text, benefit2Text, benefit3Text;
    private ImageView benefit1Icon, benefit2Icon, benefit3Icon;
    private TextView restoreText;
    private LinearLayout tabContainer;
    private View lineView;

    private RelativeLayout premiumPlusTab;
    private RelativeLayout premiumTab;

    /**
     * Plan whose prices are shown; onClick buys from this plan and goToPurchaseSucceeded reports
     * it. Starts as Premium Plus until setupTabs makes the first selection.
     */
    private int selectedPlan = PLAN_PREMIUM_PLUS;
    /**
     * Bottom margin of 4 dp converted to pixels once, when the activity is constructed;
     * updatePlanLayout applies it to the selected tab's icon and text.
     */
    private int marginPx = DisplayUtils.dpToPx(MainApplication.getContext(), 4.0f);
    /**
     * isUpgradeFromPremium comes from AccountUtils in initData and stays false if that check
     * throws; isFromGame and isFromCoupon come from intent extras.
     */
    private boolean isUpgradeFromPremium = false, isFromGame = false, isFromCoupon = false;

    /**
     * Set once a plan's inventory query succeeds and never reset; selectPlan only uses them to
     * decide whether to show the loading overlay.
     */
    private boolean premiumProductsLoaded = false;
    private boolean premiumPlusProductsLoaded = false;

    /**
     * Builds PurchaseInfo from the completed purchase and posts it with PurchaseTask; the listener
     * then either opens the success screen or shows the restore error, hiding the overlay in both
     * cases.
     */
    private void submitPurchase(Purchase purchase, final String coupon_pid) throws IOException {

        PurchaseInfo purchaseInfo = PurchaseInfo.getPurchaseInfo(purchase, this);

        // Coupon fields are attached only when all three hold: opened from a coupon, a non-empty
        // code from the intent, and DiscountManager accepting the purchased SKU; otherwise the
        // purchase is sent without them.
        if (isFromCoupon && !TextUtils.isEmpty(this.couponCode) && DiscountManager.isValidCouponPid(coupon_pid)) {
            purchaseInfo.coupon_code = this.couponCode;
            purchaseInfo.coupon_pid = coupon_pid;
        }

        PurchaseTask purchaseTask = new PurchaseTask(getApplicationContext());
        // onStart and onCancel do nothing, so the overlay stays up until onResult or
        // onNetworkError runs.
        purchaseTask.setTaskListener(new ApiTask.TaskListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(ApiTask.TaskResult result) {

                // Only the exact code "0" counts as success; a null result or any other code shows
                // the restore error dialog, whose button scrolls the page to its end.
                if (result != null && result.code.equals("0")) {
                    goToPurchaseSucceeded();
                } else {
                    showRestoreError();
                }

                setLoading(false);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onNetworkError() {
                // showNetworkError also hides the overlay; its OK button finishes the activity.
                showNetworkError();
            }
        });

        // The PurchaseInfo is serialized to JSON and wrapped by ApiRequest.createRequest;
        // submitRestore sends its request the same way.
        purchaseTask.execute(ApiRequest.createRequest(JsonUtils.toJson(purchaseInfo), 1, this));
    }


    /**
     * Starts the billing flow for one SKU; the listener runs once the billing activity's result
     * has gone through onActivityResult to PayHelper. Response 0 submits the purchase to the
     * server, -1005 only hides the overlay, and any other response shows the payment error.
     * IabAsyncInProgressException propagates to the purchase*Plan callers, which show the payment
     * error instead.
     */
    private void startPayment(final String sku) throws PayHelper.IabAsyncInProgressException {
        payHelper.launchPurchaseFlow(this, sku, REQUEST_CODE_PAY, new PayHelper.PurchaseFinishedListener() {
            @Override
            public void onPurchaseFinished(IabResult result, Purchase purchase) {
                if (result.getResponse() == 0) {

                    try {
                        // The SKU just bought doubles as the coupon product id; submitPurchase
                        // attaches it only if DiscountManager accepts it.
                        final String coupon_pid = sku;
                        submitPurchase(purchase, coupon_pid);
                    } catch (IOException e) {
                        e.printStackTrace();
                        showRestoreError();
                        setLoading(false);
                    }

                } else if (result.getResponse() == -1005) {
                    // purchase cancelled by the user
                    setLoading(false);
                } else {
                    // Any response other than 0 and -1005 lands here.
                    showPaymentError();
                    setLoading(false);
                }
            }
        });
    }

    /**
     * Sends every owned purchase from the inventory in one PurchaseInfo; on code "0" it refreshes
     * AppState and sets the static TimeFormatter.premiumPurchased flag, and the user stays on this
     * screen with no message. Other or null results show the restore error; the overlay is hidden
     * in both cases.
     */
    private void submitRestore(Map<String, Purchase> map) throws IOException {
        PurchaseInfo purchaseInfo = PurchaseInfo.getPurchaseInfo(map, this);

        PurchaseTask purchaseTask = new PurchaseTask(getApplicationContext());
        purchaseTask.setTaskListener(new ApiTask.TaskListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(ApiTask.TaskResult result) {

                if (null != result && result.code.equals("0")) {
                    AppState.refreshState();
                    TimeFormatter.premiumPurchased = true;
                } else {
                    showRestoreError();
                }

                setLoading(false);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onNetworkError() {
                showNetworkError();
            }
        });

        purchaseTask.execute(ApiRequest.createRequest(JsonUtils.toJson(purchaseInfo), 1, this));
    }

    /**
     * Single place that shows or hides the overlay; billing callbacks, task listeners and error
     * dialogs all go through it.
     */
    private void setLoading(boolean isLoading) {
        loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Compares the SKU's currency code with "VND"; true switches the price labels to amount-first
     * text with a space before formattedPrice.
     */
    private boolean isVndCurrency(SkuDetails skuDetails) {
        return "VND".equals(skuDetails.getPriceCurrencyCode());
    }

    /**
     * Entry point for both tabs: records the plan, shows the overlay if needed, restyles the tab
     * views and starts the SKU query. Returns at once if the activity is destroyed, because every
     * later step touches views or the billing helper.
     */
    private void selectPlan(int plan) {
        if (isActivityDestroyed()) {
            return;
        }

        selectedPlan = plan;

        // The two checks are independent: while either plan's products have never loaded, the
        // overlay is shown, even when switching to the plan that did load. Once both flags are
        // set, switching tabs reloads prices without the overlay.
        if (!premiumProductsLoaded) {
            setLoading(true);
        }
        if (!premiumPlusProductsLoaded) {
            setLoading(true);
        }

        setHeaderTitle(plan);
        updatePlanLayout(plan);
        updateBenefitViews(plan);
        // Runs on every tab selection, so prices are queried again even for a plan already loaded.
        queryInventory(plan);
    }

    /**
     * Labels the middle price row for the plan before setup, so the label matches the tab even if
     * setup fails, then runs PayHelper setup.
     */
    private void queryInventory(final int plan) {

        switch (plan) {
            case PLAN_PREMIUM_PLUS:
                monthsPriceLayout.setPaymentMethod(getString(R.string.six_month));
                break;
            case PLAN_PREMIUM:
                monthsPriceLayout.setPaymentMethod(getString(R.string.three_month));
                break;
        }

        // startSetup is called on every selection; the callback uses the plan captured at call
        // time, not selectedPlan. Response 0 continues to purchaseProducts, 3 shows the
        // unsupported dialog that closes the screen, and any other response shows the payment
        // error.
        payHelper.startSetup(new PayHelper.SetupFinishedListener() {
            @Override
            public void onSetupFinished(IabResult result) {
                if (result.getResponse() == 0) {

                    purchaseProducts(plan);

                } else if (result.getResponse() == 3) {
                    // billing unavailable on this device
                    showPaymentUnavailable();
                } else {
                    showPaymentError();
                }
            }
        });
    }

    /**
     * Counterpart of hidePremiumViews: initData calls it for users who are not premium yet,
     * showing the plan tabs and the divider line.
     */
    private void invokePermissionCallback() {
        tabContainer.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.VISIBLE);
    }

    /**
     * Values other than the two plans leave the title as setupHeader set it.
     */
    private void setHeaderTitle(int plan) {
        switch (plan) {
            case PLAN_PREMIUM_PLUS:
                headerBar.setTitle(R.string.label_go_premiumplus);
                break;
            case PLAN_PREMIUM:
                headerBar.setTitle(R.string.label_go_premium);
                break;
        }
    }

    /**
     * Called from initData for users who are already premium; with the tabs gone the page keeps
     * whichever plan setupTabs selects.
     */
    private void hidePremiumViews() {
        tabContainer.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
    }

    /**
     * Restyles the two tabs: the selected one gets its highlighted icon, its indicator and a
     * bottom margin of marginPx on icon and text, the other its default icon and a zero bottom
     * margin. Only the bottom margin changes; left, top and right are copied from the current
     * params.
     */
    private void updatePlanLayout(int plan) {
        ViewGroup.MarginLayoutParams premiumTextLayoutParams = (ViewGroup.MarginLayoutParams) premiumText.getLayoutParams();
        ViewGroup.MarginLayoutParams premiumPlusTextLayoutParams = (ViewGroup.MarginLayoutParams) premiumPlusText.getLayoutParams();

        ViewGroup.MarginLayoutParams premiumIconLayoutParams = (ViewGroup.MarginLayoutParams) premiumIcon.getLayoutParams();
        ViewGroup.MarginLayoutParams premiumPlusIconLayoutParams = (ViewGroup.MarginLayoutParams) premiumPlusIcon.getLayoutParams();

        switch (plan) {
            case PLAN_PREMIUM_PLUS:
                premiumIcon.setImageResource(R.drawable.icon_purchase_premium_default);
                premiumPlusIcon.setImageResource(R.drawable.icon_purchase_premiumplus);
                premiumIndicator.setVisibility(View.GONE);
                premiumPlusIndicator.setVisibility(View.VISIBLE);
                // The finger hint belongs to the Premium tab only, so leaving that tab hides the
                // view and stops the loop.
                fingerView.setVisibility(View.GONE);
                // Listeners are removed before cancel because cancelling an AnimatorSet also calls
                // onAnimationEnd, and the loop's end listener would otherwise start it again.
                // Nulling the field lets the Premium branch know to rebuild it.
                if (fingerLoopSet != null) {
                    fingerLoopSet.removeAllListeners();
                    fingerLoopSet.cancel();
                    fingerLoopSet = null;
                }
                premiumPlusTextLayoutParams.setMargins(premiumPlusTextLayoutParams.leftMargin, premiumPlusTextLayoutParams.topMargin,
                        premiumPlusTextLayoutParams.rightMargin, marginPx);
                premiumPlusIconLayoutParams.setMargins(premiumPlusIconLayoutParams.leftMargin, premiumPlusIconLayoutParams.topMargin,
                        premiumPlusIconLayoutParams.rightMargin, marginPx);
                premiumTextLayoutParams.setMargins(premiumTextLayoutParams.leftMargin, premiumTextLayoutParams.topMargin,
                        premiumTextLayoutParams.rightMargin, 0);
                premiumIconLayoutParams.setMargins(premiumIconLayoutParams.leftMargin, premiumIconLayoutParams.topMargin,
                        premiumIconLayoutParams.rightMargin, 0);

                break;
            case PLAN_PREMIUM:
                premiumIcon.setImageResource(R.drawable.icon_purchase_premium);
                premiumPlusIcon.setImageResource(R.drawable.icon_purchase_premium_default);
                premiumIndicator.setVisibility(View.VISIBLE);
                premiumPlusIndicator.setVisibility(View.GONE);
                fingerView.setVisibility(View.VISIBLE);
                // Builds and starts the loop only if none is running, so repeated taps on the
                // Premium tab do not stack loops.
                if (fingerLoopSet == null) {
                    startFingerAnimation();
                    fingerLoopSet.start();
                }
                premiumTextLayoutParams.setMargins(premiumTextLayoutParams.leftMargin, premiumTextLayoutParams.topMargin,
                        premiumTextLayoutParams.rightMargin, marginPx);
                premiumIconLayoutParams.setMargins(premiumIconLayoutParams.leftMargin, premiumIconLayoutParams.topMargin,
                        premiumIconLayoutParams.rightMargin, marginPx);
                premiumPlusTextLayoutParams.setMargins(premiumPlusTextLayoutParams.leftMargin, premiumPlusTextLayoutParams.topMargin,
                        premiumPlusTextLayoutParams.rightMargin, 0);
                premiumPlusIconLayoutParams.setMargins(premiumPlusIconLayoutParams.leftMargin, premiumPlusIconLayoutParams.topMargin,
                        premiumPlusIconLayoutParams.rightMargin, 0);
                break;
        }

        // The edited params objects are set back on the views so the new margins take effect in
        // layout.
        premiumText.setLayoutParams(premiumTextLayoutParams);
        premiumPlusText.setLayoutParams(premiumPlusTextLayoutParams);
        premiumIcon.setLayoutParams(premiumIconLayoutParams);
        premiumPlusIcon.setLayoutParams(premiumPlusIconLayoutParams);
    }

    /**
     * Must run before any updateBenefitViews call; initData calls it first.
     */
    private void loadTextColors() {
        textColorUnlocked = ContextCompat.getColor(this, R.color.immerse_text_color_unlocked);
        textColorLocked = ContextCompat.getColor(this, R.color.immerse_text_color_locked);
    }

    /**
     * Premium Plus shows all three benefits unlocked with checked icons; Premium unlocks only the
     * first and shows the other two in the locked color with unchecked icons.
     */
    private void updateBenefitViews(int plan) {
        switch (plan) {
            case PLAN_PREMIUM_PLUS:
                introduceText.setText(R.string.info_premiumplus_benefit_title);
                benefit1Text.setTextColor(textColorUnlocked);
                benefit2Text.setTextColor(textColorUnlocked);
                benefit3Text.setTextColor(textColorUnlocked);
                benefit1Icon.setImageResource(R.drawable.icon_immerse_premium_benefit_checked);
                benefit2Icon.setImageResource(R.drawable.icon_immerse_premium_benefit_checked);
                benefit3Icon.setImageResource(R.drawable.icon_immerse_premium_benefit_checked);
                break;
            case PLAN_PREMIUM:
                introduceText.setText(R.string.info_premium_benefit_title);
                benefit1Text.setTextColor(textColorUnlocked);
                benefit2Text.setTextColor(textColorLocked);
                benefit3Text.setTextColor(textColorLocked);
                benefit1Icon.setImageResource(R.drawable.icon_immerse_premium_benefit_checked);
                benefit2Icon.setImageResource(R.drawable.icon_immerse_premium_benefit_unchecked);
                benefit3Icon.setImageResource(R.drawable.icon_immerse_premium_benefit_unchecked);
                break;
        }
    }

    /**
     * Price rows get click listeners only when the network is available at start; otherwise the
     * network dialog is shown and OK closes the screen. The restore link is wired separately in
     * setupListeners.
     */
    private void setupClickListeners() {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            showNetworkError();
            return;
        }

        yearPriceLayout.setOnClickListener(this);
        monthsPriceLayout.setOnClickListener(this);
        monthPriceLayout.setOnClickListener(this);
    }

    /**
     * Collects the values of the plan's product-id map, ignoring the keys, and queries their SKU
     * details. An absent or empty map shows the payment error without querying. On success the
     * plan's loaded flag is set, skuDetailsMap is replaced and prices are bound; on failure the
     * unsupported dialog closes the screen.
     */
    private void purchaseProducts(final int plan) {
        List<String> productIds = new ArrayList<>();

        switch (plan) {
            case PLAN_PREMIUM_PLUS:
                if (null == immerseProductIds || immerseProductIds.size() == 0) {
                    showPaymentError();
                    return;
                }
                for (Map.Entry<String, String> entry : immerseProductIds.entrySet()) {
                    productIds.add(entry.getValue());
                }
                break;
            case PLAN_PREMIUM:
                if (null == gameProductIds || gameProductIds.size() == 0) {
                    showPaymentError();
                    return;
                }
                for (Map.Entry<String, String> map : gameProductIds.entrySet()) {
                    productIds.add(map.getValue());
                }
                break;
        }

        payHelper.queryInventory(productIds, new PayHelper.InventoryListener() {
            @Override
            public void onInventoryFinished(IabResult result, InventoryResult inventory) {
                if (result.getResponse() == 0) {
                    if (plan == PLAN_PREMIUM) {
                        premiumProductsLoaded = true;
                    }
                    if (plan == PLAN_PREMIUM_PLUS) {
                        premiumPlusProductsLoaded = true;
                    }
                    // The map is replaced rather than merged, so it holds what this query's
                    // inventory returned; bindPrices reads it straight away for the same plan.
                    skuDetailsMap = inventory.mSkuMap;
                    bindPrices(plan);

                } else {
                    showPaymentUnavailable();
                }
            }
        });
    }

    /**
     * Wires both tabs to selectPlan and makes the first selection: Premium when opened from the
     * game, Premium Plus otherwise. Needs the product-id maps and the pay helper in place, because
     * selectPlan starts setup and the inventory query.
     */
    private void setupTabs() {
        premiumTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPlan(PLAN_PREMIUM);
            }
        });

        premiumPlusTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPlan(PLAN_PREMIUM_PLUS);
            }
        });

        if (isFromGame) {
            selectPlan(PLAN_PREMIUM);
        } else {
            selectPlan(PLAN_PREMIUM_PLUS);
        }
    }

    // The original (struck-through) price is derived from the discounted price by its discount factor.
    private void bindPrices(int plan) {
        // Fills the month, middle and year rows in that order from skuDetailsMap, looking each SKU
        // up through the plan's product-id map. A missing SKU shows the payment error, which hides
        // the overlay, and returns, leaving later rows untouched.
        SkuDetails yearSkuDetail = null;
        SkuDetails sixSkuDetail = null;
        SkuDetails monthSkuDetail = null;

        switch (plan) {
            case PLAN_PREMIUM_PLUS:
                monthSkuDetail = skuDetailsMap.get(immerseProductIds.get("key_immerse_product_en_1_month"));
                sixSkuDetail = skuDetailsMap.get(immerseProductIds.get("key_immerse_product_en_6_month"));
                yearSkuDetail = skuDetailsMap.get(immerseProductIds.get("key_immerse_product_en_12_month"));
                break;
            case PLAN_PREMIUM:
                monthSkuDetail = skuDetailsMap.get(gameProductIds.get("productIdTag1"));
                sixSkuDetail = skuDetailsMap.get(gameProductIds.get("productIdTag3"));
                yearSkuDetail = skuDetailsMap.get(gameProductIds.get("productIdTag12"));
                break;
        }

        // The monthly SKU is required first because formattedPrice, used by all three rows, comes
        // from its price string.
        if (monthSkuDetail == null) {
            showPaymentError();
            return;
        }

        formattedPrice = CommonUtils.formatPrice(monthSkuDetail.getPrice());
        // Micros to currency units: 4,990,000 micros gives 4.99.
        float oneMonth = (float) monthSkuDetail.getPriceAmountMicros() / 1000000.0f;

        switch (plan) {
            case PLAN_PREMIUM_PLUS:
                // With a coupon, only the exact coupon SKU id gets the 15% strike-through; for any
                // other id the highlight and original price are left as an earlier binding set
                // them.
                if (isFromCoupon) {
                    if ("com.teltatro.immersion.en.1.coupon.fifteenoff".equals(immerseProductIds.get("key_immerse_product_en_1_month"))) {
                        // 4.99 / 0.85 is about 5.87, the price before a 15% reduction.
                        float oneMonthOriginal = (float) oneMonth / 0.85f;
                        monthPriceLayout.setHighlighted(true);
                        if (isVndCurrency(monthSkuDetail)) {
                            // VND puts the amount first and adds formattedPrice after a space;
                            // other currencies put formattedPrice directly before the two-decimal
                            // amount.
                            monthPriceLayout.setOriginalPrice(CommonUtils.formatDecimal((double) oneMonthOriginal, 2) + " " + formattedPrice);
                        } else {
                            monthPriceLayout.setOriginalPrice(formattedPrice + CommonUtils.formatDecimal((double) oneMonthOriginal, 2));
                        }
                    }
                } else {
                    // Without a coupon, a DiscountManager discount divides by 0.7, giving the
                    // price before a 30% reduction: 4.99 / 0.7 is about 7.13.
                    if (DiscountManager.isImmerseDiscounted(immerseProductIds.get("key_immerse_product_en_1_month"))) {
                        float oneMonthOriginal = (float) oneMonth / 0.7f;
                        monthPriceLayout.setHighlighted(true);
                        if (isVndCurrency(monthSkuDetail)) {
                            monthPriceLayout.setOriginalPrice(CommonUtils.formatDecimal((double) oneMonthOriginal, 2) + " " + formattedPrice);
                        } else {
                            monthPriceLayout.setOriginalPrice(formattedPrice + CommonUtils.formatDecimal((double) oneMonthOriginal, 2));
                        }
                    } else {
                        // No discount: the highlight is cleared and the original price set to
                        // empty text.
                        monthPriceLayout.setHighlighted(false);
                        monthPriceLayout.setOriginalPrice("");
                    }
                }
                break;
            case PLAN_PREMIUM:
                // Premium never shows a strike-through on the monthly row when opened from a
                // coupon.
                if (isFromCoupon) {
                    monthPriceLayout.setHighlighted(false);
                    monthPriceLayout.setOriginalPrice("");
                } else {
                    // The 30% check comes before the half-price check, so a product matching both
                    // shows the 30% original.
                    if (DiscountManager.isGameDiscounted(gameProductIds.get("productIdTag1"))) {
                        float oneMonthOriginal = (float) oneMonth / 0.7f;
                        monthPriceLayout.setHighlighted(true);
                        if (isVndCurrency(monthSkuDetail)) {
                            monthPriceLayout.setOriginalPrice(CommonUtils.formatDecimal((double) oneMonthOriginal, 2) + " " + formattedPrice);
                        } else {
                            monthPriceLayout.setOriginalPrice(formattedPrice + CommonUtils.formatDecimal((double) oneMonthOriginal, 2));
                        }
                    } else if (DiscountManager.isHalfPriceDiscounted(gameProductIds.get("productIdTag1"))) {
                        // Half price doubles the shown amount: 4.99 / 0.5 is 9.98.
                        float oneMonthOriginal = (float) oneMonth / 0.5f;
                        monthPriceLayout.setHighlighted(true);
                        if (isVndCurrency(monthSkuDetail)) {
                            monthPriceLayout.setOriginalPrice(CommonUtils.formatDecimal((double) oneMonthOriginal, 2) + " " + formattedPrice);
                        } else {
                            monthPriceLayout.setOriginalPrice(formattedPrice + CommonUtils.formatDecimal((double) oneMonthOriginal, 2));
                        }
                    } else {
                        monthPriceLayout.setHighlighted(false);
                        monthPriceLayout.setOriginalPrice("");
                    }
                }
                break;
        }


        // Total and per-month text for the monthly row; for one month the per-month amount is the
        // whole price, formatted to two decimals.
        if (isVndCurrency(monthSkuDetail)) {
            monthPriceLayout.setTotalMoney(monthSkuDetail.getPrice() + " " + formattedPrice);
            monthPriceLayout.setPerMonthMoney(CommonUtils.formatDecimal((double) oneMonth, 2) + " " + formattedPrice);
        } else {
            monthPriceLayout.setTotalMoney(monthSkuDetail.getPrice());
            monthPriceLayout.setPerMonthMoney(formattedPrice + CommonUtils.formatDecimal((double) oneMonth, 2));
        }

        // The middle SKU is checked only after the monthly row is filled, so a missing one leaves
        // the month prices shown behind the error dialog.
        if (sixSkuDetail == null) {
            showPaymentError();
            return;
        }

        // Per-month amount of the middle product: Premium Plus divides by 6, Premium by 3,
        // matching the six- and three-month labels. Example: 29,990,000 micros / 6 / 1,000,000 is
        // about 5.00; 14,990,000 / 3 / 1,000,000 is also about 5.00.
        float sixMonth = 0f;
        switch (plan) {
            case PLAN_PREMIUM_PLUS:
                sixMonth = (float) sixSkuDetail.getPriceAmountMicros() / 6.0f / 1000000f;
                break;
            case PLAN_PREMIUM:
                sixMonth = (float) sixSkuDetail.getPriceAmountMicros() / 3.0f / 1000000f;
                break;
        }

        // Same strike-through rules as the monthly row, applied to the middle product's per-month
        // amount.
        switch (plan) {
            case PLAN_PREMIUM_PLUS:
                // Mirrors the monthly coupon case but matches the six-month coupon SKU id.
                if (isFromCoupon) {
                    if ("com.teltatro.immersion.en.6.coupon.fifteenoff".equals(immerseProductIds.get("key_immerse_product_en_6_month"))) {
                        float sixMonthOriginal = (float) sixMonth / 0.85f;
                        monthsPriceLayout.setHighlighted(true);
                        if (isVndCurrency(sixSkuDetail)) {
                            monthsPriceLayout.setOriginalPrice(CommonUtils.formatDecimal((double) sixMonthOriginal, 2) + " " + formattedPrice);
                        } else {
                            monthsPriceLayout.setOriginalPrice(formattedPrice + CommonUtils.formatDecimal((double) sixMonthOriginal, 2));
                        }
                    }
                } else {
                    if (DiscountManager.isImmerseDiscounted(immerseProductIds.get("key_immerse_product_en_6_month"))) {
                        float sixMonthOriginal = (float) sixMonth / 0.7f;
                        monthsPriceLayout.setHighlighted(true);
                        if (isVndCurrency(sixSkuDetail)) {
                            monthsPriceLayout.setOriginalPrice(CommonUtils.formatDecimal((double) sixMonthOriginal, 2) + " " + formattedPrice);
                        } else {
                            monthsPriceLayout.setOriginalPrice(formattedPrice + CommonUtils.formatDecimal((double) sixMonthOriginal, 2));
                        }
                    } else {
                        monthsPriceLayout.setHighlighted(false);
                        monthsPriceLayout.setOriginalPrice("");
                    }
                }
                break;
            case PLAN_PREMIUM:
                // Premium opened from a coupon clears the middle row's strike-through.
                if (isFromCoupon) {
                    monthsPriceLayout.setHighlighted(false);
                    monthsPriceLayout.setOriginalPrice("");
                } else {
                    if (DiscountManager.isGameDiscounted(gameProductIds.get("productIdTag3"))) {
                        float sixMonthOriginal = (float) sixMonth / 0.7f;
                        monthsPriceLayout.setHighlighted(true);
                        if (isVndCurrency(sixSkuDetail)) {
                            monthsPriceLayout.setOriginalPrice(CommonUtils.formatDecimal((double) sixMonthOriginal, 2) + " " + formattedPrice);
                        } else {
                            monthsPriceLayout.setOriginalPrice(formattedPrice + CommonUtils.formatDecimal((double) sixMonthOriginal, 2));
                        }
                    } else if (DiscountManager.isHalfPriceDiscounted(gameProductIds.get("productIdTag3"))) {
                        float sixMonthOriginal = (float) sixMonth / 0.5f;
                        monthsPriceLayout.setHighlighted(true);
                        if (isVndCurrency(sixSkuDetail)) {
                            monthsPriceLayout.setOriginalPrice(CommonUtils.formatDecimal((double) sixMonthOriginal, 2) + " " + formattedPrice);
                        } else {
                            monthsPriceLayout.setOriginalPrice(formattedPrice + CommonUtils.formatDecimal((double) sixMonthOriginal, 2));
                        }
                    } else {
                        monthsPriceLayout.setHighlighted(false);
                        monthsPriceLayout.setOriginalPrice("");
                    }
                }
                break;
        }

        // The payment-method label is set again here with the same strings queryInventory used.
        switch (plan) {
            case PLAN_PREMIUM_PLUS:
                monthsPriceLayout.setPaymentMethod(getString(R.string.six_month));
                break;
            case PLAN_PREMIUM:
                monthsPriceLayout.setPaymentMethod(getString(R.string.three_month));
                break;
        }

        // Total shows the store's price string for the whole period, per-month the divided amount.
        if (isVndCurrency(sixSkuDetail)) {
            monthsPriceLayout.setTotalMoney(sixSkuDetail.getPrice() + " " + formattedPrice);
            monthsPriceLayout.setPerMonthMoney(CommonUtils.formatDecimal((double) sixMonth, 2) + " " + formattedPrice);
        } else {
            monthsPriceLayout.setTotalMoney(sixSkuDetail.getPrice());
            monthsPriceLayout.setPerMonthMoney(formattedPrice + CommonUtils.formatDecimal((double) sixMonth, 2));
        }

        // A missing yearly SKU returns before the final setLoading(false); showPaymentError hides
        // the overlay instead.
        if (yearSkuDetail == null) {
            showPaymentError();
            return;
        }

        // Yearly price per month: 47,990,000 micros / 12 / 1,000,000 is about 4.00.
        float oneYear = (float) yearSkuDetail.getPriceAmountMicros() / 12.0f / 1000000f;
        switch (plan) {
            case PLAN_PREMIUM_PLUS:
                if (isFromCoupon) {
                    if ("com.teltatro.immersion.en.12.coupon.fifteenoff".equals(immerseProductIds.get("key_immerse_product_en_12_month"))) {
                        float oneYearOriginal = (float) oneYear / 0.85f;
                        yearPriceLayout.setHighlighted(true);
                        if (isVndCurrency(yearSkuDetail)) {
                            yearPriceLayout.setOriginalPrice(CommonUtils.formatDecimal((double) oneYearOriginal, 2) + " " + formattedPrice);
                        } else {
                            yearPriceLayout.setOriginalPrice(formattedPrice + CommonUtils.formatDecimal((double) oneYearOriginal, 2));
                        }
                    }
                } else {
                    if (DiscountManager.isImmerseDiscounted(immerseProductIds.get("key_immerse_product_en_12_month"))) {
                        float oneYearOriginal = (float) oneYear / 0.7f;
                        yearPriceLayout.setHighlighted(true);
                        if (isVndCurrency(yearSkuDetail)) {
                            yearPriceLayout.setOriginalPrice(CommonUtils.formatDecimal((double) oneYearOriginal, 2) + " " + formattedPrice);
                        } else {
                            yearPriceLayout.setOriginalPrice(formattedPrice + CommonUtils.formatDecimal((double) oneYearOriginal, 2));
                        }
                    } else {
                        yearPriceLayout.setHighlighted(false);
                        yearPriceLayout.setOriginalPrice("");
                    }
                }
                break;
            case PLAN_PREMIUM:
                // Unlike the monthly and middle rows, Premium opened from a coupon can show a 15%
                // strike-through on the yearly row, but only when productIdTag12 maps to that
                // exact coupon SKU; otherwise the row is left as it was.
                if (isFromCoupon) {
                    if ("com.teltatro.premium.fifteen.coupon3".equals(gameProductIds.get("productIdTag12"))) {
                        float oneYearOriginal = (float) oneYear / 0.85f;
                        yearPriceLayout.setHighlighted(true);
                        if (isVndCurrency(yearSkuDetail)) {
                            yearPriceLayout.setOriginalPrice(CommonUtils.formatDecimal((double) oneYearOriginal, 2) + " " + formattedPrice);
                        } else {
                            yearPriceLayout.setOriginalPrice(formattedPrice + CommonUtils.formatDecimal((double) oneYearOriginal, 2));
                        }
                    }
                } else {
                    // 30% is tested before half price, as for the other rows: 3.999 / 0.7 is about
                    // 5.71, 3.999 / 0.5 about 8.00.
                    if (DiscountManager.isGameDiscounted(gameProductIds.get("productIdTag12"))) {
                        float oneYearOriginal = (float) oneYear / 0.7f;
                        yearPriceLayout.setHighlighted(true);
                        if (isVndCurrency(yearSkuDetail)) {
                            yearPriceLayout.setOriginalPrice(CommonUtils.formatDecimal((double) oneYearOriginal, 2) + " " + formattedPrice);
                        } else {
                            yearPriceLayout.setOriginalPrice(formattedPrice + CommonUtils.formatDecimal((double) oneYearOriginal, 2));
                        }
                    } else if (DiscountManager.isHalfPriceDiscounted(gameProductIds.get("productIdTag12"))) {
                        float oneYearOriginal = (float) oneYear / 0.5f;
                        yearPriceLayout.setHighlighted(true);
                        if (isVndCurrency(yearSkuDetail)) {
                            yearPriceLayout.setOriginalPrice(CommonUtils.formatDecimal((double) oneYearOriginal, 2) + " " + formattedPrice);
                        } else {
                            yearPriceLayout.setOriginalPrice(formattedPrice + CommonUtils.formatDecimal((double) oneYearOriginal, 2));
                        }
                    } else {
                        yearPriceLayout.setHighlighted(false);
                        yearPriceLayout.setOriginalPrice("");
                    }
                }
                break;
        }

        if (isVndCurrency(yearSkuDetail)) {
            yearPriceLayout.setTotalMoney(yearSkuDetail.getPrice() + " " + formattedPrice);
            yearPriceLayout.setPerMonthMoney(CommonUtils.formatDecimal((double) oneYear, 2) + " " + formattedPrice);
        } else {
            yearPriceLayout.setTotalMoney(yearSkuDetail.getPrice());
            yearPriceLayout.setPerMonthMoney(formattedPrice + CommonUtils.formatDecimal((double) oneYear, 2));
        }

        // Reached only when all three SKUs were found.
        setLoading(false);
    }

    /**
     * Chooses the source of both product-id maps: normal launches derive them from
     * DiscountManager's discount info, coupon launches use the coupon product ids. Must run after
     * isFromCoupon is read and before setupTabs triggers the first inventory query.
     */
    private void loadProductIds() {
        if (!isFromCoupon) {
            Map<String, Integer> allDiscountInfo = DiscountManager.getInstance(getApplicationContext()).getDiscountInfo();
            immerseProductIds = DiscountManager.getImmerseProductIds(allDiscountInfo);
            gameProductIds = DiscountManager.getGameProductIds(allDiscountInfo);
        } else {
            immerseProductIds = DiscountManager.getImmersePurchaseProductIdsByCoupon();
            gameProductIds = DiscountManager.getGameProductIdsByCoupon();
        }
    }

    /**
     * Shows the overlay, then starts the yearly purchase for the plan; the overlay stays up until
     * the billing listener or an error path hides it. If PayHelper throws
     * IabAsyncInProgressException, the payment error is shown instead.
     */
    private void purchaseYearPlan(int plan) {
        try {
            setLoading(true);

            switch (plan) {
                case PLAN_PREMIUM_PLUS:
                    // Premium Plus buys the 12-month immerse SKU, Premium the productIdTag12 SKU,
                    // the same ids bindPrices used for the yearly row.
                    startPayment(immerseProductIds.get("key_immerse_product_en_12_month"));
                    break;
                case PLAN_PREMIUM:
                    startPayment(gameProductIds.get("productIdTag12"));
                    break;
            }

        } catch (PayHelper.IabAsyncInProgressException e) {
            showPaymentError();
            setLoading(false);
        }
    }

    /**
     * Builds the billing helper from the application context and the key from
     * IntentExtras.getPublicKey; setup runs later in queryInventory, and onDestroy disposes it.
     */
    private void createPayHelper() {
        payHelper = new PayHelper(getApplicationContext(), IntentExtras.getPublicKey(this));
    }

    /**
     * Same flow as purchaseYearPlan for the middle product: the six-month SKU for Premium Plus,
     * productIdTag3 for Premium.
     */
    private void purchaseSixMonthPlan(int plan) {
        try {
            setLoading(true);
            switch (plan) {
                case PLAN_PREMIUM_PLUS:
                    startPayment(immerseProductIds.get("key_immerse_product_en_6_month"));
                    break;
                case PLAN_PREMIUM:
                    startPayment(gameProductIds.get("productIdTag3"));
                    break;
            }
        } catch (PayHelper.IabAsyncInProgressException e) {
            showPaymentError();
            setLoading(false);
        }
    }

    /**
     * Same flow for the plan's one-month SKU.
     */
    private void purchaseMonthPlan(int plan) {
        try {
            setLoading(true);
            switch (plan) {
                case PLAN_PREMIUM_PLUS:
                    startPayment(immerseProductIds.get("key_immerse_product_en_1_month"));
                    break;
                case PLAN_PREMIUM:
                    startPayment(gameProductIds.get("productIdTag1"));
                    break;
            }
        } catch (PayHelper.IabAsyncInProgressException e) {
            showPaymentError();
            setLoading(false);
        }
    }

    /**
     * Fixed header styling: colored background, white close button and bold white title, with the
     * other containers hidden. The title set here is replaced by setHeaderTitle once setupTabs
     * selects a plan.
     */
    private void setupHeader() {
        headerBar.setHeaderBackgroundColor(Color.parseColor("#2CAF2D"));
        headerBar.showBackButton(R.drawable.btn_close_default, null, R.color.white);
        headerBar.hideContainer2();
        headerBar.hideContainer3();
        headerBar.hideContainer4();
        headerBar.setTitle(getString(R.string.label_go_premiumplus));
        headerBar.setTitleColor(Color.WHITE);
        headerBar.getTvTitle().getPaint().setFakeBoldText(true);
    }

    /**
     * Ignored after destruction; otherwise shows a short toast and hides the overlay, which the
     * restore path relies on when nothing is owned.
     */
    private void showToast(int msg) {
        if (isActivityDestroyed()) {
            return;
        }

        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        setLoading(false);
    }

    /**
     * Chains the pieces built in setupListeners: shrink to 0.925 over 200 ms, switch to frame 2,
     * then after 100 ms scale back and return to frame 1, then hold frame 1 for 1000 ms. The end
     * listener restarts the set, giving an endless loop. Callers must call start() themselves, and
     * only after setupListeners has built the pieces.
     */
    private void startFingerAnimation() {
        fingerLoopSet = new AnimatorSet();
        fingerLoopSet.playSequentially(fingerScaleUpSet, fingerFrameSet,
                fingerCycleSet, fingerPauseAnimator);
        fingerLoopSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The null check keeps a pending end callback from restarting a loop whose field
                // has been cleared.
                if (fingerLoopSet != null) {
                    fingerLoopSet.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Billing setup response 3 and failed inventory queries both end here, in the dialog that
     * closes the screen on OK.
     */
    private void showPaymentUnavailable() {
        showGooglePlayUnsupported();
    }

    /**
     * Hides the overlay and shows the cached error dialog; dismissing it keeps the user on the
     * screen, unlike the network and unsupported dialogs. Does nothing once the activity is
     * destroyed, so late callbacks show no dialog.
     */
    private void showPaymentError() {
        if (isActivityDestroyed()) {
            return;
        }

        setLoading(false);
        if (paymentErrorDialog == null) {
            ImmerseDialog.Builder builder = new ImmerseDialog.Builder(this);
            builder.setTitle(R.string.title_dialog_err);
            builder.setMessage(getResources().getString(R.string.login_err_common) + " " +
                    getResources().getString(R.string.premium_other_payment));
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.btn_ok, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    paymentErrorDialog.dismiss();
                }
            });
            paymentErrorDialog = builder.create();
        }
        paymentErrorDialog.show();
    }

    /**
     * Built non-cancelable; its only button dismisses it and finishes the activity.
     */
    private void showGooglePlayUnsupported() {
        if (isActivityDestroyed()) {
            return;
        }

        setLoading(false);
        if (unsupportedDialog == null) {
            ImmerseDialog.Builder builder = new ImmerseDialog.Builder(this);
            builder.setTitle(R.string.title_dialog_err);
            builder.setMessage(getResources().getString(R.string.common_google_play_unsupported_text) + " " +
                    getResources().getString(R.string.premium_other_payment));
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            builder.setPositiveButton(R.string.btn_ok, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    unsupportedDialog.dismiss();
                    finish();
                }
            });
            unsupportedDialog = builder.create();
        }
        unsupportedDialog.show();
    }

    /**
     * Used when a task reports a network error or there is no network at start; OK dismisses the
     * dialog and finishes the activity.
     */
    private void showNetworkError() {
        if (isActivityDestroyed()) {
            return;
        }

        setLoading(false);
        if (networkErrorDialog == null) {
            ImmerseDialog.Builder builder = new ImmerseDialog.Builder(this);
            builder.setTitle(R.string.title_dialog_err);
            builder.setMessage(R.string.common_network_error);
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            builder.setPositiveButton(R.string.btn_ok, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    networkErrorDialog.dismiss();
                    finish();
                }
            });
            networkErrorDialog = builder.create();
        }
        networkErrorDialog.show();
    }

    /**
     * Shown to guest sessions from onClick; its button opens sign-up and then dismisses the
     * dialog.
     */
    private void showSignUpDialog() {
        if (signUpDialog == null) {
            ImmerseDialog.Builder builder = new ImmerseDialog.Builder(this);
            builder.setMessage(R.string.info_premium_signup);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.dosignup, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToSignUp();
                    signUpDialog.dismiss();
                }
            });
            signUpDialog = builder.create();
        }
        signUpDialog.show();
    }

    /**
     * Used for failed purchase submissions and failed restores; unlike the other error dialogs it
     * leaves the overlay alone, so callers hide it. OK scrolls the page to its end before
     * dismissing.
     */
    private void showRestoreError() {
        if (isActivityDestroyed()) {
            return;
        }

        if (restoreErrorDialog == null) {
            ImmerseDialog.Builder builder = new ImmerseDialog.Builder(this);
            builder.setTitle(R.string.title_dialog_err);
            builder.setMessage(getResources().getString(R.string.error_info) + " " +
                    getResources().getString(R.string.restore_purchases_hint));
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.btn_ok, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                    restoreErrorDialog.dismiss();
                }
            });
            restoreErrorDialog = builder.create();
        }
        restoreErrorDialog.show();
    }

    /**
     * Queries owned purchases with the inventory query that takes no product list; an absent or
     * empty purchase map shows the no_restore toast, a filled one goes to submitRestore. Query
     * failures and request-building errors show the payment error.
     */
    private void restorePurchases() {
        setLoading(true);

        payHelper.queryInventory(new PayHelper.InventoryListener() {
            @Override
            public void onInventoryFinished(IabResult result, InventoryResult inventory) {
                if (result.getResponse() == 0) {
                    if (null == inventory.mPurchaseMap || inventory.mPurchaseMap.size() == 0) {
                        showToast(R.string.no_restore);
                    } else {
                        try {
                            submitRestore(inventory.mPurchaseMap);
                        } catch (IOException e) {
                            e.printStackTrace();
                            showPaymentError();
                        }
                    }
                } else {
                    showPaymentError();
                }
            }
        });
    }

    /**
     * Refreshes AppState, then opens the success screen with the plan as extra_premium_code (2 for
     * Premium Plus, 1 for Premium, the reverse of the plan constants) and whether the buyer was
     * already premium. This activity is not finished here.
     */
    private void goToPurchaseSucceeded() {
        AppState.refreshState();

        Intent intent = new Intent(this, PurchaseSucceededActivity.class);

        switch (selectedPlan) {
            case PLAN_PREMIUM_PLUS:
                intent.putExtra("extra_premium_code", 2);
                break;
            case PLAN_PREMIUM:
                intent.putExtra("extra_premium_code", 1);
                break;
        }

        if (isUpgradeFromPremium) {
            intent.putExtra("extra_is_upgrade_from_premium", true);
        } else {
            intent.putExtra("extra_is_upgrade_from_premium", false);
        }
        startActivity(intent);
    }

    /**
     * Opens sign-up with is_goto_HomeActivity_tag set to false; this activity stays on the back
     * stack.
     */
    private void goToSignUp() {
        Intent intent = new Intent(this, SignUpActivity.class);
        intent.putExtra("is_goto_HomeActivity_tag", false);
        startActivity(intent);
    }

    /**
     * Inflates the layout whose views setupListeners looks up, so it must come before that method.
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_immerse_purchase);
    }

    /**
     * Reads the launch extras, decides tab visibility, then in order loads product ids, creates
     * the pay helper, styles the header, selects the first plan and wires price clicks. The order
     * matters: setupTabs starts billing setup and the inventory query, which need the pay helper
     * and product ids. It also uses views found in setupListeners, such as loadingView and
     * headerBar.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        loadTextColors();

        // The overlay is shown before any query starts; bindPrices or an error path hides it.
        setLoading(true);

        isFromGame = getIntent().getBooleanExtra("extra_is_from_game", false);

        isFromCoupon = getIntent().getBooleanExtra("extra_is_from_coupon", false);
        couponCode = getIntent().getStringExtra("extra_coupon_code");

        // If the account check throws, the user is treated as not premium and sees the plan tabs.
        try {
            isUpgradeFromPremium = AccountUtils.isPremiumUser(getApplicationContext());
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (isUpgradeFromPremium) {
            hidePremiumViews();
        } else {
            invokePermissionCallback();
        }

        loadProductIds();
        createPayHelper();
        setupHeader();
        setupTabs();
        setupClickListeners();
    }

    /**
     * Looks up every view, wires the restore link and builds the finger animators; fields that
     * initData reads, such as loadingView, headerBar and tabContainer, are assigned here.
     */
    @Override
    protected void setupListeners() {
        headerBar = (ImmerseHeaderBar) findViewById(R.id.header_bar);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        tabContainer = (LinearLayout) findViewById(R.id.tab_container);
        lineView = findViewById(R.id.line);
        yearPriceLayout = (PriceLayout) findViewById(R.id.price_year);
        monthsPriceLayout = (PriceLayout) findViewById(R.id.price_months);
        monthPriceLayout = (PriceLayout) findViewById(R.id.price_month);
        benefit1Text = (TextView) findViewById(R.id.tv_benefit_1);
        benefit2Text = (TextView) findViewById(R.id.tv_benefit_2);
        benefit3Text = (TextView) findViewById(R.id.tv_benefit_3);
        benefit1Icon = (ImageView) findViewById(R.id.iv_benefit_1);
        benefit2Icon = (ImageView) findViewById(R.id.iv_benefit_2);
        benefit3Icon = (ImageView) findViewById(R.id.iv_benefit_3);
        restoreText = (TextView) findViewById(R.id.tv_restore);
        // The restore link is wired here whatever the network state, unlike the price rows.
        restoreText.setOnClickListener(this);
        premiumPlusTab = (RelativeLayout) findViewById(R.id.tab_premium_plus);
        premiumPlusIcon = (ImageView) findViewById(R.id.iv_premium_plus);
        premiumPlusText = (TextView) findViewById(R.id.tv_premium_plus);
        premiumPlusIndicator = findViewById(R.id.indicator_1);
        fingerView = (ImageView) findViewById(R.id.finger);
        premiumTab = (RelativeLayout) findViewById(R.id.tab_premium);
        premiumIcon = (ImageView) findViewById(R.id.iv_premium);
        premiumText = (TextView) findViewById(R.id.tv_premium);
        premiumIndicator = findViewById(R.id.indicator_2);
        introduceText = (TextView) findViewById(R.id.introduce_text);
        loadingView = (RelativeLayout) findViewById(R.id.loading);

        // Scale animators between full size and 0.925; fingerScaleUpSet plays the shrinking pair
        // and fingerScaleDownSet the growing pair.
        ObjectAnimator fingerScaleDownXAnimator = ObjectAnimator.ofFloat(fingerView, "scaleX", 1.0f, 0.925f);
        ObjectAnimator fingerScaleUpXAnimator = ObjectAnimator.ofFloat(fingerView, "scaleX", 0.925f, 1.0f);
        ObjectAnimator fingerScaleDownYAnimator = ObjectAnimator.ofFloat(fingerView, "scaleY", 1.0f, 0.925f);
        ObjectAnimator fingerScaleUpYAnimator = ObjectAnimator.ofFloat(fingerView, "scaleY", 0.925f, 1.0f);

        fingerScaleUpSet = new AnimatorSet();
        fingerScaleUpSet.playTogether(fingerScaleDownXAnimator, fingerScaleDownYAnimator);
        fingerScaleUpSet.setDuration(200);

        fingerScaleDownSet = new AnimatorSet();
        fingerScaleDownSet.playTogether(fingerScaleUpXAnimator, fingerScaleUpYAnimator);
        fingerScaleDownSet.setDuration(1);

        // Animating backgroundResource calls setBackgroundResource with the animated int,
        // switching the finger between its two frame drawables; fingerPauseAnimator keeps frame 1
        // for 1000 ms.
        fingerFrame1Animator = ObjectAnimator.ofInt(fingerView,
                "backgroundResource", R.drawable.animate_finger_1, R.drawable.animate_finger_2);
        fingerFrame2Animator = ObjectAnimator.ofInt(fingerView,
                "backgroundResource", R.drawable.animate_finger_2, R.drawable.animate_finger_1);
        fingerFrame2Animator.setDuration(1);

        fingerPauseAnimator = ObjectAnimator.ofInt(fingerView,
                "backgroundResource", R.drawable.animate_finger_1, R.drawable.animate_finger_1);
        fingerPauseAnimator.setDuration(1000);

        fingerFrameSet = new AnimatorSet();
        // setDuration on a set applies to its children, so the switch from frame 1 to frame 2
        // lasts 1 ms.
        fingerFrameSet.setDuration(1).play(fingerFrame1Animator);

        fingerResetSet = new AnimatorSet();
        fingerResetSet.play(fingerFrame2Animator);
        fingerResetSet.setStartDelay(100);

        // After a 100 ms delay, grows the finger back and returns to frame 1; the set's 2 ms
        // duration is applied to both parts.
        fingerCycleSet = new AnimatorSet();
        fingerCycleSet.playSequentially(fingerScaleDownSet, fingerFrame2Animator);
        fingerCycleSet.setStartDelay(100);
        fingerCycleSet.setDuration(2);

        // isFromGame is only read from the intent in initData, so the loop starts here only if
        // initData has already run; otherwise selecting the Premium tab starts it in
        // updatePlanLayout.
        if (isFromGame) {
            startFingerAnimation();
            fingerLoopSet.start();
        }
    }

    /**
     * PayHelper gets the first look at every result; only results it does not handle reach the
     * base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (!payHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Guests are stopped before any purchase or restore and shown the sign-up dialog. Otherwise
     * each price row buys the matching product of selectedPlan, and the restore link starts a
     * restore.
     */
    @Override
    public void onClick(View view) {
        if (MessageManager.getInstance(this).getSessionIsGuest()) {
            showSignUpDialog();
            return;
        }

        switch (view.getId()) {
            case R.id.price_year:
                purchaseYearPlan(selectedPlan);
                break;
            case R.id.price_months:
                purchaseSixMonthPlan(selectedPlan);
                break;
            case R.id.price_month:
                purchaseMonthPlan(selectedPlan);
                break;
            case R.id.tv_restore:
                restorePurchases();
                break;
            default:
                break;
        }
    }

    /**
     * Disposes the billing helper and stops the finger loop; listeners are removed first so the
     * end callback that cancel triggers cannot restart it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payHelper != null) {
            payHelper.dispose();
        }
        payHelper = null;
        if (fingerLoopSet != null) {
            fingerLoopSet.removeAllListeners();
            fingerLoopSet.cancel();
            fingerLoopSet = null;
        }
    }
}
