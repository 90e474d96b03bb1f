/*
 * Runs the in-app subscription screen for three plan lengths: one, three and twelve months.
 * initData checks connectivity, reads product ids from the current discount and starts PayHelper
 * setup. A successful setup queries SKU details, and updatePrices fills the three PriceLayouts
 * with total and per-month prices. Tapping a plan launches a PayHelper purchase whose result comes
 * back through onActivityResult, and a successful billing result is posted to the server by
 * PurchaseTask before PurchaseSucceededActivity opens. The restore link queries owned purchases
 * and posts them the same way. A shared loading overlay is shown from setupListeners onward and
 * cleared by updatePrices, showToast, the network and billing dialogs, or a finished purchase
 * task.
 */
package com.teltatro.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltatro.R;
import com.teltatro.common.IntentExtras;
import com.teltatro.data.AnalyticsLogger;
import com.teltatro.data.billing.InventoryResult;
import com.teltatro.data.billing.Purchase;
import com.teltatro.data.billing.PurchaseInfo;
import com.teltatro.data.billing.SkuDetails;
import com.teltatro.data.session.MessageManager;
import com.teltatro.data.api.ApiRequest;
import com.teltatro.core.AppState;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.SignUpActivity;
import com.teltatro.ui.dialogs.CustomDialog;
import com.teltatro.ui.game.layouts.PriceLayout;
import com.teltatro.ui.layouts.HeaderBar;
import com.teltatro.utils.network.tasks.ApiTask;
import com.teltatro.utils.network.tasks.PurchaseTask;
import com.teltatro.utils.network.NetworkUtils;
import com.teltatro.utils.CommonUtils;
import com.teltatro.utils.DiscountManager;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.pay.PayHelper;
import com.teltatro.utils.pay.PayResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GamePurchaseActivity extends BaseActivity implements View.OnClickListener {
    private static final String LOG_TAG = "GamePurchaseActivity";
    /**
     * Request code passed to PayHelper.purchase; onActivityResult hands every result to payHelper,
     * which decides whether it belongs to this flow.
     */
    private static final int REQUEST_CODE_PURCHASE = 1001;

    /**
     * Maps the plan keys productIdTag1, productIdTag3 and productIdTag12 to store product ids. It
     * stays null when loadDiscount fails on its first run, and queryProducts treats that as an
     * error.
     */
    private Map<String,String> productIds = null;
    /**
     * SKU details keyed by store product id, filled by queryProducts and read by updatePrices.
     */
    private Map<String, SkuDetails> skuMap;
    private AnalyticsLogger analyticsLogger;
    private PayHelper payHelper;

    private RelativeLayout loadingLayout;

    private PriceLayout yearPriceLayout;
    private PriceLayout monthPriceLayout;
    private PriceLayout monthsPriceLayout;
    private Button saleOffButton;

    private RelativeLayout contentLayout;
    private ScrollView scrollView;

    private TextView restoreView;
    private String currencySymbol;
    /**
     * Per-month amounts in whole currency units, derived from the SKU micros in updatePrices and
     * reused there to compute the pre-discount prices.
     */
    private float yearPriceAmount;
    private float monthPriceAmount;
    private float monthsPriceAmount;

    /**
     * Set only by setPriceVisible; when true, updatePrices also fills the sale badge and the
     * original prices.
     */
    private boolean discountShown;

    /**
     * Cached from the session in initData; onClick queries MessageManager again on every tap
     * rather than reading this field.
     */
    private boolean       isGuest;
    /**
     * Each dialog is built on first use and reused on later errors, so its click listener hides
     * the same instance that was shown.
     */
    private CustomDialog  signUpDialog;
    private HeaderBar     headerBar;
    private CustomDialog iabErrorDialog;
    private CustomDialog networkErrorDialog;
    private CustomDialog loginErrorDialog;
    private CustomDialog purchaseErrorDialog;

    /**
     * Turns a completed billing purchase into a PurchaseInfo, serializes it to JSON and sends it
     * with PurchaseTask. Only a non-null result with statusCode "0" counts as success and opens
     * the success screen; any other result shows the purchase error. Both outcomes clear the
     * loading overlay. A network failure goes to showNetworkError, which clears the overlay and
     * finishes the activity once acknowledged. An IOException while building the request
     * propagates to the caller.
     */
    private void submitPurchase(Purchase purchase) throws IOException {
        PurchaseInfo info = PurchaseInfo.getPurchaseInfo(purchase, this);
        PurchaseTask task = new PurchaseTask(this.getApplicationContext());
        task.setTaskListener(new ApiTask.TaskListener() {
            @Override
            public void onTaskStarted() {

            }

            @Override
            public void onTaskComplete(ApiTask.TaskResult result) {
                if (result != null && result.statusCode.equals("0")) {
                    onPurchaseSucceeded();
                } else {
                    showPurchaseError();
                }
                setLoading(false);
            }

            @Override
            public void onTaskCancelled() {

            }

            @Override
            public void onNetworkFailure() {
                showNetworkError();
            }
        });
        task.startTask(ApiRequest.create(JsonUtils.toJson(info), 1, this));

    }

    /**
     * Launches the store purchase flow for productId; the listener runs after onActivityResult
     * passes the result to payHelper. Response 0 forwards the purchase to the server, and response
     * -1005 only clears the overlay without any dialog. Every other response shows the login
     * error. The method throws when PayHelper already has an asynchronous operation running, and
     * the buy methods catch that.
     */
    private void startPurchase(String productId) throws PayHelper.IabAsyncInProgressException {
        payHelper.purchase(this, productId, REQUEST_CODE_PURCHASE, new PayHelper.OnPurchaseFinishedListener() {
            @Override
            public void onPurchaseFinished(PayResult result, Purchase purchase) {
                if (result.getResponse() == 0) {
                    try {
                        submitPurchase(purchase);
                    } catch (IOException e) {
                        e.printStackTrace();
                        showPurchaseError();
                        setLoading(false);
                    }
                } else if (result.getResponse() == -1005) {
                    setLoading(false);
                } else {
                    showLoginError();
                    setLoading(false);
                }
            }
        });
    }

    /**
     * Uses the same request path as submitPurchase but sends every owned purchase in one
     * PurchaseInfo. On success it only notifies AppState and stays on this screen instead of
     * opening the success activity.
     */
    private void submitRestore(Map<String, Purchase> purchases) throws IOException {
        PurchaseInfo info = PurchaseInfo.getPurchaseInfo(purchases, this);
        PurchaseTask task = new PurchaseTask(this.getApplicationContext());
        task.setTaskListener(new ApiTask.TaskListener() {
            @Override
            public void onTaskStarted() {

            }

            @Override
            public void onTaskComplete(ApiTask.TaskResult result) {
                if (result != null && result.statusCode.equals("0")) {
                    AppState.onMembershipChanged();
                } else {
                    showPurchaseError();
                }
                setLoading(false);
            }

            @Override
            public void onTaskCancelled() {

            }

            @Override
            public void onNetworkFailure() {
                showNetworkError();
            }
        });
        task.startTask(ApiRequest.create(JsonUtils.toJson(info), 1, this));
    }

    /**
     * Toggles the discount presentation: it shows or hides the sale badge, highlights all three
     * plans and records the flag that updatePrices checks. It must therefore run before prices
     * arrive for original prices to appear.
     */
    private void setPriceVisible(boolean visible) {
        discountShown = visible;
        saleOffButton.setVisibility(visible ? View.VISIBLE: View.GONE);
        yearPriceLayout.setHighlighted(visible);
        monthsPriceLayout.setHighlighted(visible);
        monthPriceLayout.setHighlighted(visible);
    }

    private void setLoading(boolean isLoading) {
        loadingLayout.setVisibility(isLoading ? View.VISIBLE: View.GONE);
    }

    /**
     * Also clears the overlay, because its one caller, an empty restore result, ends the loading
     * that restorePurchases started.
     */
    private void showToast(int resId) {
        if (this.isActivityClosed()) {
            return;
        }
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
        setLoading(false);
    }

    private void invokePermissionCallback() {}

    /**
     * Reads the current discount from DiscountManager, asks IntentExtras for its product id JSON
     * and parses that into productIds. On IOException the stack trace is printed and productIds
     * keeps its previous value.
     */
    private void loadDiscount() {
        try {
            String productStr = IntentExtras.getProductIds(DiscountManager.getInstance(this.getApplication()).getCurrentDiscount());
            this.productIds = JsonUtils.parseMap(productStr, String.class);
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates PayHelper with the key from IntentExtras and starts asynchronous setup. Response 0
     * moves on to queryProducts. Response 3 is logged and shown as the billing dialog, which
     * closes the screen, and any other response shows the login error. payHelper is assigned
     * before setup so that onActivityResult and onDestroy can reach it.
     */
    private void initPayHelper() {
        payHelper = new PayHelper(this.getApplicationContext(), IntentExtras.getPayKey(this));
        payHelper.startSetup(new PayHelper.OnSetupFinishedListener() {
            @Override
            public void onSetupFinished(PayResult result) {
                Log.d(LOG_TAG, "onIabSetupFinished: " + result.toString());
                if (result.getResponse() == 0) {
                    queryProducts();
                } else if (result.getResponse() == 3) {
                    onBillingUnsupported();
                } else {
                    showLoginError();
                }
            }
        });
    }

    /**
     * Logs analytics event 302 before showing the billing dialog; it is reached from a failed
     * setup and from a failed SKU query.
     */
    private void onBillingUnsupported() {
        analyticsLogger.sendLog("302");
        showBillingError();
    }

    /**
     * Clears the overlay and shows a non-cancelable dialog whose OK button finishes the activity,
     * so the screen closes once the user acknowledges it.
     */
    private void showBillingError() {
        if (this.isActivityClosed()) {
            return;
        }
        setLoading(false);
        if (iabErrorDialog == null){
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setTitle(R.string.title_dialog_err);
            String errorString = this.getResources().getString(R.string.common_google_play_unsupported_text) + " " + this.getResources().getString(R.string.premium_other_payment);
            builder.setMessage(errorString);
            builder.setCancelable(false);
            builder.setCanceledOutside(false);
            builder.setPositiveButton(R.string.btn_ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iabErrorDialog.hide();
                    finish();
                }
            });
            iabErrorDialog = builder.create();
        }
        iabErrorDialog.show();
    }

    /**
     * Follows the same pattern as showBillingError with the network message. It is reached when
     * there is no connection at startup or when a PurchaseTask reports a network failure.
     */
    private void showNetworkError() {
        if (this.isActivityClosed()) {
            return;
        }
        setLoading(false);
        if (networkErrorDialog == null){
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setTitle(R.string.title_dialog_err);
            builder.setMessage(R.string.common_network_error);
            builder.setCancelable(false);
            builder.setCanceledOutside(false);
            builder.setPositiveButton(R.string.btn_ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    networkErrorDialog.hide();
                    finish();
                }
            });
            networkErrorDialog = builder.create();
        }
        networkErrorDialog.show();
    }

    /**
     * Collects the store ids from productIds (the map values, not the plan keys) and asks
     * PayHelper for their SKU details. A null or empty map shows the login error without querying.
     * On response 0 the inventory's SKU map replaces skuMap and the prices are drawn; any other
     * response is handled as if billing were unsupported.
     */
    private void queryProducts() {
        if (productIds == null || productIds.size() == 0) {
            showLoginError();
            return;
        }
        List<String> productIdList = new ArrayList<>();
        for (Map.Entry<String, String> entry : productIds.entrySet()) {
            productIdList.add(entry.getValue());
        }
        payHelper.querySkuDetails(productIdList, new PayHelper.OnQueryFinishedListener() {
            @Override
            public void onQueryFinished(PayResult result, InventoryResult inv) {
                if (result.getResponse() == 0) {
                    skuMap = inv.mSkuMap;
                    updatePrices();
                } else {
                    onBillingUnsupported();
                }
            }
        });
    }

    /**
     * Logs event 304 and shows a dialog that only hides itself and leaves the screen open. Unlike
     * the billing and network dialogs, it neither finishes the activity nor clears the overlay.
     */
    private void showLoginError() {
        if (this.isActivityClosed()) {
            return;
        }
        analyticsLogger.sendLog("304");
        if (loginErrorDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setTitle(R.string.title_dialog_err);
            String errorString = getResources().getString(R.string.login_err_common) + " " + getResources().getString(R.string.premium_other_payment);
            builder.setMessage(errorString);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.btn_ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginErrorDialog.hide();
                }
            });
            loginErrorDialog = builder.create();
        }
        loginErrorDialog.show();
    }

    /**
     * The OK button scrolls the page to its bottom before hiding, and the message appends the
     * restore_purchases_hint text.
     */
    private void showPurchaseError() {
        if (this.isActivityClosed()) {
            return;
        }
        if (purchaseErrorDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setTitle(R.string.title_dialog_err);
            String errorString = getResources().getString(R.string.error_info) + " " + getResources().getString(R.string.restore_purchases_hint);
            builder.setMessage(errorString);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.btn_ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    purchaseErrorDialog.hide();
                }
            });
            purchaseErrorDialog = builder.create();
        }
        purchaseErrorDialog.show();
    }

    /**
     * Fills the one-, three- and twelve-month layouts in that order. The monthly SKU must come
     * first because its localized price string supplies currencySymbol for the other two.
     * Per-month values divide the micros total by 1,000,000 and by the plan length. For example,
     * 11,990,000 micros for twelve months gives 0.99916 per month before formatDecimal rounds it
     * to two places. A missing SKU shows the login error and returns early, which skips the final
     * setLoading(false).
     */
    private void updatePrices() {
        SkuDetails details1 = skuMap.get(productIds.get("productIdTag1"));
        if (details1 != null) {
            currencySymbol = CommonUtils.getCurrencySymbol(details1.getPrice());
            monthPriceLayout.setTotalMoney(details1.getPrice());
            monthPriceAmount = ((float)details1.getPriceAmountMicros() / 1000000);
            monthPriceLayout.setPerMonthMoney(currencySymbol + CommonUtils.formatDecimal(monthPriceAmount, 2));
        } else {
            showLoginError();
            return;
        }

        SkuDetails details3 = skuMap.get(productIds.get("productIdTag3"));
        if (details3 != null) {
            monthsPriceLayout.setTotalMoney(details3.getPrice());
            monthsPriceAmount = (float) details3.getPriceAmountMicros() / 3 / 1000000;
            monthsPriceLayout.setPerMonthMoney(currencySymbol + CommonUtils.formatDecimal(monthsPriceAmount, 2));
        } else {
            showLoginError();
            return;
        }

        SkuDetails details12 = skuMap.get(productIds.get("productIdTag12"));
        if (details12 != null) {
            yearPriceLayout.setTotalMoney(details12.getPrice());
            yearPriceAmount = (float) details12.getPriceAmountMicros() / 12 / 1000000;
            yearPriceLayout.setPerMonthMoney(currencySymbol + CommonUtils.formatDecimal(yearPriceAmount, 2));
        } else {
            showLoginError();
            return;
        }
        // The int cast truncates the percentage, so a discountValue of 0.2 becomes -20%. Original
        // prices undo the discount by dividing by (1 - discountValue); for example, 0.99916 / 0.8
        // is about 1.249. That divisor is positive only while discountValue is below 1.
        if (discountShown) {
            DiscountManager manager = DiscountManager.getInstance(this.getApplication());
            float discountValue = manager.getDiscountValue();
            int discountNumber = (int) (discountValue * 100);
            saleOffButton.setText("-" + discountNumber + "%");

            monthPriceLayout.setOriginalPrice(currencySymbol +
                    CommonUtils.formatDecimal(monthPriceAmount / (1 - discountValue), 2));
            monthsPriceLayout.setOriginalPrice(currencySymbol +
                    CommonUtils.formatDecimal(monthsPriceAmount / (1 - discountValue), 2));
            yearPriceLayout.setOriginalPrice(currencySymbol +
                    CommonUtils.formatDecimal(yearPriceAmount / (1 - discountValue), 2));
        }

        setLoading(false);
    }

    /**
     * Shown instead of any purchase or restore when the session is a guest; the positive button
     * opens SignUpActivity and then hides the dialog.
     */
    private void showSignUpPrompt() {
        if (signUpDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setTitle("");
            builder.setMessage(R.string.info_premium_signup);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.dosignup, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSignUp();
                    signUpDialog.hide();
                }
            });
            signUpDialog = builder.create();
        }
        signUpDialog.show();
    }

    /**
     * Passes is_goto_HomeActivity_tag as false to SignUpActivity; this screen is not finished and
     * stays beneath it.
     */
    private void openSignUp() {
        Intent i = new Intent(this, SignUpActivity.class);
        i.putExtra("is_goto_HomeActivity_tag", false);
        startActivity(i);
    }

    /**
     * Shows the overlay and queries owned purchases. Response 0 with no purchases shows the
     * no_restore toast, which clears the overlay, and a non-empty map goes to submitRestore. A
     * non-zero response, or an IOException while building the restore request, shows the login
     * error.
     */
    private void restorePurchases() {
        setLoading(true);
        payHelper.queryPurchases(new PayHelper.OnQueryFinishedListener() {
            @Override
            public void onQueryFinished(PayResult result, InventoryResult inv) {
                if (result.getResponse() == 0) {
                    if (inv.mPurchaseMap == null || inv.mPurchaseMap.size() == 0) {
                        showToast(R.string.no_restore);
                    } else {
                        try {
                            submitRestore(inv.mPurchaseMap);
                        } catch (IOException e) {
                            e.printStackTrace();
                            showLoginError();
                        }
                    }
                } else {
                    showLoginError();
                }
            }
        });

    }

    /**
     * Shows the overlay, then starts the purchase for the twelve-month key. If PayHelper is busy,
     * the overlay is cleared again and the login error is shown. buyMonths and buyMonth follow the
     * same steps with productIdTag3 and productIdTag1.
     */
    private void buyYear() {
        try {
            setLoading(true);
            startPurchase(productIds.get("productIdTag12"));
        } catch (PayHelper.IabAsyncInProgressException e) {
            showLoginError();
            setLoading(false);
        }
    }

    private void buyMonths() {
        try {
            setLoading(true);
            startPurchase(productIds.get("productIdTag3"));
        } catch (PayHelper.IabAsyncInProgressException e) {
            showLoginError();
            setLoading(false);
        }
    }

    private void buyMonth() {
        try {
            setLoading(true);
            startPurchase(productIds.get("productIdTag1"));
        } catch (PayHelper.IabAsyncInProgressException e) {
            showLoginError();
            setLoading(false);
        }
    }

    /**
     * Notifies AppState and opens PurchaseSucceededActivity without extras, so that screen falls
     * back to premium code 1 and shows no upgrade dialog. This activity is not finished.
     */
    private void onPurchaseSucceeded() {
        AppState.onMembershipChanged();
        Intent i = new Intent(this, PurchaseSucceededActivity.class);
        startActivity(i);
    }

    @Override
    protected void initViews() {
        this.setContentView(R.layout.activity_game_purchase);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no connectivity, setup stops here: the network dialog appears, and productIds and
        // payHelper stay unset. showNetworkError uses loadingLayout, so the views from
        // setupListeners must already be bound.
        if(!NetworkUtils.isConnected(getApplicationContext())) {
            showNetworkError();
            return;
        }
        isGuest = MessageManager.getInstance(this).getSessionIsGuest();
        // loadDiscount must run before initPayHelper, because setup completion calls
        // queryProducts, which reads productIds.
        loadDiscount();
        initPayHelper();
    }

    @Override
    protected void setupListeners() {
        // analyticsLogger is created here and used by the error dialogs and the click handler, so
        // those depend on this method having run.
        analyticsLogger = new AnalyticsLogger(getApplicationContext());
        // Event 301 is sent only when randomInt(0, 9) returns 0, so only some screen opens are
        // logged.
        if (CommonUtils.randomInt(0, 9) == 0) {
            analyticsLogger.sendLog("301");
        }

        headerBar = (HeaderBar) findViewById(R.id.header_bar);
        headerBar.setTitleContent(this.getResources().getString(R.string.label_premium));
        headerBar.showBackButton();

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading);
        // The overlay stays visible until prices are drawn or an error path clears it.
        setLoading(true);
        saleOffButton = (Button) findViewById(R.id.btn_saleOff);

        yearPriceLayout = (PriceLayout) findViewById(R.id.price_year);
        monthsPriceLayout = (PriceLayout) findViewById(R.id.price_months);
        monthPriceLayout = (PriceLayout) findViewById(R.id.price_month);

        yearPriceLayout.setOnClickListener(this);
        monthsPriceLayout.setOnClickListener(this);
        monthPriceLayout.setOnClickListener(this);

        restoreView = (TextView) findViewById(R.id.restore);
        restoreView.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PayHelper gets the first chance at every result; only results it does not handle reach
        // the superclass.
        if (!payHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // Guests get the sign-up prompt for every view routed here, including restore.
        if (MessageManager.getInstance(this).getSessionIsGuest()){
            showSignUpPrompt();
            return;
        }
        // All three plan taps log event 303 before buying; restore taps are not logged.
        switch (v.getId()) {
            case R.id.price_month:
                analyticsLogger.sendLog("303");
                buyMonth();
                break;
            case R.id.price_months:
                analyticsLogger.sendLog("303");
                buyMonths();
                break;
            case R.id.price_year:
                analyticsLogger.sendLog("303");
                buyYear();
                break;
            case R.id.restore:
                restorePurchases();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // payHelper is null when initData stopped at the connectivity check; otherwise it is
        // disposed and the field is cleared.
        if (payHelper != null) {
            payHelper.dispose();
            payHelper = null;
        }
    }
}
