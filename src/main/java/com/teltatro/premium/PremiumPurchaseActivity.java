package com.teltatro.premium;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.MainActivity;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.config.PublicKeyProvider;
import com.teltatro.data.model.entity.DiscountEntity;
import com.teltatro.data.model.entity.InventoryResult;
import com.teltatro.data.model.entity.Purchase;
import com.teltatro.data.model.entity.PurchaseInfo;
import com.teltatro.data.model.entity.SkuDetails;
import com.teltatro.data.model.entity.payment.ThirdPartyPayment;
import com.teltatro.data.store.ThirdPartyPaymentManager;
import com.teltatro.data.session.UserManager;
import com.teltatro.immerse.model.BenefitItem;
import com.teltatro.ui.immerse.layouts.ExtendListView;
import com.teltatro.immerse.utils.GlobalFlags;
import com.teltatro.feature.toggle.FeatureToggle;
import com.teltatro.core.CourseRepository;
import com.teltatro.core.DateUtils;
import com.teltatro.core.HtmlUtils;
import com.teltatro.core.NumberUtils;
import com.teltatro.core.PurchaseSerializer;
import com.teltatro.core.ScreenUtils;
import com.teltatro.core.SpannableUtils;
import com.teltatro.core.LanguageSettings;
import com.teltatro.core.purchase.PurchaseUtils;
import com.teltatro.core.purchase.SaleManager;
import com.teltatro.core.tools.FontUtils;
import com.teltatro.core.tools.PaymentAvailability;
import com.teltatro.core.tools.ToastUtils;
import com.teltatro.core.net.task.LoadThirdPartyTask;
import com.teltatro.core.net.task.ServerTask;
import com.teltatro.core.net.task.VerifyPurchaseTask;
import com.teltatro.premium.adapter.BenefitAdapter;
import com.teltatro.ui.SignUpActivity;
import com.teltatro.utils.pay.IabResult;
import com.teltatro.utils.pay.PayHelper;
import com.teltatro.views.adapter.PremiumPagerAdapter;
import com.teltatro.views.widgets.CountDownTextView;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RCRelativeLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Purchase page with a premium plus page and, for users who are not premium plus, a premium page,
 * plus restore and optional third-party payment info.
 */
public class PremiumPurchaseActivity extends MainActivity {
    /**
     * Passed to launchPurchaseFlow; onActivityResult hands the result back to payHelper.
     */
    private static final int REQUEST_CODE_PURCHASE = 1001;
    /**
     * The tab constants double as pager page indices.
     */
    private static final int TAB_PREMIUM_PLUS = 0;
    private static final int TAB_PREMIUM = 1;
    @BindView(R.id.loading)
    HCProgressBar mLoading;
    @BindView(R.id.iv_close)
    FrameLayout mIvClose;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.header_layout)
    LinearLayout mHeaderLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.view_pager_mask)
    FrameLayout mViewPagerMask;
    @BindView(R.id.tv_premium_tab)
    TextView mTvPremiumTab;
    @BindView(R.id.premium_tab_item)
    FrameLayout mTabPremium;
    @BindView(R.id.tv_premiumplus_tab)
    TextView mTvPremiumplusTab;
    @BindView(R.id.premiumplus_tab_item)
    FrameLayout mTabPremiumPlus;
    @BindView(R.id.tab_layout)
    LinearLayout mTabLayout;
    @BindView(R.id.get_title)
    TextView mGetTitle;
    @BindView(R.id.what_list)
    ExtendListView mWhatList;
    @BindView(R.id.restore_btn)
    RCRelativeLayout mRestoreBtn;
    @BindView(R.id.restore_layout)
    RCRelativeLayout mRestoreLayout;
    @BindView(R.id.get_container)
    RCRelativeLayout mGetContainer;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.header_priceoff_title)
    TextView mHeaderPriceoffTitle;
    @BindView(R.id.remain_days)
    TextView mRemainDays;
    @BindView(R.id.flash_sale_layout)
    RCRelativeLayout mFlashSaleLayout;
    @BindView(R.id.count_down)
    CountDownTextView mCountDown;
    @BindView(R.id.header_img)
    ImageView mHeaderImg;
    @BindView(R.id.info_arrow_img)
    ImageView mInfoArrowImg;
    @BindView(R.id.info_arrow_btn)
    FrameLayout mInfoArrowBtn;
    @BindView(R.id.info_step)
    View mInfoStep;
    @BindView(R.id.info_txt)
    TextView mInfoTxt;
    @BindView(R.id.info_window_container)
    RelativeLayout mInfoWindowContainer;

    private TypedPriceLayout immersePriceLayout;
    private TypedPriceLayout gamePriceLayout;
    private PayHelper payHelper;
    private Map<String, String> immerseProductIds;
    private Map<String, String> gameProductIds;
    /**
     * Defaults to premium plus, which matches page 0 and the initial benefit list.
     */
    private int selectedTab = TAB_PREMIUM_PLUS;
    private Map<String, SkuDetails> immerseSkuMap;
    private Map<String, SkuDetails> gameSkuMap;
    private boolean gameSkuLoaded = false;
    private boolean immerseSkuLoaded = false;
    private BenefitAdapter whatListAdapter;
    private boolean hasGameTab = true;
    private List<BenefitItem> premiumPlusBenefits;
    private List<BenefitItem> premiumBenefits;
    private boolean isAnimating = false;

    private ThirdPartyPaymentManager thirdPartyPaymentManager;
    private ThirdPartyPayment thirdPartyPayment;
    private PremiumPagerAdapter pagerAdapter;
    private AlertDialog signUpDialog;
    private AlertDialog errorDialog;
    private AlertDialog restoreFailedDialog;
    private AlertDialog otherPaymentDialog;
    private boolean fromGame;
    private boolean fromCoupon;
    private String couponCode;
    private boolean isPremiumPlus;
    private boolean purchaseEnabled = true; // If user is offline, we don't want him click and trigger exception.
    private int purchaseStrategy = 0;
    private boolean infoExpanded = true;
    private boolean infoHidden = true;
    private boolean useFlashSale = false;
    private SaleManager saleManager;

    /**
     * Order matters here. isPremiumPlus must be known before the header, tabs and pager are set
     * up. setupTabs sets hasGameTab and loadProductIds fills the id maps before selectInitialTab
     * starts the billing query. initPayHelper must also come before that query.
     */
    private void initPage() {
        showLoading(true);
        fromGame = getIntent().getBooleanExtra("extra_is_from_game", false);
        fromCoupon = getIntent().getBooleanExtra("extra_is_from_coupon", false);
        couponCode = getIntent().getStringExtra("extra_coupon_code");
        purchaseStrategy = PurchaseStrategy.getPurchaseStrategy();

        thirdPartyPaymentManager = new ThirdPartyPaymentManager(this);
        saleManager = new SaleManager();
        useFlashSale = saleManager.isSaleActive();

        try {
            // If the check throws, isPremiumPlus stays false and the two-tab layout is used.
            isPremiumPlus = PaymentAvailability.checkAvailable(getApplicationContext());
        } catch (IOException e) {
            e.printStackTrace();
        }

        setupInfoArrow();
        checkThirdPartyOnStart();
        setupHeader();
        setupTabs();
        loadProductIds();
        initPayHelper();
        setupCloseButton();
        selectInitialTab();

        // The price layouts are created here. setupPlanClickListeners and updateClickableForTab
        // dereference them, so both must follow.
        gamePriceLayout = new TypedPriceLayout(this);
        immersePriceLayout = new TypedPriceLayout(this);

        // The adapter is given this list and pages are added to it afterwards.
        // notifyDataSetChanged makes the pager pick them up.
        List<View> views = new ArrayList<>();
        pagerAdapter = new PremiumPagerAdapter(views);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setClipChildren(false);

        setupPlanClickListeners();
        // A premium plus user gets only the premium plus page. Otherwise page 0 is premium plus
        // and page 1 is premium, so the page index equals the tab constant. Tapping the side page
        // scrolls to it.
        if (isPremiumPlus) {
            immersePriceLayout.setPaddings(15.f, 15.f);
            immersePriceLayout.hideSaleTag();
            views.add(immersePriceLayout);
            pagerAdapter.notifyDataSetChanged();
        } else {
            pagerAdapter.clearPages();
            immersePriceLayout.setPaddings(15.f, 7.5f);
            gamePriceLayout.setPaddings(7.5f, 15.f);
            views.add(immersePriceLayout);
            views.add(gamePriceLayout);
            pagerAdapter.notifyDataSetChanged();
            immersePriceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mViewPager.getCurrentItem() != 0) {
                        mViewPager.setCurrentItem(0, true);
                    }

                }
            });
            gamePriceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mViewPager.getCurrentItem() != 1) {
                        mViewPager.setCurrentItem(1, true);
                    }
                }
            });
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is premium plus; every other position is premium.
                if (position == 0) {
                    selectedTab = TAB_PREMIUM_PLUS;
                } else {
                    selectedTab = TAB_PREMIUM;
                }
                updateBenefitTitle(selectedTab);
                updateTabStyle(selectedTab);
                setBenefitListForTab(selectedTab);
                updateClickableForTab(selectedTab);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This runs after setupPlanClickListeners on purpose. setOnClickListener makes a view
        // clickable again, so the per-tab clickability has to be applied after the plan listeners
        // are attached. The page-change listener is already registered, so moving to page 1 here
        // also updates selectedTab, the tab style and the benefit list. Calling
        // updateClickableForTab directly keeps the buttons right even when no page-change callback
        // fires.
        if (!isPremiumPlus) {
            if (fromGame) {
                mViewPager.setCurrentItem(1);
                updateClickableForTab(TAB_PREMIUM);
            } else {
                mViewPager.setCurrentItem(0);
                updateClickableForTab(TAB_PREMIUM_PLUS);
            }
        } else {
            updateClickableForTab(TAB_PREMIUM_PLUS);
        }

        // The empty listener makes the loading overlay consume taps, so they do not reach the plan
        // buttons underneath.
        mLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Consumes taps on the pager while the hint animation shows the mask.
        mViewPagerMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        mRestoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restorePurchases();
            }
        });
    }

    /**
     * infoExpanded is cleared here and set in collapseInfo, so it is true while the text is
     * collapsed. The arrow handler depends on that reading. Nothing happens while the panel is
     * hidden, so no transition runs on a gone view.
     */
    private void expandInfo() {
        if (infoHidden) {
            return;
        }
        infoExpanded = false;
        mInfoArrowImg.setRotation(180f);
        TransitionManager.beginDelayedTransition(mInfoWindowContainer, new ChangeBounds());
        mInfoTxt.setVisibility(View.VISIBLE);
    }

    private void setBenefitListForTab(int selectedTab) {
        switch (selectedTab) {
            case TAB_PREMIUM_PLUS:
                whatListAdapter.setList(premiumPlusBenefits);
                break;
            case TAB_PREMIUM:
                whatListAdapter.setList(premiumBenefits);
                break;
            default:
                break;
        }
    }

    /**
     * Only the plan buttons on the selected page take clicks. The neighbouring page stays visible
     * because child clipping is off. With its plan buttons not clickable, a tap there reaches that
     * page's own click listener, which scrolls to the page instead of starting a purchase. Any tab
     * value other than the two constants disables all six buttons.
     */
    private void updateClickableForTab(int tab) {
        boolean clickableImmerse;
        boolean clickableGame;
        switch (tab) {
            case TAB_PREMIUM:
                clickableImmerse = false;
                clickableGame = true;
                break;
            case TAB_PREMIUM_PLUS:
                clickableImmerse = true;
                clickableGame = false;
                break;
            default:
                clickableImmerse = false;
                clickableGame = false;
                break;
        }
        immersePriceLayout.mOneMonth.setClickable(clickableImmerse);
        immersePriceLayout.mMonths.setClickable(clickableImmerse);
        immersePriceLayout.mYear.setClickable(clickableImmerse);
        gamePriceLayout.mOneMonth.setClickable(clickableGame);
        gamePriceLayout.mMonths.setClickable(clickableGame);
        gamePriceLayout.mYear.setClickable(clickableGame);
    }

    private void queryPurchases() {
        // Wait for the setup to finish
        payHelper.checkSetup(new PayHelper.PurchaseListener() {
            @Override
            public void onSetupFinished(IabResult result) {
                // Response 0 goes on to load prices. Response 3 disables purchasing through
                // onPaymentUnsupported. Any other response shows the payment error dialog.
                if (result.getResponse() == 0) {
                    loadSkus();
                } else if (result.getResponse() == 3) {
                    onPaymentUnsupported();
                } else {
                    showPaymentError();
                }
            }
        });
    }

    /**
     * Shows the spinner while either sku set is still missing. It then updates the title, tab
     * style and benefit list and starts billing setup, which in turn queries the skus.
     */
    private void selectTab(int tab) {
        if (activityIsDestroy()) {
            return;
        }
        selectedTab = tab;
        if (!gameSkuLoaded) {
            showLoading(true);
        }
        if (!immerseSkuLoaded) {
            showLoading(true);
        }

        updateBenefitTitle(tab);
        updateTabStyle(tab);
        setBenefitListForTab(tab);
        queryPurchases();
    }

    /**
     * Only the map values, the product ids, go into the billing queries; bindPrices later uses the
     * keys to pick each plan. A null or empty game id map shows the payment error and returns
     * before the premium plus query is made. With no game tab, the game side is marked loaded so
     * that refreshPrices does not wait for it.
     */
    private void loadSkus() {
        List<String> immerseProducts = new ArrayList<>();
        List<String> gameProducts = new ArrayList<>();
        // request for game skus
        if (hasGameTab) {
            if (gameProductIds != null && gameProductIds.size() != 0) {
                Iterator it = gameProductIds.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry sku = (Map.Entry) it.next();
                    gameProducts.add((String) sku.getValue());
                }
                payHelper.queryInventoryAsync(gameProducts, new PayHelper.InventoryListener() {
                    @Override
                    public void onQueryFinished(IabResult result, InventoryResult inventory) {
                        if (result.getResponse() == 0) {
                            gameSkuLoaded = true;
                            gameSkuMap = inventory.mSkuMap;
                            refreshPrices();
                        } else {
                            onPaymentUnsupported();
                        }
                    }
                });
            } else {
                showPaymentError();
                return;
            }
        } else {
            gameSkuLoaded = true;
        }

        if (immerseProductIds == null || immerseProductIds.size() == 0) {
            showPaymentError();
            return;
        }
        Iterator it = immerseProductIds.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry sku = (Map.Entry) it.next();
            immerseProducts.add((String) sku.getValue());
        }
        payHelper.queryInventoryAsync(immerseProducts, new PayHelper.InventoryListener() {
            @Override
            public void onQueryFinished(IabResult result, InventoryResult inventory) {
                if (result.getResponse() == 0) {
                    immerseSkuLoaded = true;
                    immerseSkuMap = inventory.mSkuMap;
                    refreshPrices();
                } else {
                    onPaymentUnsupported();
                }
            }
        });
    }

    /**
     * Binds the three plans of one tab from the loaded sku maps. The middle plan is the
     * three-month product on the premium tab and the six-month product on premium plus; the local
     * variable names are shared by both. A missing sku for any plan shows the payment error and
     * returns at once. The later plans then stay unbound and the spinner stays up, and that
     * dialog's button finishes the page.
     */
    private void bindPrices(int tab) {
        SkuDetails oneMonthSku;
        SkuDetails twoMonthsSku;
        SkuDetails oneYearSku;

        SkuDetails oneMonthSkuOriginal;
        SkuDetails threeMonthSkuOriginal;
        SkuDetails oneYearSkuOriginal;
        switch (tab) {
            case TAB_PREMIUM:
                oneMonthSku = gameSkuMap.get(gameProductIds.get("productIdTag1"));
                twoMonthsSku = gameSkuMap.get(gameProductIds.get("productIdTag3"));
                oneYearSku = gameSkuMap.get(gameProductIds.get("productIdTag12"));

                oneMonthSkuOriginal = gameSkuMap.get(gameProductIds.get("productIdTag1_original"));
                threeMonthSkuOriginal = gameSkuMap.get(gameProductIds.get("productIdTag3_original"));
                oneYearSkuOriginal = gameSkuMap.get(gameProductIds.get("productIdTag12_original"));
                if (oneMonthSku == null) {
                    showPaymentError();
                    return;
                }
                gamePriceLayout.mOneMonth.setPaymentMethod(getString(R.string.one_month));
                // Coupon prices never show the sale tag or the struck-through original price.
                if (fromCoupon) {
                    gamePriceLayout.mOneMonth.setOriginalVisible(false);
                    gamePriceLayout.mOneMonth.setSaleVisible(false);
                    gamePriceLayout.mOneMonth.setPrice(oneMonthSku.getPrice());
                } else {
                    // On the game tab, sale styling applies to both sale and limited products; the
                    // premium plus branch checks sale products only. The tags become visible even
                    // when the original sku is missing, and then no original price is set.
                    if (PurchaseUtils.isGameSaleProduct(gameProductIds.get("productIdTag1"))
                            || PurchaseUtils.isGameLimitedProduct(gameProductIds.get("productIdTag1"))) {
                        gamePriceLayout.mOneMonth.setOriginalVisible(true);
                        gamePriceLayout.mOneMonth.setSaleVisible(true);
                        if (oneMonthSkuOriginal != null) {
                            gamePriceLayout.mOneMonth.setOriginalPrice(oneMonthSkuOriginal.getPrice());
                        }
                    }
                    gamePriceLayout.mOneMonth.setPrice(oneMonthSku.getPrice());
                }
                if (twoMonthsSku == null) {
                    showPaymentError();
                    return;
                }
                gamePriceLayout.mMonths.setPaymentMethod(getString(R.string.three_month));
                if (fromCoupon) {
                    gamePriceLayout.mMonths.setOriginalVisible(false);
                    gamePriceLayout.mMonths.setSaleVisible(false);
                    gamePriceLayout.mMonths.setPrice(twoMonthsSku.getPrice());
                } else {
                    if (PurchaseUtils.isGameSaleProduct(gameProductIds.get("productIdTag3"))
                            || PurchaseUtils.isGameLimitedProduct(gameProductIds.get("productIdTag3"))) {
                        gamePriceLayout.mMonths.setOriginalVisible(true);
                        gamePriceLayout.mMonths.setSaleVisible(true);
                        if (threeMonthSkuOriginal != null) {
                            gamePriceLayout.mMonths.setOriginalPrice(threeMonthSkuOriginal.getPrice());
                        }
                    }
                    gamePriceLayout.mMonths.setPrice(twoMonthsSku.getPrice());
                }
                if (oneYearSku == null) {
                    showPaymentError();
                    return;
                }
                gamePriceLayout.mYear.setPaymentMethod(getString(R.string.one_year));
                if (fromCoupon) {
                    gamePriceLayout.mYear.setOriginalVisible(false);
                    gamePriceLayout.mYear.setSaleVisible(false);
                    gamePriceLayout.mYear.setPrice(oneYearSku.getPrice());
                } else {
                    if (PurchaseUtils.isGameSaleProduct(gameProductIds.get("productIdTag12"))
                            || PurchaseUtils.isGameLimitedProduct(gameProductIds.get("productIdTag12"))) {
                        gamePriceLayout.mYear.setOriginalVisible(true);
                        gamePriceLayout.mYear.setSaleVisible(true);
                        if (oneYearSkuOriginal != null) {
                            gamePriceLayout.mYear.setOriginalPrice(oneYearSkuOriginal.getPrice());
                        }
                    }
                    gamePriceLayout.mYear.setPrice(oneYearSku.getPrice());
                }
                break;
            case TAB_PREMIUM_PLUS:
                oneMonthSku = immerseSkuMap.get(immerseProductIds.get("key_immerse_product_en_1_month"));
                twoMonthsSku = immerseSkuMap.get(immerseProductIds.get("key_immerse_product_en_6_month"));
                oneYearSku = immerseSkuMap.get(immerseProductIds.get("key_immerse_product_en_12_month"));

                oneMonthSkuOriginal = immerseSkuMap.get(immerseProductIds.get("key_immerse_product_en_1_month_original"));
                threeMonthSkuOriginal = immerseSkuMap.get(immerseProductIds.get("key_immerse_product_en_6_month_original"));
                oneYearSkuOriginal = immerseSkuMap.get(immerseProductIds.get("key_immerse_product_en_12_month_original"));
                if (oneMonthSku == null) {
                    showPaymentError();
                    return;
                }
                immersePriceLayout.mOneMonth.setPaymentMethod(getString(R.string.one_month));
                if (fromCoupon) {
                    immersePriceLayout.mOneMonth.setOriginalVisible(false);
                    immersePriceLayout.mOneMonth.setSaleVisible(false);
                    immersePriceLayout.mOneMonth.setPrice(oneMonthSku.getPrice());
                } else {
                    if (PurchaseUtils.isImmerseSaleProduct(immerseProductIds.get("key_immerse_product_en_1_month"))) {
                        immersePriceLayout.mOneMonth.setOriginalVisible(true);
                        immersePriceLayout.mOneMonth.setSaleVisible(true);
                        if (oneMonthSkuOriginal != null) {
                            immersePriceLayout.mOneMonth.setOriginalPrice(oneMonthSkuOriginal.getPrice());
                        }
                    }
                    immersePriceLayout.mOneMonth.setPrice(oneMonthSku.getPrice());
                }
                if (twoMonthsSku == null) {
                    showPaymentError();
                    return;
                }
                immersePriceLayout.mMonths.setPaymentMethod(getString(R.string.six_month));
                if (fromCoupon) {
                    immersePriceLayout.mMonths.setOriginalVisible(false);
                    immersePriceLayout.mMonths.setSaleVisible(false);
                    immersePriceLayout.mMonths.setPrice(twoMonthsSku.getPrice());
                } else {
                    if (PurchaseUtils.isImmerseSaleProduct(immerseProductIds.get("key_immerse_product_en_6_month"))) {
                        immersePriceLayout.mMonths.setOriginalVisible(true);
                        immersePriceLayout.mMonths.setSaleVisible(true);
                        if (threeMonthSkuOriginal != null) {
                            immersePriceLayout.mMonths.setOriginalPrice(threeMonthSkuOriginal.getPrice());
                        }
                    }
                    immersePriceLayout.mMonths.setPrice(twoMonthsSku.getPrice());
                }
                if (oneYearSku == null) {
                    showPaymentError();
                    return;
                }
                immersePriceLayout.mYear.setPaymentMethod(getString(R.string.one_year));
                if (fromCoupon) {
                    immersePriceLayout.mYear.setOriginalVisible(false);
                    immersePriceLayout.mYear.setSaleVisible(false);
                    immersePriceLayout.mYear.setPrice(oneYearSku.getPrice());
                } else {
                    if (PurchaseUtils.isImmerseSaleProduct(immerseProductIds.get("key_immerse_product_en_12_month"))) {
                        immersePriceLayout.mYear.setOriginalVisible(true);
                        immersePriceLayout.mYear.setSaleVisible(true);
                        if (oneYearSkuOriginal != null) {
                            immersePriceLayout.mYear.setOriginalPrice(oneYearSkuOriginal.getPrice());
                        }
                    }
                    immersePriceLayout.mYear.setPrice(oneYearSku.getPrice());
                }
                break;
        }
        showLoading(false);
    }

    private void updateTabStyle(int tab) {
        if (isPremiumPlus) { // If user is premium plus, we keep premium plus tab.
            return;
        }
        switch (tab) {
            case TAB_PREMIUM_PLUS:
                mTabPremium.setBackgroundResource(R.drawable.bg_right_default_purchase);
                mTvPremiumTab.setTextColor(ContextCompat.getColor(this, R.color.colorGolden));

                mTabPremiumPlus.setBackgroundResource(R.drawable.bg_left_select_purchase);
                mTvPremiumplusTab.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                break;
            case TAB_PREMIUM:
                mTabPremium.setBackgroundResource(R.drawable.bg_right_select_purchase);
                mTvPremiumTab.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));

                mTabPremiumPlus.setBackgroundResource(R.drawable.bg_left_default_purchase);
                mTvPremiumplusTab.setTextColor(ContextCompat.getColor(this, R.color.colorGolden));
                break;
        }
    }

    private void updateBenefitTitle(int tab) {
        switch (tab) {
            case TAB_PREMIUM_PLUS:
                mGetTitle.setText(R.string.info_premiumplus_benefit_title);
                break;
            case TAB_PREMIUM:
                mGetTitle.setText(R.string.info_premium_benefit_title);
                break;
        }
    }

    /**
     * Does nothing once the activity is finishing; otherwise it also hides the spinner.
     */
    private void showToast(int resID) {
        if (isFinishing()) {
            return;
        }
        ToastUtils.makeText(this, resID, Toast.LENGTH_SHORT).show();
        showLoading(false);
    }

    /**
     * Clears purchaseEnabled, so every plan button and the restore button return early from here
     * on. Under strategy 1 the info panel belongs to the third-party payment setup made at start,
     * so the unsupported hint is not shown over it.
     */
    private void onPaymentUnsupported() {
        purchaseEnabled = false;
        showLoading(false);
        if (purchaseStrategy != 1) {
            showOtherPaymentHint();
        }
    }

    /**
     * State 1 shows the panel with coloured text and expands it. Any other state hides the panel.
     * A null payment leaves the panel as it was.
     */
    private void checkThirdPartyPayment() {
        thirdPartyPayment = thirdPartyPaymentManager.getThirdPartyPayment();
        if (thirdPartyPayment != null) {
            if (thirdPartyPayment.state == 1) {
                showInfoStep();
                setInfoText(getResources().getString(R.string.info_payments_page), true);
                expandInfo();
            } else {
                hideInfoStep();
            }
        }
    }

    /**
     * Clears infoHidden so that expandInfo and collapseInfo act again.
     */
    private void showInfoStep() {
        infoHidden = false;
        mInfoStep.setVisibility(View.VISIBLE);
        mInfoWindowContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Coupon fields are added only for coupon purchases that have a non-empty code and a coupon
     * product id. Otherwise the sale id is added, but only for sale products and only when one is
     * set. The server signals success with code "0"; a null result or any other code shows the
     * restore error. The spinner is hidden after either outcome, and onError hides it through
     * showNetworkError.
     */
    private void verifyPurchase(Purchase purchase, String pid) throws IOException {
        PurchaseInfo info = PurchaseInfo.getPurchaseInfo(purchase, PremiumPurchaseActivity.this);
        if (fromCoupon) {
            if (!TextUtils.isEmpty(couponCode) && PurchaseUtils.isCouponProduct(pid)) {
                info.coupon_code = couponCode;
                info.coupon_pid = pid;
            }
        } else {
            if (PurchaseUtils.isSaleProduct(pid)) {
                String sale_id = getSaleId();
                if (!TextUtils.isEmpty(sale_id)) {
                    info.sale_id = sale_id;
                }
            }
        }

        ServerTask task = new VerifyPurchaseTask(getApplicationContext());
        task.setTaskListener(new ServerTask.TaskListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(ServerTask.TaskResult r) {
                if (r == null || !r.code.equals("0")) {
                    showRestoreError();
                } else {
                    goToPurchaseSucceeded();
                }
                showLoading(false);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError() {
                showNetworkError();
            }
        });
        task.execute(NumberUtils.buildRequest(PurchaseSerializer.serialize(info), 1,
                PremiumPurchaseActivity.this));
    }

    private void purchaseProduct(final String pid) throws PayHelper.IabAsyncInProgressException {
        payHelper.launchPurchaseFlow(PremiumPurchaseActivity.this, pid,
                REQUEST_CODE_PURCHASE, new PayHelper.PurchaseFinishedListener() {

                    @Override
                    public void onPurchaseFinished(IabResult result, Purchase purchase) {
                        // Response 0 moves on to server verification with the same product id.
                        // Response -1005 only hides the spinner and shows no dialog. Any other
                        // response shows the payment error dialog. An IOException while building
                        // the verification request is reported with the restore error dialog.
                        if (result.getResponse() == 0) {
                            try {
                                verifyPurchase(purchase, pid);
                            } catch (IOException e) {
                                e.printStackTrace();
                                showRestoreError();
                                showLoading(false);
                            }
                        } else if (result.getResponse() == -1005) {
                            showLoading(false);
                        } else {
                            showPaymentError();
                            showLoading(false);
                        }
                    }
                });

    }

    /**
     * Guests get the sign-up dialog and nothing is purchased. The selected-tab check runs before
     * the spinner is shown.
     */
    private void purchaseOneMonth(final int tab) {
        if (!purchaseEnabled) {
            return;
        }
        if (UserManager.getInstance(this).getSessionIsGuest()) {
            showSignUpDialog();
        } else {
            // If user is pursuing for a different plan, do not purchase.
            if (tab != selectedTab) {
                return;
            }
            try {
                showLoading(true);
                switch (tab) {
                    case TAB_PREMIUM_PLUS:
                        purchaseProduct(immerseProductIds.get("key_immerse_product_en_1_month"));
                        break;
                    case TAB_PREMIUM:
                        purchaseProduct(gameProductIds.get("productIdTag1"));
                        break;

                    default:
                        break;
                }
            } catch (PayHelper.IabAsyncInProgressException e) {
                showPaymentError();
                showLoading(false);
            }

        }
    }

    /**
     * Guests get the sign-up dialog. The product bought is six months on premium plus and three
     * months on premium.
     */
    private void purchaseMidTerm(final int tab) {
        if (!purchaseEnabled) {
            return;
        }
        if (UserManager.getInstance(this).getSessionIsGuest()) {
            showSignUpDialog();
        } else {
            try {
                showLoading(true);
                switch (tab) {
                    case TAB_PREMIUM_PLUS:
                        purchaseProduct(immerseProductIds.get("key_immerse_product_en_6_month"));
                        break;
                    case TAB_PREMIUM:
                        purchaseProduct(gameProductIds.get("productIdTag3"));
                        break;
                    default:
                        break;
                }
            } catch (PayHelper.IabAsyncInProgressException e) {
                showPaymentError();
                showLoading(false);
            }

        }
    }

    /**
     * Guests get the sign-up dialog. Otherwise this launches the twelve-month product of the given
     * tab.
     */
    private void purchaseOneYear(final int tab) {
        if (!purchaseEnabled) {
            return;
        }
        if (UserManager.getInstance(this).getSessionIsGuest()) {
            showSignUpDialog();
        } else {
            try {
                showLoading(true);
                switch (tab) {
                    case TAB_PREMIUM_PLUS:
                        purchaseProduct(immerseProductIds.get("key_immerse_product_en_12_month"));
                        break;
                    case TAB_PREMIUM:
                        purchaseProduct(gameProductIds.get("productIdTag12"));
                        break;
                    default:
                        break;
                }
            } catch (PayHelper.IabAsyncInProgressException e) {
                showPaymentError();
                showLoading(false);
            }

        }
    }

    /**
     * Returns while purchasing is disabled and sends guests to sign-up. A null or empty purchase
     * map shows the no-restore toast, which also hides the spinner. Otherwise all owned purchases
     * go to the server in one verification request.
     */
    private void restorePurchases() {
        if (!purchaseEnabled) {
            return;
        }
        if (UserManager.getInstance(this).getSessionIsGuest()) {
            showSignUpDialog();
        } else {
            showLoading(true);
            payHelper.queryInventory(new PayHelper.InventoryListener() {
                @Override
                public void onQueryFinished(IabResult result, InventoryResult inventory) {
                    if (result.getResponse() == 0) {
                        if (inventory.mPurchaseMap == null || inventory.mPurchaseMap.size() == 0) {
                            showToast(R.string.no_restore);
                        } else {
                            try {
                                verifyRestored(inventory.mPurchaseMap);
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
    }

    /**
     * Does nothing without a payment or with an empty link. If no app can open the link, the
     * exception is swallowed and nothing happens.
     */
    private void openThirdPartyLink() {
        if (thirdPartyPayment != null) {
            if (!TextUtils.isEmpty(thirdPartyPayment.link)) {
                try {
                    Uri uri = Uri.parse(thirdPartyPayment.link);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {

                }

            }
        }
    }

    /**
     * The dialog is built once and reused. The finishing check comes after creation so that no
     * window is shown for an activity that is finishing. The button colour is set after show()
     * because an AlertDialog creates its buttons only when it is shown.
     */
    private void showSignUpDialog() {
        if (signUpDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this,
                    R.style.AlertDialogCustom));
            builder.setMessage(R.string.info_premium_signup);
            builder.setPositiveButton(R.string.dosignup, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    PremiumPurchaseActivity.this.goToSignUp();
                    signUpDialog.dismiss();
                }
            });
            signUpDialog = builder.create();
        }
        if (isFinishing()) {
            return;
        }
        signUpDialog.show();
        signUpDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorGreen));
    }

    /**
     * The dialog is not cancelable, so the user must press OK, which finishes the page. It is
     * built once and follows the same show rules as the sign-up dialog.
     */
    private void showNetworkError() {
        showLoading(false);
        if (errorDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this,
                    R.style.AlertDialogCustom));
            builder.setTitle(R.string.title_dialog_err);
            builder.setMessage(R.string.common_network_error);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    errorDialog.dismiss();
                    finish(2);
                }
            });
            errorDialog = builder.create();
        }
        if (isFinishing()) {
            return;
        }
        errorDialog.show();
        errorDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorGreen));
    }

    /**
     * Its OK button scrolls the page to the bottom and leaves the page open.
     */
    private void showRestoreError() {
        if (restoreFailedDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this,
                    R.style.AlertDialogCustom));
            builder.setTitle(R.string.title_dialog_err);
            String hint = getResources().getString(R.string.error_info) + " " +
                    getResources().getString(R.string.restore_purchases_hint);
            builder.setMessage(hint);
            builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    restoreFailedDialog.dismiss();
                }
            });
            restoreFailedDialog = builder.create();
        }
        if (isFinishing()) {
            return;
        }
        restoreFailedDialog.show();
        restoreFailedDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorGreen));
    }

    /**
     * OK finishes the page. Every billing setup, sku and product-id failure ends here.
     */
    private void showPaymentError() {
        if (otherPaymentDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this,
                    R.style.AlertDialogCustom));
            builder.setTitle(R.string.title_dialog_err);
            String content = getResources().getString(R.string.err_and_try) + " "
                    + getResources().getString(R.string.premium_other_payment);
            builder.setMessage(content);
            builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    otherPaymentDialog.dismiss();
                    finish(2);
                }
            });
            otherPaymentDialog = builder.create();
        }
        if (isFinishing()) {
            return;
        }
        otherPaymentDialog.show();
        otherPaymentDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorGreen));
    }

    private void showOtherPaymentHint() {
        showInfoStep();
        String info = getResources().getString(R.string.common_google_play_unsupported_text) + " " +
                getResources().getString(R.string.premium_other_payment);
        setInfoText(info, false);
        expandInfo();
    }

    /**
     * Scrolls the pager sideways and back. v0 animates nothing and only adds a delay, so the
     * timing is 1000 ms idle, 600 ms out and 600 ms back, 2200 ms in total. On the premium tab
     * (selectedTab 1) it starts 37.5dp to the left and moves left; otherwise it starts at 0 and
     * moves right. endX is in raw pixels, while startX is dp converted to pixels.
     */
    private void playHintAnimation() {
        final int startX;
        final int endX;
        if (selectedTab == 1) {
            startX = -ScreenUtils.dpToPx(37.5f);
            endX = -500;
        } else {
            startX = 0;
            endX = 500;
        }
        ValueAnimator v0 = ValueAnimator.ofInt(0, 1);
        v0.setDuration(1000);

        ValueAnimator v1 = ValueAnimator.ofInt(startX, endX);
        v1.setDuration(600);
        v1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                mViewPager.scrollTo(value, 0);
            }
        });

        ValueAnimator v2 = ValueAnimator.ofInt(endX, startX);
        v2.setDuration(600);

        v2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                mViewPager.scrollTo(value, 0);
            }
        });

        AnimatorSet set = new AnimatorSet();
        set.playSequentially(v0, v1, v2);
        // While the animation runs, the mask covers the pager and isAnimating makes the tab
        // buttons ignore taps. Both are reset on end and on cancel.
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mViewPagerMask.setVisibility(View.VISIBLE);
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isAnimating = false;
                mViewPagerMask.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                isAnimating = false;
                mViewPagerMask.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.start();
    }

    /**
     * Sets infoHidden so that expandInfo and collapseInfo do nothing.
     */
    private void hideInfoStep() {
        infoHidden = true;
        mInfoStep.setVisibility(View.GONE);
        mInfoWindowContainer.setVisibility(View.GONE);
    }

    private void showLoading(boolean showLoading) {
        mLoading.setVisibility(showLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Timestamps are in seconds. The data is fresh when it is at most 30 minutes (1800 s) old and
     * not dated in the future. Take an update time of 1000: a clock of 2700 gives an age of 1700,
     * which is fresh. A clock of 2900 gives 1900, which is stale. A clock of 900 is stale because
     * the stamp lies ahead of it. A null payment is never fresh.
     */
    private boolean isThirdPartyPaymentFresh() {
        if (thirdPartyPayment != null) {
            long dataTagTs = thirdPartyPayment.getUpdateTimestamp();
            long curTs = System.currentTimeMillis() / 1000;
            if ((curTs - dataTagTs) > (30 * 60) || dataTagTs > curTs) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Third-party payment info is set up at start only under strategy 1.
     */
    private void checkThirdPartyOnStart() {
        if (purchaseStrategy == 1) {
            setupThirdPartyPayment();
        }
    }

    /**
     * Success uses the same rule as a purchase, code "0". On success the page closes and
     * GlobalFlags.needRefresh is set. On failure the restore error dialog appears and the page
     * stays open.
     */
    private void verifyRestored(Map<String, Purchase> purchaseMap) throws IOException {
        PurchaseInfo purchaseInfo = PurchaseInfo.getPurchaseInfo(purchaseMap, PremiumPurchaseActivity.this);
        ServerTask task = new VerifyPurchaseTask(getApplicationContext());
        task.setTaskListener(new ServerTask.TaskListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(ServerTask.TaskResult r) {
                if (r == null || !r.code.equals("0")) {
                    showRestoreError();
                } else {
                    finish(2);
                    GlobalFlags.needRefresh = true;
                }
                showLoading(false);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError() {
                showNetworkError();
            }
        });
        task.execute(NumberUtils.buildRequest(PurchaseSerializer.serialize(purchaseInfo),
                1, PremiumPurchaseActivity.this));
    }

    private void setInfoText(String text, boolean isColored) {
        if (isColored) {
            SpannableStringBuilder s = SpannableUtils.buildColored(this, text,
                    R.color.colorGreen, true);
            mInfoTxt.setText(s);
        } else {
            mInfoTxt.setText(HtmlUtils.fromHtml(text));
        }

        // The text height is known only after layout, so the step view is resized on the next
        // global layout. The listener removes itself on its first call, so each setInfoText call
        // adjusts the height once. The step view gets the text height plus 84dp converted to
        // pixels.
        mInfoTxt.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                mInfoTxt.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int textHeight = mInfoTxt.getMeasuredHeight();
                ViewGroup.LayoutParams params = mInfoStep.getLayoutParams();
                params.height = textHeight + ScreenUtils.dpToPx(84f);
                mInfoStep.setLayoutParams(params);
            }
        });
    }


    /**
     * payHelper gets the result first; only results it does not handle reach the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (!payHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The fullscreen flag is set before the content view. ButterKnife.bind must run before
     * initBenefitList and initPage, which both use the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_premium_purchase);
        ButterKnife.bind(this);
        initBenefitList();
        initPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * The helper is released here and the field is nulled, so the null check skips any later
     * release.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payHelper != null) {
            payHelper.dispose();
            payHelper = null;
        }

    }

    private void goToSignUp() {
        Intent intent = new Intent(this, SignUpActivity.class);
        intent.putExtra("is_goto_HomeActivity_tag", false);
        startActivity(intent);
    }

    /**
     * extra_premium_code is 2 for premium plus and 1 for premium; any other tab adds no code.
     * extra_is_upgrade_from_premium mirrors isPremiumPlus.
     */
    private void goToPurchaseSucceeded() {
        finish(0);
        Intent intent = new Intent(this, PurchaseSucceededActivity.class);
        switch (selectedTab){
            case TAB_PREMIUM_PLUS:
                intent.putExtra("extra_premium_code", 2);
                break;
            case TAB_PREMIUM:
                intent.putExtra("extra_premium_code", 1);
                break;
            default:
                break;
        }
        if (isPremiumPlus) {
            intent.putExtra("extra_is_upgrade_from_premium", true);
        } else {
            intent.putExtra("extra_is_upgrade_from_premium", false);
        }
        startActivity(intent, 2);
    }

    /**
     * Both inventory callbacks call this, in either order. Prices are bound only once both flags
     * are set, so whichever callback arrives second does the binding. Without a game tab,
     * gameSkuLoaded is set up front, so the premium plus result alone is enough. The hint
     * animation runs only when there is a second page.
     */
    private synchronized void refreshPrices() {
        if (gameSkuLoaded && immerseSkuLoaded) {
            bindPrices(TAB_PREMIUM_PLUS);

            if (hasGameTab) {
                bindPrices(TAB_PREMIUM);
                playHintAnimation();
            }
        }
    }

    /**
     * This mirrors expandInfo: it sets infoExpanded back to true and does nothing while the panel
     * is hidden.
     */
    private void collapseInfo() {
        if (infoHidden) {
            return;
        }
        infoExpanded = true;
        mInfoArrowImg.setRotation(0f);
        TransitionManager.beginDelayedTransition(mInfoWindowContainer, new ChangeBounds());
        mInfoTxt.setVisibility(View.GONE);
    }

    private void setupCloseButton() {
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish(2);
            }
        });
    }

    private void setupInfoArrow() {
        mInfoArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A true infoExpanded means the text is currently collapsed, so this tap expands
                // it.
                if (infoExpanded) {
                    expandInfo();
                } else {
                    collapseInfo();
                }
            }
        });
    }

    /**
     * An active flash sale takes precedence over the discount manager. getSaleId follows the same
     * rule, so the sale id sent for verification comes from the same source as the product ids.
     */
    private Map<String, Integer> getDiscountInfoMap() {
        if (useFlashSale) {
            return saleManager.getSaleInfoMap();
        }
        return PurchaseUtils.getDiscountManager(MainApplication.getContext()).getDiscountInfo();
    }

    private String getSaleId() {
        if (useFlashSale) {
            return saleManager.getSaleId();
        }
        return PurchaseUtils.getDiscountManager(MainApplication.getContext()).getDiscountEntity().id;
    }

    /**
     * Optional entries come first when enabled, followed by four fixed ones. Both lists get the
     * same texts, but the last two are flagged false on the premium list only. The adapter starts
     * on the premium plus list, which matches the default tab.
     */
    private void initBenefitList() {
        premiumBenefits = new ArrayList<>();
        premiumPlusBenefits = new ArrayList<>();
        if (CourseRepository.getCourseConfig(LanguageSettings.getAppCurrentLanguage()).isEnabled("cat2_main")) {
            premiumBenefits.add(new BenefitItem(true, getString(R.string.premium_benefit_4)));
            premiumPlusBenefits.add(new BenefitItem(true, getString(R.string.premium_benefit_4)));
        }
        if (FeatureToggle.isEnabled()) {
            premiumBenefits.add(new BenefitItem(true, getString(R.string.premium_benefit_5)));
            premiumPlusBenefits.add(new BenefitItem(true, getString(R.string.premium_benefit_5)));
        }
        premiumBenefits.add(new BenefitItem(true, getString(R.string.premium_benefit_0)));
        premiumBenefits.add(new BenefitItem(true, getString(R.string.premium_benefit_1)));
        premiumBenefits.add(new BenefitItem(false, getString(R.string.premium_benefit_2)));
        premiumBenefits.add(new BenefitItem(false, getString(R.string.premium_benefit_3)));

        premiumPlusBenefits.add(new BenefitItem(true, getString(R.string.premium_benefit_0)));
        premiumPlusBenefits.add(new BenefitItem(true, getString(R.string.premium_benefit_1)));
        premiumPlusBenefits.add(new BenefitItem(true, getString(R.string.premium_benefit_2)));
        premiumPlusBenefits.add(new BenefitItem(true, getString(R.string.premium_benefit_3)));

        whatListAdapter = new BenefitAdapter(PremiumPurchaseActivity.this, premiumPlusBenefits);
        mWhatList.setAdapter(whatListAdapter);
    }

    private void initPayHelper() {
        payHelper = new PayHelper(getApplicationContext(), PublicKeyProvider.getPublicKey(this));
    }

    private void setupPlanClickListeners() {
        gamePriceLayout.mOneMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseOneMonth(TAB_PREMIUM);
            }
        });
        gamePriceLayout.mMonths.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseMidTerm(TAB_PREMIUM);
            }
        });
        gamePriceLayout.mYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseOneYear(TAB_PREMIUM);
            }
        });

        immersePriceLayout.mOneMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseOneMonth(TAB_PREMIUM_PLUS);
            }
        });
        immersePriceLayout.mMonths.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseMidTerm(TAB_PREMIUM_PLUS);
            }
        });
        immersePriceLayout.mYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseOneYear(TAB_PREMIUM_PLUS);
            }
        });
    }

    /**
     * A coupon entry uses the coupon product ids and ignores any discount or flash sale. This must
     * run before loadSkus, which treats a null or empty map as a payment error.
     */
    private void loadProductIds() {
        if (!fromCoupon) {
            Map<String, Integer> discount = getDiscountInfoMap();
            immerseProductIds = PurchaseUtils.getImmersePurchaseProductIds(discount);
            gameProductIds = PurchaseUtils.getGamePurchaseProductIds(discount);
        } else {
            immerseProductIds = PurchaseUtils.getImmersePurchaseProductIdsByCoupon();
            gameProductIds = PurchaseUtils.getGameProductIdsByCoupon();
        }
    }

    private void selectInitialTab() {
        if (fromGame) {
            selectTab(TAB_PREMIUM);
        } else {
            selectTab(TAB_PREMIUM_PLUS);
        }
    }

    /**
     * For a premium plus user, the premium tab is hidden and hasGameTab is cleared. That makes
     * loadSkus skip the game query and refreshPrices skip game prices and the hint animation. In
     * the two-tab case, tab taps are ignored while the hint animation runs.
     */
    private void setupTabs() {
        if (isPremiumPlus) {
            mTabPremium.setVisibility(View.GONE);
            mTabPremiumPlus.setBackgroundResource(R.drawable.bg_gold_22dp_radius);
            hasGameTab = false;
        } else {
            // Keep two tabs.
            mTabPremiumPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isAnimating) {
                        return;
                    }
                    mViewPager.setCurrentItem(0, true);
                }
            });

            mTabPremium.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isAnimating) {
                        return;
                    }
                    mViewPager.setCurrentItem(1, true);
                }
            });
        }
    }

    /**
     * Only this path makes mInfoTxt open the third-party link. Fresh cached data is shown
     * directly. Otherwise the data is reloaded and checkThirdPartyPayment runs on result, cancel
     * and error alike. It re-reads the payment from the manager rather than using the task result.
     */
    private void setupThirdPartyPayment() {
        thirdPartyPayment = thirdPartyPaymentManager.getThirdPartyPayment();
        mInfoTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openThirdPartyLink();
            }
        });
        if (isThirdPartyPaymentFresh()) {
            checkThirdPartyPayment();
        } else {
            ServerTask loadThirdParty = new LoadThirdPartyTask(PremiumPurchaseActivity.this);
            loadThirdParty.setTaskListener(new ServerTask.TaskListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onResult(ServerTask.TaskResult r) {
                    checkThirdPartyPayment();
                }

                @Override
                public void onCancel() {
                    checkThirdPartyPayment();
                }

                @Override
                public void onError() {
                    checkThirdPartyPayment();
                }
            });
            loadThirdParty.execute();
        }
    }

    /**
     * A running discount sale takes precedence over a flash sale. The singular string is used only
     * when exactly one day remains.
     */
    private void setupHeader() {
        FontUtils.getInstance(this).applyFont(mHeaderTitle);
        FontUtils.getInstance(this).applyFont(mHeaderPriceoffTitle);
        FontUtils.getInstance(this).applyFont(mRemainDays);

        if (PurchaseUtils.isSaleRunning()) {
            mHeaderTitle.setVisibility(View.GONE);
            mHeaderPriceoffTitle.setVisibility(View.VISIBLE);
            mRemainDays.setVisibility(View.VISIBLE);
            DiscountEntity d = PurchaseUtils.getDiscountManager(this).getDiscountEntity();
            int daysUntil = DateUtils.getInstance().daysUntil(d.deadline);
            String remainingDays;
            if (daysUntil == 1) {
                remainingDays = getResources().getString(R.string.one_day_remaining);
            } else {
                remainingDays = String.format(getResources().getString(R.string.days_remaining), daysUntil);
            }
            mRemainDays.setText(remainingDays);
        } else if (useFlashSale) {
            mHeaderTitle.setVisibility(View.GONE);
            mHeaderPriceoffTitle.setVisibility(View.VISIBLE);
            mFlashSaleLayout.setVisibility(View.VISIBLE);
            // The countdown gets the remaining time in milliseconds. For example, a deadline of
            // 5,000,000 with a clock at 4,900,000 gives 100,000 ms.
            mCountDown.start(saleManager.getDeadlineInMills() - System.currentTimeMillis());
        } else if (isPremiumPlus) {
            mHeaderTitle.setText(R.string.label_go_premiumplus);
        }
    }
}
