/*
 * Shows a card-style overlay with a cover image, a title and a description, all passed in as
 * intent extras. onCreate binds the views, sizes the card from the screen width, then fills the
 * views and sets the click handlers. That order matters because the later two steps use the view
 * fields. A tap outside the card closes the screen with no animation. The two buttons open either
 * the purchase screen or the premium introduction, and then close this one.
 */
package com.teltatro.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teltatro.R;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.immerse.ImmersePurchaseActivity;
import com.teltatro.ui.immerse.PremiumIntroductionActivity;
import com.teltatro.utils.DisplayUtils;

public class ImmerseDialogActivity extends BaseActivity {

    /**
     * Intent extra keys read in onCreate. A missing or empty extra is skipped in bindContent, so
     * the layout's own image or text stays in place.
     */
    public static final String EXTRA_COVER_URL = "cover_url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DESCRIPTION = "description";

    private View bgView;
    private View mainView;
    private View headerView;
    private ImageView coverImage;
    private TextView descriptionView;
    private TextView titleView;
    private Button unlockButton;
    private Button moreButton;

    private String coverUrl;
    private String title;
    private String description;

    private int screenWidth;
    /**
     * Card height is its width times mainRatio, and header height is the card width divided by
     * headerRatio.
     */
    private float headerRatio = 1.5f;
    private float mainRatio = 1.4333333f;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_immerselist_dialog);

        coverUrl = getIntent().getStringExtra(EXTRA_COVER_URL);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        description = getIntent().getStringExtra(EXTRA_DESCRIPTION);

        screenWidth = DisplayUtils.getDisplaySize(this).x;

        // adjustCardSize and bindContent both use the fields bound here, so findViews must run
        // first.
        findViews();
        adjustCardSize();
        bindContent();
    }

    private void bindContent() {
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Passing 0, 0 suppresses the exit animation, so the overlay disappears at once.
                overridePendingTransition(0, 0);
            }
        });

        // consume clicks so they don't reach the background
        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        if (!TextUtils.isEmpty(coverUrl)) {
            Glide.with(this).load(coverUrl).placeholder(R.drawable.icon_placeholder_3_2).into(coverImage);
        }

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(description)) {
            descriptionView.setText(description);
        }

        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPurchase();
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPremiumIntroduction();
            }
        });
    }

    private void openPremiumIntroduction() {
        Intent intent = new Intent(this, PremiumIntroductionActivity.class);
        startActivity(intent);
        finish();
    }

    private void openPurchase() {
        Intent intent = new Intent(this, ImmersePurchaseActivity.class);
        // The purchase screen is told it was not opened from a game.
        intent.putExtra("extra_is_from_game", false);
        startActivity(intent);
        finish();
    }

    private void adjustCardSize() {
        ViewGroup.LayoutParams params = mainView.getLayoutParams();
        // The card takes 80% of the screen width, rounded by adding 0.5 before truncating. For a
        // 1080 px screen the width is (int)(864 + 0.5) = 864 and the height is (int)(864 *
        // 1.4333333 + 0.5) = 1238.
        params.width = (int)(screenWidth * 0.8f + 0.5f);
        params.height = (int)(params.width * mainRatio + 0.5f);

        mainView.setLayoutParams(params);

        ViewGroup.LayoutParams headerParams = headerView.getLayoutParams();
        headerParams.width = params.width;
        // The header spans the full card width. For the 864 px card it is (int)(864 / 1.5 + 0.5) =
        // 576 px tall.
        headerParams.height = (int)(headerParams.width / headerRatio + 0.5f);

        headerView.setLayoutParams(headerParams);
    }

    private void findViews() {
        bgView = findViewById(R.id.bg);
        mainView = findViewById(R.id.main);
        headerView = findViewById(R.id.header_container);
        coverImage = (ImageView) findViewById(R.id.cover_img);
        unlockButton = (Button) findViewById(R.id.btn_unlock);
        moreButton = (Button) findViewById(R.id.btn_more);
        descriptionView = (TextView) findViewById(R.id.description);
        titleView = (TextView) findViewById(R.id.title);
    }
}
