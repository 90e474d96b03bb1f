/*
 * Shows a full-screen, dialog-style premium prompt: a cover image, a title and a description taken
 * from intent extras, plus buttons to buy or to learn more. onCreate sets the theme and language,
 * makes the window full-screen, inflates the layout and binds views. It then reads the extras and
 * calls setupListeners, which fills in the content and attaches click handlers. Tapping the
 * background closes the screen without animation, while taps on the main panel are swallowed. From
 * API 35 on, onStart also installs an insets listener that pads the layout root around the system
 * bars.
 */
package com.teltatro.immerse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.immerse.utils.ImmerseResourcePaths;
import com.teltatro.premium.PremiumIntroActivity;
import com.teltatro.premium.PremiumPurchaseActivity2New;
import com.teltatro.utils.LanguageManager;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.common.ImageUtils;
import com.zalsalix.ui.common.HCButton;
import com.zalsalix.ui.common.PremiumButton;

public class ImmerseDialogActivity extends AppCompatActivity {

    /**
     * Intent keys for the content; a missing or empty value leaves the layout's own text or image
     * in place.
     */
    public static final String COVER_URL_EXTRA = "cover_url";
    public static final String TITLE_EXTRA = "title";
    public static final String DESCRIPTION_EXTRA = "description";
    /**
     * Package-private so the generated binder can assign these; ButterKnife.bind and then
     * bindViews both fill them in onCreate.
     */
    @BindView(R.id.bg)
    RelativeLayout vBg;
    @BindView(R.id.main)
    View vMain;
    @BindView(R.id.img_container)
    View vImgContainer;
    @BindView(R.id.img)
    ImageView vImg;
    @BindView(R.id.unlock)
    PremiumButton vUnlock;
    @BindView(R.id.learn_more)
    HCButton vLearnMore;
    @BindView(R.id.des)
    TextView vDes;
    @BindView(R.id.title)
    TextView vTitle;

    @BindView(R.id.btn_container)
    LinearLayout mBtnContainer;

    private int screenWidth;
    private float aspectRatio = 1.5f;

    private String coverUrl;
    private String title;
    private String description;

    /**
     * Finishes after launching, so going back from the intro does not return to this prompt.
     */
    private void openPremiumIntro() {
        PremiumIntroActivity.launch(this, true);
        finish();
    }

    /**
     * Unlike the intro path, this keeps the prompt open beneath the purchase screen, which slides
     * in from the bottom.
     */
    private void openPremiumPurchase() {
        Intent p = new Intent(this, PremiumPurchaseActivity2New.class);
        p.putExtra("extra_is_from_game", false);
        startActivity(p);
        overridePendingTransition(R.anim.activity_enter_bottom_to_top, R.anim.activity_close_stay);
    }

    private void initExtras() {
    }

    private void bindViews() {
        vBg = findViewById(R.id.bg);
        vMain = findViewById(R.id.main);
        vImgContainer = findViewById(R.id.img_container);
        vImg = findViewById(R.id.img);
        vUnlock = findViewById(R.id.unlock);
        vLearnMore = findViewById(R.id.learn_more);
        vDes = findViewById(R.id.des);
        vTitle = findViewById(R.id.title);
    }

    /**
     * Must run after the extras are read, because it uses coverUrl, title and description.
     */
    private void setupListeners() {
        vBg.setOnClickListener(v -> {
            finish();
            // Passing 0, 0 after finish removes the close animation, so the dialog vanishes at
            // once.
            overridePendingTransition(0, 0);
        });

        // Swallow clicks so they do not reach the background
        vMain.setOnClickListener(v -> {

        });

        // TextUtils.isEmpty is true for both null and "", so an absent extra skips the load; the
        // stored value is turned into a path by ImmerseResourcePaths.
        if (!TextUtils.isEmpty(coverUrl)) {
            ImageUtils.loadMediaPicture(vImg.getContext(), vImg, ImmerseResourcePaths.getImagePath(coverUrl));
        }

        if (!TextUtils.isEmpty(title)) {
            vTitle.setText(title);
        }

        if (!TextUtils.isEmpty(description)) {
            vDes.setText(description);
        }

        vUnlock.setOnClickListener(v -> openPremiumPurchase());

        vLearnMore.setOnClickListener(v -> openPremiumIntro());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so resources resolve in the app's chosen language.
        super.attachBaseContext(LanguageManager.getInstance(newBase).wrapContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the window is created with it.
        setTheme(ThemeResources.getImmerseThemeStyle());
        super.onCreate(savedInstanceState);
        LanguageManager.getInstance(getApplicationContext()).applyAppLanguage();

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().setStatusBarColor(Color.TRANSPARENT);

        setContentView(R.layout.dialog_immerse);
        // Must follow setContentView, since the views are looked up in the inflated layout.
        ButterKnife.bind(this);

        // Initialize extras from intent
        coverUrl = getIntent().getStringExtra(COVER_URL_EXTRA);
        title = getIntent().getStringExtra(TITLE_EXTRA);
        description = getIntent().getStringExtra(DESCRIPTION_EXTRA);

        screenWidth = ScreenUtils.getScreenWidth();
        bindViews();
        initExtras();
        setupListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 获取根视图
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM)
            return;
        View decor = getWindow().getDecorView();
        ViewGroup contentView = decor.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the root view inflated from dialog_immerse.
        View contentView2 = contentView.getChildAt(0);

        // 设置 Window Insets 监听器
        ViewCompat.setOnApplyWindowInsetsListener(contentView2, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(
                    WindowInsetsCompat.Type.systemBars());
            Insets sStatusInsets = windowInsets.getInsets(
                    WindowInsetsCompat.Type.statusBars());
            // 根据系统栏的 insets 调整视图的内边距
            int stateBarPadding = 0;

            // Top padding comes from the status bar only when the root has fitsSystemWindows set;
            // otherwise it stays 0 and content draws beneath the status bar. For example, with a
            // status inset of 60 and a system-bar bottom inset of 48, the padding is (left, 60 or
            // 0, right, 48).
            if (contentView2.getFitsSystemWindows()) {
                stateBarPadding = sStatusInsets.top;
            }
            v.setPadding(
                    insets.left, // 左侧padding
                    stateBarPadding, // 顶部padding
                    insets.right, // 右侧padding
                    // 底部padding
                    insets.bottom
            );

            // The insets are returned unconsumed, so child views still receive them.
            return windowInsets;
        });
    }
}
