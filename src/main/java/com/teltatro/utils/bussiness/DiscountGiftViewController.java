/*
 * Shows a discount gift button with a countdown over a cover image and a gradient mask, based on
 * the current discount from DiscountManager. refresh() reads the discount and asks
 * PremiumDisplayDecider whether a holiday sale applies to this user. bindDiscount then creates or
 * shows the gift box, plays its display animation once, and only after that starts the countdown,
 * whose end calls reset(). The flags hasDiscount, displayed and countdownStarted are shared by
 * refresh, the animation callback and reset. startAnimation and cancelAnimation drive the gift
 * box's looping animator, which is only available once the display animation has finished.
 */
package com.teltatro.utils.bussiness;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.teltatro.data.bean.unproguard.DiscountInfo;
import com.teltatro.kotlin.utils.PremiumNavigator;
import com.teltatro.premium.AuthLevelInfo;
import com.teltatro.premium.PremiumDisplayDecider;
import com.teltatro.premium.SaleType;
import com.teltatro.premium.SubscriptionPlan;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.common.AuthHelper;
import com.zalsalix.ui.common.CountDownGiftBox;

import kotlin.jvm.functions.Function0;

import java.util.Map;

public class DiscountGiftViewController {


    /**
     * Each pair is an opaque colour followed by the same colour with alpha 00, so the mask
     * gradient fades from the colour to fully transparent.
     */
    private static final int[] DEFAULT_COLORS = {Color.parseColor("#bbf4de"), Color.parseColor("#00bbf4de")};

    private CountDownGiftBox giftBox;
    private ImageView cover;
    private View mask;
    private Context context;
    private Function0<CountDownGiftBox> buttonFactory;
    private GiftListener giftListener;
    private AnimatorSet animator;

    /**
     * These flags decide where bindDiscount resumes. displayed makes the display animation play
     * once per discount cycle, and countdownStarted becomes true only when that animation ends.
     */
    private boolean hasDiscount = false;
    boolean displayed = false;
    public boolean countdownStarted = false;

    //region Constants
    private static final long DAY_MILLIS = 1000L * 60 * 60 * 24;
    private static final long HALF_DAY_MILLIS = DAY_MILLIS / 2;
    //endregion

    //region init
    public DiscountGiftViewController(Context context, ImageView cover, View mask, com.zalsalix.ui.common.CountDownGiftBox priceoffbtn) {
        this.context = context;
        this.cover = cover;
        this.mask = mask;
        this.giftBox = priceoffbtn;
    }

    /**
     * No button exists yet, so bindDiscount builds one with the factory the first time a discount
     * applies and attaches its click handler then.
     */
    public DiscountGiftViewController(Context context, ImageView cover, View mask, Function0<CountDownGiftBox> factory) {
        this(context, cover, mask, (CountDownGiftBox) null);
        this.buttonFactory = factory;
    }

    /**
     * The premium page is opened from "home" in both branches; the flag is true only when the
     * user's highest active plan is P1 or P3.
     */
    private static void bindClick(CountDownGiftBox button) {
        button.setOnClickListener(v -> {
            AuthLevelInfo authInfo = AuthHelper.getPremiumStatus(v.getContext());
            SubscriptionPlan plan = authInfo.getHighestActiveSubscriptionPlan();
            if (plan == SubscriptionPlan.P1 || plan == SubscriptionPlan.P3) {
                PremiumNavigator.openPremiumFrom("home", true);
            } else {
                PremiumNavigator.openPremiumFrom("home", false);
            }
        });
    }
    //endregion

    //region Helpers
    private int[] parseColors(String color) {
        // The server colour comes without '#'. For example "ff0000" gives {#ff0000, #00ff0000},
        // while an empty string or any value that Color.parseColor rejects gives DEFAULT_COLORS.
        if (TextUtils.isEmpty(color)) {
            return DEFAULT_COLORS;
        }
        try {
            return new int[]{Color.parseColor("#" + color), Color.parseColor("#00" + color)};
        } catch (Exception e) {
            return DEFAULT_COLORS;
        }
    }

    /**
     * reset() also runs as the countdown's finish callback. Clearing displayed means the next
     * discount replays the display animation from the start.
     */
    private void reset() {
        hasDiscount = false;
        displayed = false;
        countdownStarted = false;
        if (giftBox != null) {
            giftBox.setVisibility(View.GONE);
        }
    }
    //endregion

    //region View
    private void updateAnimator() {
        // The looping animator is taken from the gift box only after the display animation ends,
        // so startAnimation has nothing to run before then.
        this.animator = giftBox.getMTotalLastset();
        if (this.giftListener != null) {
            giftListener.onGiftReady();
        }
    }

    private void bindDiscount(DiscountInfo info) {
        if (hasDiscount) {
            if (giftBox == null) {
                giftBox = buttonFactory.invoke();
                bindClick(giftBox);
            }

            giftBox.setVisibility(View.VISIBLE);

            if (!displayed) {
                displayed = true;
                AnimatorSet set = giftBox.getDisplayAnimator();
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // hasDiscount is checked again because a refresh during the display
                        // animation may have cleared it, and then no countdown should start.
                        if (hasDiscount) {
                            countdownStarted = true;
                            updateAnimator();
                            giftBox.setCountDownTime(info.requireCountDownTimeMills(), DiscountGiftViewController.this::reset);
                        }
                    }
                });
                set.start();
            } else {
                // On a repeat refresh the countdown is only reset once it is running. While the
                // display animation is still playing, its end listener sets the countdown instead.
                if (countdownStarted) {
                    giftBox.setCountDownTime(info.requireCountDownTimeMills(), DiscountGiftViewController.this::reset);
                }
            }
        } else {
            reset();
        }
        // The cover image and mask are loaded whether or not hasDiscount is set.
        int[] colors = parseColors(info.color);
        Glide.with(context)
                .load(info.cover)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The mask gradient is applied only after the cover loads successfully.
                        // Returning false in both callbacks lets Glide go on with its normal
                        // target handling.
                        mask.setBackground(GradientUtils.createGradientDrawable(colors, 0f, GradientDrawable.Orientation.TOP_BOTTOM));
                        return false;
                    }
                })
                .into(cover);
    }

    public void cancelAnimation() {
        if (this.animator != null) {
            this.animator.cancel();
        }
    }

    /**
     * Re-attaches the click handler to a gift box that already exists, then reapplies the discount
     * state.
     */
    public void rebind() {
        if (giftBox != null) {
            bindClick(giftBox);
        }
        refresh();
    }

    public void startAnimation() {
        // The looping animator only starts after the display animation has finished and the
        // countdown is running.
        if (this.animator != null && displayed && countdownStarted) {
            this.animator.start();
        }
    }

    public void refresh() {
        DiscountManager manager = DiscountManager.getInstance(context);
        DiscountInfo discount = manager.getDiscountEntity();
        Map<String, Integer> discountInfo = manager.parseDiscountInfo(discount);
        boolean hasDiscountInfo = DiscountManager.hasDiscountValue(discountInfo);
        if (!hasDiscountInfo) {
            reset();
            // When the discount map has entries but no discount value, the gift box is hidden but
            // the cover stays. Only an empty map also clears the cover and mask.
            if (!CollectionUtils.isNotEmptyMap(discountInfo)) {
                cover.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                mask.setBackgroundColor(Color.TRANSPARENT);
            }
            return;
        }

        AuthLevelInfo authInfo = AuthHelper.getPremiumStatus(context);

        // The button is shown only when the decider returns at least one holiday-sale item for
        // this user's premium status.
        hasDiscount = !PremiumDisplayDecider.decideWithFlag(SaleType.HOLIDAY, authInfo, hasDiscountInfo).getGoods().isEmpty();

        bindDiscount(discount);

    }
    //endregion


    public interface GiftListener {

        void onGiftReady();
    }

    public void setGiftListener(GiftListener listener) {
        this.giftListener = listener;
    }
}
