/*
 * Shows one discounted subscription offer (promotion, holiday discount or savings) and drives its
 * purchase through a shared billing repository. onCreate picks the scenario, resolves the promoted
 * and reference SKUs, sets up the views, then asks the repository for product details.
 * Product-detail updates feed updatePrices, which fills in the prices and enables the buy button.
 * A purchase or a restore hands its purchases to sendReceipt, which posts them to the server and
 * opens the success page or a retry dialog. State changes are reported to the page observer, and
 * setState skips repeated values.
 */
package com.teltatro.premium;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.DiscountInfo;
import com.teltatro.data.bean.unproguard.ReceiptSerializer;
import com.teltatro.data.business.UserPreferenceStore;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.statics.PremiumPageObserver;
import com.teltatro.statics.PremiumPageObserver.PurchaseStatus;
import com.teltatro.utils.DateUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.bussiness.DiscountManager;
import com.teltatro.utils.bussiness.PromotionManager;
import com.teltatro.utils.common.AuthHelper;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.GoogleSubscribeTask;
import com.teltatro.views.widgets.CountDownTextView;
import com.teltatro.views.widgets.HCProgressBar;
import ui2.SaleInfo;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Map;

public class SpecialSaleActivity extends MainActivity {

    /**
     * Intent extra key for the serializable SaleType; createIntent writes it and onCreate reads
     * it.
     */
    private static final String SCENARIO_EXTRA_KEY = "membership_purchase_page";

    @BindView(R.id.special_sale_header)
    HeaderBar headerBar;

    @BindView(R.id.main_desc)
    TextView mMainDesc;
    @BindView(R.id.count_down)
    CountDownTextView mCountDown;
    @BindView(R.id.product_name)
    GradientTextView mProductName;
    @BindView(R.id.product_price)
    TextView mProductPrice;
    @BindView(R.id.product_used_price)
    TextView mProductUsedPrice;
    @BindView(R.id.progress_bar)
    HCProgressBar mProgressBar;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;

    /**
     * Null until onCreate gets past loadSaleInfo, so onDestroy null-checks it.
     */
    private PremiumPageObserver premiumPresenter;

    private AuthLevelInfo userProfile;

    // 活动场景
    private SaleType scenario;
    /**
     * Only set in the PROMOTION branch of loadSaleInfo; the other scenarios leave it null and
     * never read it.
     */
    private SaleInfo saleInfo;
    /**
     * Milliseconds since the epoch, comparable with System.currentTimeMillis().
     */
    private long deadlineMillis;

    /**
     * SKU that is actually bought and priced.
     */
    private ProductKey primarySku;

    /**
     * SKU whose price is shown as the reference price; equals primarySku when the plan has no
     * original-price plan.
     */
    private ProductKey originalSku;

    /**
     * Built once with no sale id and no execution, so restored receipts are never tagged with a
     * sale and never cancel an old subscription.
     */
    private final BillingRepository.PurchasesCallback restoreCallback = createPurchaseListener(true,null,null);

    private PurchaseStatus currentState;
    private BillingRepository billingManager;
    private BillingCallbacks.ErrorListener purchaseListener;
    /**
     * Holds one id, or two when the reference SKU has a different product id; it is reused for
     * retries.
     */
    private final List<String> productIds = new ArrayList<>();
    /**
     * Counts failed product-detail loads before any price is shown; capped at 2 and reset on a
     * successful price update.
     */
    private int retryCount = 0;
    /**
     * True once updatePrices has shown valid prices; it stops further retries and avoids hiding
     * the loader twice.
     */
    private boolean priceShown = false;

    private AlertDialog retryDialog;
    private AlertDialog noNetworkDialog;
    private AlertDialog priceErrorDialog;
    private AlertDialog purchaseErrorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).apply(false);
        setContentView(R.layout.activity_special_sale_buy);
        ButterKnife.bind(this);
        userProfile = AuthHelper.getPremiumStatus(this);

        scenario = (SaleType) getIntent().getSerializableExtra(SCENARIO_EXTRA_KEY);
        if (scenario == null) {
            scenario = SaleType.PROMOTION;
        }

        // With no valid sale the activity closes at once, and the return keeps the later steps
        // from running on null SKUs.
        if (!loadSaleInfo()) {
            finish();
            return;
        }

        if (scenario == SaleType.PROMOTION) {
            // Marks this promotion as entered by the user, keyed by its sale id.
            new UserPreferenceStore().setPersonalEnterFlag(saleInfo.getSaleId(), true);
        }

        setStatusBarHeight(findViewById(R.id.special_sale_statusbar));
        headerBar.setBackIconColor(Color.WHITE);
        headerBar.setBackAction(this::onBackClick);
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v,scrollX,scrollY,oldScrollX,oldScrollY));


        premiumPresenter = new PremiumPageObserver().bind(getLifecycle());

        String source = getIntent().getStringExtra("extra_premium_source");

        // 重置
        if (scenario == SaleType.SAVINGS) {
            source = "savings";
        }
        if (scenario == SaleType.PROMOTION) {
            source = "extend_gift";
        }

        // The last argument is true only for HOLIDAY and PROMOTION.
        premiumPresenter.start(
                this,
                source == null ? "" : source,
                userProfile.getUserType(),
                scenario == SaleType.HOLIDAY || SaleType.PROMOTION == scenario
        );

        SubscriptionPlan plan = SubscriptionPlan.fromKey(primarySku);
        if (plan != null) {
            premiumPresenter.setCurrentProductName(plan.getServerProductId());
        }

        bindViews();
        loadProducts();
    }

    @Override
    protected void onDestroy() {
        // premiumPresenter and billingManager are both null when onCreate finished early, hence
        // the checks.
        if (premiumPresenter != null) {
            premiumPresenter.reportExitAt();
            premiumPresenter.unbind(getLifecycle());
        }

        super.onDestroy();

        // Detaches the error listener and the restore callback from the repository, because the
        // repository is shared through getInstance.
        if (null != billingManager) {
            billingManager.removeListener(purchaseListener);
            billingManager.clearPendingState();
            billingManager.clearQueryCallback(restoreCallback);
        }
    }

    /**
     * Builds the intent that launches this screen for a scenario; other sources are only read from
     * "extra_premium_source".
     */
    public static Intent createIntent(Context context, SaleType type)
    {
        Intent intent = new Intent(context, SpecialSaleActivity.class);
        intent.putExtra(SCENARIO_EXTRA_KEY, type);

        return intent;
    }

    private void bindViews()
    {
        // Savings shows the bottom save border and its background and hides the plain save view;
        // the other scenarios do the opposite.
        boolean isSavings = scenario == SaleType.SAVINGS;

        GradientTextView mSave = findViewById(R.id.save_border_bottom);
        mSave.setPP(false);
        mSave.setVisibility(isSavings ? View.VISIBLE : View.GONE);
        findViewById(R.id.save_background).setVisibility(isSavings ? View.VISIBLE : View.GONE);
        findViewById(R.id.save).setVisibility(isSavings ? View.GONE : View.VISIBLE);

        mMainDesc.setText(isSavings ? R.string.savings_sale_desc : R.string.main_sale_desc_2);
        mMainDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isSavings ? 18 : 14);
        if (!isSavings) {
            mMainDesc.setBackgroundResource(R.drawable.shape_special_sale_desc_bg);
            // Only non-savings scenarios show a countdown.
            startCountDown();
        }

        mProductName.setPP(false);
        mProductName.setText(isPlusProduct() ? R.string.main_sale_product_plus : R.string.main_sale_product_pro);

        TextView recommendTags = findViewById(R.id.recommend_tag);
        PurchaseMethod details = getProductDetails();
        // The personal-offer tag is shown only when the resolved purchase method recommends mode A
        // or B; otherwise the tag is hidden.
        if (details != null &&
                (details.getRecommended() == ReplacementMode.A ||
                        details.getRecommended() == ReplacementMode.B)) {
            recommendTags.setText(R.string.personal_offer);
        } else {
            recommendTags.setVisibility(View.GONE);
        }

        View mRestore = findViewById(R.id.special_premium_restore);
        mRestore.setOnClickListener(this::onRestoreClick);

        // Stays disabled until updatePrices finds a usable offer.
        findViewById(R.id.buy_button).setEnabled(false);
        // A clickable progress bar takes the taps while it is visible, so the views beneath cannot
        // be pressed during loading.
        mProgressBar.setClickable(true);
    }

    /**
     * Runs from the buy button with the product and offer that updatePrices captured. It resolves
     * the purchase method again, works out the sale id for the scenario, then launches the billing
     * flow. Any RuntimeException ends loading and shows the price error dialog.
     */
    private void startPurchase(ProductDetails details, ProductDetails.SubscriptionOfferDetails result, View view) {

        premiumPresenter.reportClickAt();

        PurchaseMethod usedDetails = getProductDetails();
        if (usedDetails == null) {
            setState(PurchaseStatus.BUY_ERROR);
            showPriceErrorDialog();
            return;
        }

        try {

            String saleId = null;
            // Savings purchases carry no sale id; holiday ones use the current discount's id,
            // which may be null.
            if (scenario == SaleType.PROMOTION) {
                saleId = saleInfo.getSaleId();
            } else if (scenario == SaleType.HOLIDAY) {
                DiscountInfo info = DiscountManager.getInstance(this).getDiscountEntity();
                saleId = info != null ? info.id : null;
            }

            PurchaseExecution execution = premiumPresenter.createPurchaseExecution(this,usedDetails);
            BillingRepository.PurchasesCallback purchasesCallback = createPurchaseListener(
                    false,
                    saleId,
                    execution
            );
            setLoading(true);
            PremiumPurchaseManager.launchPurchase(
                    this,
                    details,
                    result.getOfferToken(),
                    userProfile,
                    execution,
                    purchasesCallback
            );
        } catch (RuntimeException ignore) {
            // The error state is set before setLoading(false), so the state is not turned into
            // SUCC.
            setState(PurchaseStatus.BUY_ERROR);
            setLoading(false);
            showPriceErrorDialog();
        }
    }
    @Nullable
    private PurchaseMethod getProductDetails() {
        return PurchaseMethodResolver.getPurchaseMethod(userProfile, primarySku);
    }

    /**
     * Wraps the purchase result so that it is handled on the UI thread with the given restore
     * flag, sale id and execution.
     */
    private BillingRepository.PurchasesCallback createPurchaseListener(
            boolean isRestore,
            @Nullable String saleId,
            @Nullable PurchaseExecution execution
    ) {
        return (list) -> postPurchaseResult(isRestore, saleId, execution, list);
    }

    /**
     * Resolves primarySku, originalSku and deadlineMillis for the scenario and returns false when
     * the screen should not open.
     */
    private boolean loadSaleInfo() {
        List<SubscriptionPlan> plans;
        switch (scenario) {

            case PROMOTION:
                saleInfo = PromotionManager.INSTANCE.buildPromotion(userProfile);
                if (saleInfo != null && saleInfo.isActive()) {
                    // Both SKUs share the promotion's base plan id and differ only in product id.
                    primarySku = new ProductKey(saleInfo.getSaleProductId(), saleInfo.getBasePlanID());
                    originalSku = new ProductKey(saleInfo.getOriginProductId(), saleInfo.getBasePlanID());
                    // The sale deadline is in seconds; the long literal keeps the product in long
                    // arithmetic, so 90 becomes 90000 ms.
                    deadlineMillis = saleInfo.getDeadline() * 1000L;
                    return true;
                }
                return false;
            case HOLIDAY:
                // A holiday sale needs an active discount whose deadline is still in the future.
                if (!DiscountManager.hasAnyDiscount()) return false;
                DiscountInfo info = DiscountManager.getInstance(this).getDiscountEntity();
                String deadline = info.requireDeadline();

                deadlineMillis = DateUtils.Companion.getInstance().getMillisFromDateTime(deadline);
                if (deadlineMillis <= System.currentTimeMillis())  return false;

                plans = PremiumDisplayDecider.decideWithFlag(scenario, userProfile, true).getGoods();
                break;
            case SAVINGS:
                // Savings is offered only when there is neither a discount nor a promotion.
                if (!DiscountManager.hasAnyDiscount()) {
                    if (null != PromotionManager.INSTANCE.buildPromotion(userProfile)) {
                        return false;
                    }
                    plans = PremiumDisplayDecider.decide(scenario,userProfile).getGoods();
                } else {
                    return false;
                }
                break;
            default:
                return false;
        }

        // The layout shows exactly one product, so zero plans or several plans both abort.
        if (plans.size() != 1) {
            return false;
        }

        SubscriptionPlan plan = plans.get(0);

        primarySku = plan.toProductKey();
        SubscriptionPlan originalPricePlan = plan.getOriginalPricePlan();
        originalSku = originalPricePlan == null ? primarySku : originalPricePlan.toProductKey();

        return true;
    }

    private void startCountDown()
    {
        findViewById(R.id.count_down_layout).setVisibility(View.VISIBLE);
        // 48 hours is 172,800,000 ms and 24 hours is 86,400,000 ms; holiday sales use the longer
        // value.
        long d = scenario == SaleType.HOLIDAY ? 1000 * 60 * 60 * 48 : 1000 * 60 * 60 * 24;
        // A deadline already passed gives 0 rather than a negative duration.
        mCountDown.startTimer(Math.max(0, deadlineMillis - System.currentTimeMillis()), d);
    }

    /**
     * Also ends loading, so callers that end with a toast need no separate setLoading(false).
     */
    private void showToast(int resId) {
        if (isFinishing()) return;
        ToastHelper.createResToast(this, resId, Toast.LENGTH_SHORT).show();
        setLoading(false);
    }

    /**
     * Repeated values are dropped, so the observer sees each state change only once.
     */
    private void setState(PurchaseStatus status) {
        if (currentState == status) {
            return;
        }
        this.currentState = status;
        premiumPresenter.setUiStatus(status);
    }

    private void setLoading(boolean turnOn)
    {
        mProgressBar.setVisibility(turnOn ? View.VISIBLE : View.GONE);
        if (turnOn) {
            setState(PurchaseStatus.LOADING);
        } else if (currentState == PurchaseStatus.LOADING) {
            setState(PurchaseStatus.SUCC);
        }
    }

    private boolean isPlusProduct()
    {
        // Plus is identified only by these two product ids; every other id counts as pro.
        return "com.teltatro.plus".equals(primarySku.getGid()) ||
                "com.teltatro.plus.30off".equals(primarySku.getGid());
    }

    private void onRestoreClick(View view)
    {
        reloadPurchases();
    }

    /**
     * Reports the click and queries existing subscriptions; the second callback hides the loader
     * on the UI thread.
     */
    private void reloadPurchases() {
        premiumPresenter.reportRecommendClickNow();

        setLoading(true);
        billingManager.querySubscriptions(restoreCallback, this::hideLoadingAsync);
    }

    private void hideLoading() {
        setLoading(false);
    }

    private void hideLoadingAsync() {
        runOnUiThread(this::hideLoading);
    }

    /**
     * map is the repository value captured before observing. The first delivery of that same
     * cached object gives firstLoad false, so stale data cannot raise the price error. A different
     * map object gives true.
     */
    private void onSkuUpdate(Map map, Map map1) {
        Map notSameSku = map1 == map ? null : map1;
        boolean firstLoad = notSameSku != null;

        updatePrices(map1, firstLoad);
    }
    private void onBackClick(View view) {
        finish(2);
    }

    private void onScrollChanged(NestedScrollView v,int scrollX,int scrollY,
                                 int oldScrollX,int oldScrollY) {
        // 滑动超过200px后完全不透明
        int maxAlpha = Math.min(255, Math.max(0, scrollY * 255 / 200)); // 200px为最大透明距离
        headerBar.setBackgroundColor(Color.argb(maxAlpha, 14, 14, 15));
    }

    private void processPurchases(boolean restored,
                                  List purchases,
                                  String saleId,
             PurchaseExecution execution) {

        // An empty restore result means nothing to restore; a normal purchase with an empty list
        // is still sent.
        if (restored && purchases.isEmpty()) {
            showToast(R.string.billing_restore_failed);
            return;
        }
        try {
            sendReceipt(purchases, restored,saleId,execution);
        } catch (IOException e) {
            e.printStackTrace();
            showRetryDialog();
            setLoading(false);
        }
    }

    /**
     * Billing callbacks can arrive off the main thread, so handling moves to the UI thread.
     */
    private void postPurchaseResult(boolean restored,
                                    String saleId,
                                    PurchaseExecution execution,
                                    List purchases) {
        runOnUiThread(() -> {
            processPurchases(restored, purchases, saleId, execution);
        });
    }

    private void sendReceipt(List<Purchase> purchases,
                             boolean restored,
                             @Nullable String saleId,
                             @Nullable PurchaseExecution execution) throws IOException {
        setLoading(true);
        // Asks the success page to cancel the old subscription only for a DIRECT purchase made
        // while the user's subscription is still renewing; restores have no execution, so this
        // stays false for them.
        boolean cancel = execution != null &&
                execution.getActualAction() == ReplacementMode.DIRECT &&
                Boolean.TRUE.equals(userProfile.isRenewing());

        // A serialization failure throws IOException before any request is made, and
        // processPurchases answers it with the retry dialog.
        String data     = ReceiptSerializer.serializeReceipt(purchases, restored);
        BaseRequestTask task = new GoogleSubscribeTask(this.getApplicationContext(), data,restored,saleId);
        task.setTaskListener(new BaseRequestTask.TaskListener()
        {
            @Override
            public void onTaskStart() { }

            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                // Only a result code of "0" counts as success.
                if (null != result && result.code.equals("0")) {
                    goToSucceededPage(cancel);
                } else {
                    showRetryDialog();
                }
                setLoading(false);
            }

            @Override
            public void onNetworkNotAvailable() {
                showNoNetworkDialog();
            }

            @Override
            public void onTokenInvalid() {
                setLoading(false);
            }
        });
        task.startTask();
    }

    /**
     * The success page receives code 2 for plus and 1 for pro.
     */
    private void goToSucceededPage(boolean cancel) {
        finish(0);
        Intent intent = new Intent(this, PurchaseSucceededActivity.class);
        intent.putExtra("extra_premium_code",
                isPlusProduct() ? 2 : 1);
        intent.putExtra("cancel_old_subscription", cancel);
        startActivity(intent, 2);
    }


    /**
     * Picks the offer matching each SKU from the product-details map. Prices are shown only when
     * the primary offer has at least one pricing phase and, for promotions, the reference offer
     * was found. On success it updates the price texts, enables the buy button and binds it to
     * this offer.
     */
    private void updatePrices(Map<String, ProductDetails> map, boolean firstLoad) {
        ProductDetails primary = map.get(primarySku.getGid());
        ProductDetails origin  = map.get(originalSku.getGid());

        ProductDetails.SubscriptionOfferDetails primaryResult = primary == null ? null :
                PremiumPurchaseManager.findMatchingOffer(primarySku,primary);
        ProductDetails.SubscriptionOfferDetails originResult  = origin == null ? null :
                PremiumPurchaseManager.findMatchingOffer(originalSku,origin);
        View payButton = findViewById(R.id.buy_button);
        if (null == primaryResult  || primaryResult.getPricingPhases().getPricingPhaseList().isEmpty() ||
                (scenario == SaleType.PROMOTION && null == originResult)) {

            // A missing price from the cached map is ignored silently; only fresh data raises the
            // error.
            if (firstLoad) {
                // 刷新出来的结果无法获取
                payButton.setEnabled(false);
                priceShown = false;
                // 上报价格显示错误
                setState(PurchaseStatus.PRICE_DISPLAY_ERROR);
                setLoading(false);
                showPriceErrorDialog();
            }
            return;
        }

        if (!priceShown) {
            setLoading(false);
        }

        setState(PurchaseStatus.SUCC);
        priceShown = true;
        retryCount = 0;

        // Only the first pricing phase is shown or struck through.
        ProductDetails.PricingPhase phaseWrapper = primaryResult.getPricingPhases().getPricingPhaseList().get(0);
        mProductPrice.setText(phaseWrapper.getFormattedPrice());

        if (scenario == SaleType.SAVINGS) {
            NumberFormat nf = NumberFormat.getCurrencyInstance();
            Currency c = Currency.getInstance(phaseWrapper.getPriceCurrencyCode());
            nf.setCurrency(c);
            nf.setMaximumFractionDigits(c.getDefaultFractionDigits());
            nf.setMinimumFractionDigits(c.getDefaultFractionDigits());
            // 价格以微单位计，按12个月折算为每月价格
            String price = nf.format(phaseWrapper.getPriceAmountMicros() / 12e6);
            price = getString(R.string.savings_per_month, price);
            mProductUsedPrice.setText(price);
        } else {
            List<ProductDetails.PricingPhase> originPhases = originResult != null ? originResult.getPricingPhases().getPricingPhaseList() : null;
            if (originPhases != null && !originPhases.isEmpty()) {
                mProductUsedPrice.setVisibility(View.VISIBLE);
                mProductUsedPrice.setText(originPhases.get(0).getFormattedPrice());
                // 添加中划线效果
                mProductUsedPrice.setPaintFlags(mProductUsedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                mProductUsedPrice.setVisibility(View.GONE);
            }
        }
        payButton.setEnabled(true);
        // The listener captures this update's product and offer, so a later update rebinds it with
        // newer details.
        payButton.setOnClickListener(v -> startPurchase(primary, primaryResult ,v));
    }

    /**
     * 显示无网络弹窗
     */
    private void showNoNetworkDialog() {
        setLoading(false);
        setState(PurchaseStatus.NO_NETWORK);
        // Built once and reused; the positive button closes the screen.
        if (noNetworkDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    new ContextThemeWrapper(this, R.style.AlertDialogNextCustom)
            );
            builder.setTitle(R.string.pay_error);
            builder.setMessage(R.string.abtaod_network_not_available);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    noNetworkDialog.dismiss();
                    finish(2);
                }
            });
            noNetworkDialog = builder.create();
        }
        // The check comes after building, so nothing is shown on a finishing activity, although
        // the dialog may already have been created.
        if (isFinishing()) {
            return;
        }
        noNetworkDialog.show();
        // AlertDialog creates its buttons in show(), so the color can only be set afterwards.
        Button yesBtn = noNetworkDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
        yesBtn.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    /**
     * 显示重试弹窗
     */
    private void showRetryDialog() {
        if (retryDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogNextCustom));
            builder.setTitle(R.string.pay_error);
            builder.setMessage(getResources().getString(R.string.pay_success_but_vip_flase) + " " + getResources().getString(R.string.refresh_retry_suggestion));
            // Refresh runs the restore query again to fetch the purchase and resend it.
            builder.setPositiveButton(R.string.refresh, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    reloadPurchases();
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            retryDialog = builder.create();
        }
        if (isFinishing()) {
            return;
        }
        retryDialog.show();
        Button yesBtn = retryDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        yesBtn.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    /**
     * 显示价格错误弹窗
     */
    private void showPriceErrorDialog() {
        if (priceErrorDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogNextCustom));
            builder.setTitle(R.string.pay_error);
            builder.setMessage(getResources().getString(R.string.personal_error) + " " + getResources().getString(R.string.try_again_later));
            // Confirming closes the screen, since the purchase cannot go ahead without valid
            // prices.
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    priceErrorDialog.dismiss();
                    finish(2);
                }
            });
            priceErrorDialog = builder.create();
        }
        if (isFinishing()) {
            return;
        }
        priceErrorDialog.show();
        Button yesBtn = priceErrorDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
        yesBtn.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    /**
     * 显示购买错误弹窗逻辑
     */
    private void showPurchaseErrorDialog() {
        setLoading(false);

        if (purchaseErrorDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.pay_error);
            builder.setMessage(getResources().getString(R.string.pay_process_error) + " " + getResources().getString(R.string.try_again_later));
            // Not cancelable, so the user must confirm and leave the screen.
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    purchaseErrorDialog.dismiss();
                    finish(2);
                }
            });
            purchaseErrorDialog = builder.create();
        }
        if (isFinishing()) {
            return;
        }
        purchaseErrorDialog.show();
        Button yesBtn = purchaseErrorDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
        yesBtn.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    /**
     * 加载产品信息
     */
    private void loadProducts() {
        // 设置加载状态
        setLoading(true);

        // 设置产品ID列表
        productIds.add(primarySku.getGid());
        // When the reference SKU falls back to the primary one, a single id is requested.
        if (!primarySku.getGid().equals(originalSku.getGid())) {
            productIds.add(originalSku.getGid());
        }

        // 初始化BillingManager
        billingManager = BillingRepository.getInstance(getApplication());

        // 监听计费错误
        purchaseListener = new BillingCallbacks.ErrorListener() {
            @Override
            public void onError(int errorCode, String debugMessage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setLoading(false);
                        // Codes 1 to 3 are retried after 500 ms while no price is shown. The first
                        // two errors raise retryCount from 0 to 1 and then 2, and the third shows
                        // the purchase error dialog. Code 4 shows the price error dialog and code
                        // 6 a toast, while other codes only end loading.
                        switch (errorCode) {
                            case 1:
                            case 2:
                            case 3:
                                // 价格尚未显示时最多重试两次
                                if (!priceShown && retryCount < 2 && !productIds.isEmpty()) {
                                    retryCount++;
                                    mScrollView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            setLoading(true);
                                            billingManager.addSkuIds(productIds);
                                        }
                                    }, 500);
                                } else {
                                    setState(PremiumPageObserver.mapStatus(SpecialSaleActivity.this, errorCode));
                                    showPurchaseErrorDialog();
                                }
                                break;
                            case 4:
                                // 显示价格错误弹窗
                                showPriceErrorDialog();
                                break;
                            case 6:
                                showToast(R.string.refresh_retry_suggestion);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        };
        billingManager.addListener(purchaseListener);
        // Captured before observe so onSkuUpdate can tell the cached map apart from freshly loaded
        // maps.
        Map value = billingManager.productDetails.getValue();
        // 监听产品详情更新
        billingManager.productDetails.observe(this, (map) -> onSkuUpdate(value,map));

        // 刷新产品信息
        billingManager.addSkuIds(productIds);
    }

}
