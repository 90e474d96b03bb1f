/*
 * Shows a purchase-confirmation screen: it binds its views, then sets up a skeleton sweep
 * animation, a gold flowing subtitle whose text depends on whether the user is a lifetime member,
 * and an endlessly rotating background image. A boolean intent extra decides whether the guide
 * background is shown. An integer intent extra decides whether the OK button also sets a shared
 * static flag in ImmerseUtils. The skeleton animator and the subtitle's host-active state follow
 * onResume and onPause, while the rotation is cancelled in onDestroy.
 */
package com.teltatro.premium;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.pinyin.BaseActivity;
import com.teltatro.utils.common.AuthHelper;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.views.widgets.GoldenFlowTextView;
import com.zalsalix.ui.SkeletonView;

public class PurchaseSucceededActivity extends BaseActivity {

    public static final String EXTRA_CANCEL_OLD_SUBSCRIPTION = "cancel_old_subscription";

    @BindView(R.id.bg_header)
    ImageView mBgHeader;
    @BindView(R.id.bg)
    ImageView mBg;

    @BindView(R.id.tv_premiumInfo)
    GoldenFlowTextView mTvPremiumInfo;

    @BindView(R.id.ok_btn)
    Button mOkBtn;

    private ObjectAnimator rotationAnimator;

    /**
     * Defaults to 1 and is overwritten from the "extra_premium_code" extra; only the value 2
     * changes anything, in the OK click handler.
     */
    private int premiumCode = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).apply(false);
        setContentView(R.layout.activity_purchase_succeeded);
        // Must run after setContentView so the bindings find the inflated views; the bound fields
        // used below are null until this call.
        ButterKnife.bind(this);

        SkeletonView skeletonView = this.findViewById(R.id.v_identifier);
        skeletonView.setUsingCustomPath(true);
        skeletonView.setCustomType(4);
        // Kept in a field so onResume and onPause can start and cancel the sweep; it is not
        // started here, since onResume starts it.
        skeletonAnimator = skeletonView.crossThrough();

        mTvPremiumInfo.setGradientEnabled(true);
        mTvPremiumInfo.setFlowSpeedMultiplier(4.0);
        mTvPremiumInfo.setFlowBandWidthMultiplier(0.5f);

        premiumCode = getIntent().getIntExtra("extra_premium_code", 1);

        if (AuthHelper.isLifetimeMemberSafe(PurchaseSucceededActivity.this)) {
            mTvPremiumInfo.setText(getString(R.string.purchase_succeeded_sub_title_lt));
        } else {
            mTvPremiumInfo.setText(getString(R.string.purchase_succeeded_sub_title));
        }

        View guideBg = findViewById(R.id.bg_guide);
        // An absent extra defaults to false, so the guide background is GONE, taking no layout
        // space, unless the caller asks for it.
        guideBg.setVisibility(getIntent().getBooleanExtra(EXTRA_CANCEL_OLD_SUBSCRIPTION, false) ? View.VISIBLE : View.GONE);

        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish(2);
                // This check runs after finish(2) is called, so the flag is set in the same click
                // that closes the screen.
                if (premiumCode == 2) {
                    ImmerseUtils.premiumPurchased = true;
                }
            }
        });

        // Turns the background one full circle every 6000 ms at constant speed, repeating without
        // end and starting 150 ms after this call.
        rotationAnimator = ObjectAnimator.ofFloat(mBg, View.ROTATION, 0.0F, 360.0F);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setDuration(6000);
        rotationAnimator.setStartDelay(150);
        rotationAnimator.start();
    }

    @Override
    protected void onDestroy() {
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        mTvPremiumInfo.setHostActive(false);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Stops the sweep while the screen is hidden; onResume restarts it.
        skeletonAnimator.cancel();
        mTvPremiumInfo.setHostActive(false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTvPremiumInfo.setHostActive(true);
        skeletonAnimator.start();
    }

    private ValueAnimator skeletonAnimator;
}
