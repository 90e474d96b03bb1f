/*
 * Builds the user center screen. onCreateView binds the layout's views, registers the fragment on
 * the default EventBus and reports scroll direction to two navigation animation state holders. It
 * then sizes the header, creates helpers and wires click handlers. Each onResume calls
 * refreshData, which reloads guest state, bell visibility, active days, the ID card, streak badges
 * and the current promotion, and starts the looping sale-card animations once per view while a
 * promotion is active. Click handlers open other activities, or show popups and badge dialogs
 * anchored to the tapped views. onDestroyView unregisters from the bus, cancels the animators and
 * unbinds the views, so a recreated view starts over.
 */
package com.teltatro.home;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.anim.nav.MainNavAnimStateRepo;
import com.teltatro.anim.nav.ScrollNavAnimStateRepo;
import com.teltatro.common.model.entity.badge.Badge;
import com.teltatro.common.session.SessionManager;
import com.teltatro.util.ui.AnimationUtils;
import com.teltatro.util.ui.FontManager;
import com.teltatro.util.DensityUtils;
import com.teltatro.util.CollectionUtils;
import com.teltatro.util.CourseUtils;
import com.teltatro.util.helper.level.LevelInfo;
import com.teltatro.util.helper.promotion.PromotionManager;
import com.teltatro.data.business.BadgeManager;
import com.teltatro.data.business.CourseStatsManager;
import com.teltatro.data.business.UserPreferences;
import com.teltatro.home.adapter.BadgeAdapter;
import com.teltatro.message.MessageListActivity;
import com.teltatro.message.event.MessageLoadEvent;
import com.teltatro.premium.PremiumPurchaseActivity2;
import com.teltatro.premium.SpecialSaleActivity;
import com.teltatro.profile.activity.ProfileActivity;
import com.teltatro.profile.activity.SettingsActivity;
import com.teltatro.sale.model.Promotion;
import com.teltatro.sale.state.config.SaleLayoutSwitch;
import com.teltatro.ui.CalendarActivity;
import com.teltatro.ui.HomeActivity;
import com.teltatro.ui.LoginActivity;
import com.teltatro.ui.SignUpActivity;
import com.teltatro.views.ActiveDaysView;
import com.teltatro.views.BadgeView;
import com.teltatro.views.UserIDCard;
import com.teltatro.views.dialog.BadgeDialog;
import com.teltatro.views.widgets.RCRelativeLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCenter2Fragment extends Fragment {

    /**
     * Set from getContext() in initViews and read later by the click handlers that start
     * activities, so it is null until onCreateView has run initViews.
     */
    private Context context;
    private SessionManager userSessionManager;
    private BadgeManager badgeManager;
    private UserPreferences userPreferences;
    private PopupWindow anniversaryPopup;
    private PopupWindow levelPopup;
    /**
     * Recomputed by updateUserMessageFlag on every bell update; when false the bell button is
     * hidden whatever the unread count is.
     */
    private boolean showUserMessage = false;
    /**
     * Starts as true and is replaced by the session value in refreshData; while it is true,
     * openProfile returns without doing anything.
     */
    private boolean isGuest = true;
    /**
     * Guards startSaleAnimations so repeated onResume calls do not stack extra infinite animators;
     * onDestroyView resets it so a new view animates again.
     */
    private boolean animationStarted = false;
    /**
     * Promotion last read by refreshData; the sale card click handler reads this field rather than
     * querying again.
     */
    private Promotion promotion;
    Unbinder unbinder;
    private BadgeAdapter badgeAdapter;
    private BadgeDialog badgeDialog;
    /**
     * Holds the three infinite animators so onDestroyView can cancel them; they repeat forever and
     * would otherwise keep running after the view is torn down.
     */
    private final List<ObjectAnimator> saleAnimators = new ArrayList<>();

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and cleared by unbinder.unbind
     * in onDestroyView, so they are usable only between those two calls.
     */
    @BindView(R.id.bell)
    ImageView mBell;
    @BindView(R.id.setting)
    ImageView mSetting;
    @BindView(R.id.scroll_layout)
    RelativeLayout mScrollLayout;
    @BindView(R.id.head_step)
    View mHeadStep;
    @BindView(R.id.setting_btn)
    RelativeLayout mSettingBtn;
    @BindView(R.id.bell_btn)
    RelativeLayout mBellBtn;
    @BindView(R.id.bell_red_dot)
    View mBellRedDot;
    @BindView(R.id.user_id_card)
    UserIDCard mUserIdCard;
    @BindView(R.id.active_days)
    ActiveDaysView mActiveDays;
    @BindView(R.id.sale_layout)
    FrameLayout salelayout;
    @BindView(R.id.sale_card)
    RCRelativeLayout mSaleCard;
    @BindView(R.id.active_day_layout)
    FrameLayout mActiveDayLayout;
    @BindView(R.id.user_scroll_view)
    NestedScrollView mUserScrollView;
    @BindView(R.id.badge_layout)
    FrameLayout mBadgeLayout;
    @BindView(R.id.no_badge)
    TextView mNoBadge;
    @BindView(R.id.badge_rv)
    RecyclerView mBadgeRv;
    @BindView(R.id.sale_card_layout)
    FrameLayout mSaleCardLayout;
    @BindView(R.id.coin_in_gift)
    AppCompatImageView mCoinInGift;
    @BindView(R.id.gift_in_card)
    AppCompatImageView mGiftInCard;
    @BindView(R.id.btn_in_gift_card)
    ImageView mBtnInGiftCard;
    @BindView(R.id.user_guide_layout)
    RCRelativeLayout mUserGuideLayout;
    @BindView(R.id.debug)
    TextView mDebug;
    @BindView(R.id.lifetime_badge)
    BadgeView mLifetimeBadge;

    /**
     * The flag is sticky: once the stored preference is set, the bell stays eligible without
     * further checks. Otherwise the current course needs 3 or more stats entries; for example, a
     * map with 2 keys leaves it false, while 3 keys set it true and store the preference, so later
     * calls skip the stats query.
     */
    private void updateUserMessageFlag() {
        showUserMessage = false;
        UserPreferences userPreferences = new UserPreferences();
        if (userPreferences.getUserMessageShowed()) {
            showUserMessage = true;
        } else {
            // Show the bell once the current course has at least 3 stats entries
            CourseStatsManager courseStatsManager = new CourseStatsManager(MainApplication.getContext());
            HashMap<String, Integer> result = courseStatsManager.getStatsByCourse(CourseUtils.getCurrentCourseId());
            if (CollectionUtils.isMapNotEmpty(result) && result.size() >= 3) {
                showUserMessage = true;
                userPreferences.setUserMessageShowed(true);
            }
        }
    }

    /**
     * Passes only whether any unread messages exist, for example true for a count of 4 and false
     * for 0; getContext() is dereferenced, so the fragment must be attached.
     */
    private void openMessageList() {
        int count = SessionManager.getInstance(getContext().getApplicationContext()).getMessageUnreadCount();
        MessageListActivity.start(getContext(), count > 0);
    }

    /**
     * Uses the context field, so it depends on initViews having run first.
     */
    private void openSettings() {
        Intent intent = new Intent(this.context, SettingsActivity.class);
        this.context.startActivity(intent);
    }

    /**
     * Guests get no profile screen; tapping the ID card does nothing for them.
     */
    private void openProfile() {
        if (this.isGuest) {
            return;
        }
        Intent intent = new Intent(this.context, ProfileActivity.class);
        this.context.startActivity(intent);
    }

    /**
     * Every handler reads the context field when clicked, which onCreateView sets through
     * initViews before calling this method.
     */
    private void initClickListeners() {
        mUserIdCard.setLoginFunction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goto login activity
                Intent intent = new Intent(UserCenter2Fragment.this.context, LoginActivity.class);
                UserCenter2Fragment.this.context.startActivity(intent);
            }
        });
        mUserIdCard.setSignFunction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goto sign up activity
                Intent intent = new Intent(UserCenter2Fragment.this.context, SignUpActivity.class);
                UserCenter2Fragment.this.context.startActivity(intent);
            }
        });
        mUserIdCard.setUpgradeFunction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserCenter2Fragment.this.context, PremiumPurchaseActivity2.class);
                intent.putExtra("extra_is_from_game", true);
                UserCenter2Fragment.this.context.startActivity(intent);
                // Must follow startActivity so the bottom slide-in replaces the default transition
                // for this launch.
                UserCenter2Fragment.this.getActivity().overridePendingTransition(R.anim.activity_slide_in_bottom, R.anim.activity_slide_out_top);
            }
        });

        mBellBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMessageList();
            }
        });
        mSettingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettings();
            }
        });
        mUserIdCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProfile();
            }
        });

        mUserIdCard.setAnniversaryFunction(new UserIDCard.AnniversaryCallback() {
            @Override
            public void onAnniversaryClick(View spView, String text) {
                // The anchor's window x coordinate drives both the arrow margin and the popup's
                // horizontal offset below.
                int[] location2 = new int[2];
                spView.getLocationInWindow(location2);
                // The popup is inflated only on the first tap; its text and arrow margin are set
                // at that point, and later taps reuse the same instance.
                if (anniversaryPopup == null) {
                    View popView2 = LayoutInflater.from(getContext()).inflate(R.layout.layout_anniversary_popwindow, null);
                    anniversaryPopup = new PopupWindow(popView2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    anniversaryPopup.setContentView(popView2);
                    View arrow = popView2.findViewById(R.id.arrow_in_popupwindow);
                    // The margin works out to x + 20dp - 30dp. The popup's x offset of -x + 30dp
                    // puts its left edge 30dp from the window edge, so the arrow lands 20dp right
                    // of the anchor. For example, with 1dp = 2px and the anchor at 200px, the
                    // margin is 200 + 54 - 14 - 60 = 180px, the popup starts at 60px, and the
                    // arrow sits at 240px.
                    int startMargin = location2[0] + DensityUtils.dpToPx(27.0f) - DensityUtils.dpToPx(7.0f) - DensityUtils.dpToPx(30.0f);
                    RelativeLayout.LayoutParams arrowLayout = (RelativeLayout.LayoutParams) arrow.getLayoutParams();
                    arrowLayout.setMarginStart(startMargin);
                    arrow.setLayoutParams(arrowLayout);
                    TextView text_in_popupwindow = (TextView) popView2.findViewById(R.id.txt_in_popupwindow);
                    text_in_popupwindow.setText(text);

                    // A fully transparent background shows only the inflated layout; together with
                    // outside-touchable, a touch outside the popup dismisses it.
                    ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
                    anniversaryPopup.setBackgroundDrawable(colorDrawable);
                    // Overrides the focusable=true passed to the constructor above.
                    anniversaryPopup.setFocusable(false);
                    anniversaryPopup.setOutsideTouchable(true);
                }
                anniversaryPopup.showAsDropDown(spView, - location2[0] + DensityUtils.dpToPx(30.0f), DensityUtils.dpToPx(10.0f));
            }
        });

        mUserIdCard.setLevelFunction(new UserIDCard.LevelCallback() {
            @Override
            public void onLevelClick(View spView, LevelInfo level) {
                int[] location2 = new int[2];
                spView.getLocationInWindow(location2);
                // Unlike the anniversary popup, this one is rebuilt on every tap, so it always
                // shows the LevelInfo passed with the current click.
                View popView2 = LayoutInflater.from(UserCenter2Fragment.this.getContext()).inflate(R.layout.layout_level_popwindow, null);
                levelPopup = new PopupWindow(popView2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                levelPopup.setContentView(popView2);

                View arrow = popView2.findViewById(R.id.arrow_in_popupwindow);
                // The margin is x + 20dp. The popup is shown with an x offset of -x, which puts
                // its full-width left edge at the window edge, so the arrow lands 20dp right of
                // the anchor's left edge, the same point the anniversary arrow targets.
                int startMargin = location2[0] + DensityUtils.dpToPx(27.0f) - DensityUtils.dpToPx(7.0f);
                RelativeLayout.LayoutParams arrowLayout = (RelativeLayout.LayoutParams) arrow.getLayoutParams();
                arrowLayout.setMarginStart(startMargin);
                arrow.setLayoutParams(arrowLayout);

                TextView curXPText = (TextView) popView2.findViewById(R.id.cur_in_popup);
                TextView totalXPText = (TextView) popView2.findViewById(R.id.total_in_popup);
                ProgressBar progressBarXP = (ProgressBar) popView2.findViewById(R.id.progress_in_pop);
                TextView curLevelText = (TextView) popView2.findViewById(R.id.cur_level);
                TextView nextLevelText = (TextView) popView2.findViewById(R.id.next_level);
                ProgressBar progressBarXPFinish = (ProgressBar) popView2.findViewById(R.id.progress_in_pop_finish);

                // At max level a separate full bar replaces the partial one, the next-level label
                // is blanked and "MAX" is drawn in the golden color and max-level typeface.
                // Otherwise the bar shows progress out of progressMax and the next label is level
                // + 1, for example "5" at level 4.
                if (level.isMaxLevel) {
                    progressBarXPFinish.setVisibility(View.VISIBLE);
                    progressBarXP.setVisibility(View.GONE);

                    nextLevelText.setText("");
                    curLevelText.setText("MAX");
                    curXPText.setTextColor(ContextCompat.getColor(UserCenter2Fragment.this.getContext(), R.color.colorDarkGolden));
                    FontManager.getInstance(MainApplication.getContext()).setMaxLevelTypeface(curLevelText);
                } else {
                    progressBarXPFinish.setVisibility(View.GONE);
                    progressBarXP.setVisibility(View.VISIBLE);
                    progressBarXP.setMax(level.progressMax);
                    progressBarXP.setProgress(level.progress);

                    nextLevelText.setText(String.valueOf(level.level + 1));
                    curLevelText.setText(level.levelName);
                    curXPText.setTextColor(ContextCompat.getColor(UserCenter2Fragment.this.getContext(), R.color.colorGreen));
                    FontManager.getInstance(MainApplication.getContext()).setLevelTypeface(curLevelText);
                }

                // For example, currentXp 120 and totalXp 300 show "120" and " / 300" followed by a
                // space and the xp string.
                curXPText.setText(String.valueOf(level.currentXp));
                String xp = " " + context.getResources().getString(R.string.xp);
                totalXPText.setText(" / " + String.valueOf(level.totalXp) + xp);

                ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
                levelPopup.setBackgroundDrawable(colorDrawable);
                levelPopup.setFocusable(false);
                levelPopup.setOutsideTouchable(true);
                // An x offset of -x moves the popup's left edge from the anchor back to the window
                // edge, which the arrow margin above assumes.
                levelPopup.showAsDropDown(spView, - location2[0], DensityUtils.dpToPx(10.0f));
            }
        });

        this.mSaleCardLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Promotion promotion = UserCenter2Fragment.this.promotion;
                // This is equivalent to promotion != null && promotion.isActive(); it uses the
                // promotion cached by the last refreshData, and when there is none or it is
                // inactive the tap is ignored.
                if (!(promotion == null || !promotion.isActive())) {
                    Intent intent = new Intent(UserCenter2Fragment.this.context, SpecialSaleActivity.class);
                    intent.putExtra("intent_payload", promotion);
                    UserCenter2Fragment.this.startActivity(intent);
                }
            }
        });

        mActiveDays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserCenter2Fragment.this.context, CalendarActivity.class);
                UserCenter2Fragment.this.startActivity(intent);
            }
        });

    }

    /**
     * Makes the header spacer exactly as tall as the status bar, so the content below begins under
     * it.
     */
    private void adjustStatusBarHeight() {
        ViewGroup.LayoutParams headLayoutParams = mHeadStep.getLayoutParams();
        headLayoutParams.height =  DensityUtils.getStatusBarHeight();
        mHeadStep.setLayoutParams(headLayoutParams);
    }

    /**
     * Creates the managers, the adapter and the context field that refreshData and the click
     * handlers use, so it must run in onCreateView before onResume triggers refreshData.
     */
    private void initViews() {
        context = getContext();
        badgeManager = new BadgeManager();
        userPreferences = new UserPreferences();
        userSessionManager = SessionManager.getInstance(context);

        // The adapter starts empty; refreshData supplies the badge list through setData.
        badgeAdapter = new BadgeAdapter(new ArrayList<>());

        mBadgeRv.setLayoutManager(new GridLayoutManager(context, 3));
        mBadgeRv.setAdapter(badgeAdapter);
        // The note is formatted with the number 3 as its only argument.
        String noBadgeContent = String.format(getContext().getResources().getString(R.string.challenge_note1),
                3);
        mNoBadge.setText(noBadgeContent);
        mDebug.setVisibility(View.GONE);

        // Each column's width is the screen width minus six 16dp gaps, divided by three, capped at
        // 400px; the lifetime badge is 1.5 times that. For example, a 1080px screen at 3px per dp
        // gives (1080 - 288) / 3 = 264, and the lifetime badge gets 396.
        final int badgeWidth = Math.min(400, (DensityUtils.getScreenWidth() - DensityUtils.dpToPx(16) * 6) / 3);
        mLifetimeBadge.setBadgeSize((int) (badgeWidth * 1.5));

        badgeAdapter.setOnBadgeCallBack(new BadgeAdapter.BadgeCallBack() {
            @Override
            public void onBadgeClick(Badge badge) {
                showBadgeDialog(badge);
            }
        });
    }

    /**
     * Runs on every onResume, so everything shown here reflects the state at the time the screen
     * is resumed.
     */
    private void refreshData() {
        this.isGuest = this.userSessionManager.getSessionIsGuest();
        updateBellVisibility();
        mActiveDays.refresh();

        // An IOException from the card refresh is only printed, and the rest of the refresh still
        // runs.
        try {
            mUserIdCard.refresh();
        } catch (IOException ee) {
            ee.printStackTrace();
        }

        if (this.isGuest) {
            mUserGuideLayout.setVisibility(View.VISIBLE);
        } else {
            mUserGuideLayout.setVisibility(View.GONE);
        }

        // The streak badges are split three ways: "streak_21" is expanded into one grid entry per
        // count, "streak_lifetime" is taken out for the large badge view, and every other badge
        // goes to the grid unchanged.
        List<Badge> badges = badgeManager.getBadgesByCategory("streak");
        if (CollectionUtils.isListNotEmpty(badges)) {
            List<Badge> finalBadges = new ArrayList<>();
            Badge lifetimeBadge = null;

            for (int i = 0; i < badges.size(); i++) {
                if (badges.get(i).getName().equals("streak_21")) {
                    // Separate ("streak_21", 3) to ("streak_21", 1), ("streak_21", 2), ("streak_21", 3).
                    int level = badges.get(i).getCount();
                    // The loop emits counts from the stored count down to 1, so a count of 0 or
                    // less adds nothing; each copy keeps the original name and earn-at data.
                    while (level >= 1) {
                        Badge badge = new Badge();
                        badge.setCount(level);
                        badge.setName(badges.get(i).getName());
                        badge.setEachCountEarnAt(badges.get(i).getEachCountEarnAt());
                        finalBadges.add(badge);
                        level -= 1;
                    }
                } else if (badges.get(i).getName().equals("streak_lifetime")) {
                    // It is kept out of the grid; if the list held several such entries, the last
                    // one would win.
                    lifetimeBadge = badges.get(i);
                } else {
                    finalBadges.add(badges.get(i));
                }
            }

            // The grid is shown whenever the category list is non-empty.
            mNoBadge.setVisibility(View.GONE);
            mBadgeRv.setVisibility(View.VISIBLE);
            badgeAdapter.setData(finalBadges);

            if (lifetimeBadge != null) {
                mLifetimeBadge.setVisibility(View.VISIBLE);
                mLifetimeBadge.setBadge(lifetimeBadge);
                // This final copy lets the anonymous listener capture the badge.
                final Badge badge = lifetimeBadge;
                mLifetimeBadge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBadgeDialog(badge);
                    }
                });
            } else {
                mLifetimeBadge.setVisibility(View.GONE);
                // Clearing the listener stops a badge from an earlier refresh from opening after
                // it disappears.
                mLifetimeBadge.setOnClickListener(null);
            }
        } else {
            mNoBadge.setVisibility(View.VISIBLE);
            mBadgeRv.setVisibility(View.GONE);
        }

        // The promotion is re-read on every refresh; the card is hidden when there is none or it
        // is inactive, and the animations start only when it is shown.
        Promotion promotion = PromotionManager.getPromotion();
        this.promotion = promotion;
        if (promotion == null || !promotion.isActive()) {
            this.mSaleCardLayout.setVisibility(View.GONE);
        } else {
            this.mSaleCardLayout.setVisibility(View.VISIBLE);
            startSaleAnimations();
        }

    }

    /**
     * Null badges are ignored. A new dialog is built on each call and kept in the field so
     * onDestroy can dismiss it; requireContext throws if the fragment is detached, and show runs
     * only while the fragment is added and not being removed.
     */
    private void showBadgeDialog(Badge badge) {
        if (badge == null) {
            return;
        }
        this.badgeDialog = new BadgeDialog.Builder(requireContext(), badge).build();

        if (isAdded() && !isRemoving() ) {
            this.badgeDialog.show();
        }
    }

    /**
     * Three 2400ms animators repeat forever. The coin dips to 0.9 scale at 33% (about 792ms) and
     * recovers by 58.3% (about 1400ms). The gift pulses to 1.1, then 0.9, within its first
     * quarter. The gift's rotation stays still, then swings +12 and -12 degrees within that same
     * 33% to 58.3% window, so the swing matches the coin dip.
     */
    private void startSaleAnimations() {
        if (animationStarted) {
            return;
        }
        // Coin
        Keyframe keyframeC0 = Keyframe.ofFloat(0.0f, 1.0f);
        Keyframe keyframeC1 = Keyframe.ofFloat(0.33f, 0.9f);
        Keyframe keyframeC2 = Keyframe.ofFloat(0.583f, 1.0f);
        Keyframe keyframeC3 = Keyframe.ofFloat(1.0f, 1.0f);
        ObjectAnimator objectAnimatorCoin = AnimationUtils.scaleAnimator(2400,
                this.mCoinInGift,
                keyframeC0, keyframeC1, keyframeC2, keyframeC3);
        objectAnimatorCoin.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimatorCoin.start();

        // Gift
        Keyframe keyframeG0 = Keyframe.ofFloat(0.0f, 1.0f);
        Keyframe keyframeG1 = Keyframe.ofFloat(0.083f, 1.1f);
        Keyframe keyframeG2 = Keyframe.ofFloat(0.167f, 0.9f);
        Keyframe keyframeG3 = Keyframe.ofFloat(0.25f, 1.0f);
        Keyframe keyframeG4 = Keyframe.ofFloat(1.0f, 1.0f);
        ObjectAnimator objectAnimatorGift = AnimationUtils.scaleAnimator(2400,
                this.mGiftInCard,
                keyframeG0, keyframeG1, keyframeG2, keyframeG3, keyframeG4);

        objectAnimatorGift.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimatorGift.start();

        // Angle
        Keyframe keyframeA1 = Keyframe.ofFloat(0.0f, 0.0f);
        Keyframe keyframeA2 = Keyframe.ofFloat(0.33f, 0.0f);
        Keyframe keyframeA3 = Keyframe.ofFloat(0.41f, 12.0f);
        Keyframe keyframeA4 = Keyframe.ofFloat(0.5f, -12.0f);
        Keyframe keyframeA5 = Keyframe.ofFloat(0.583f, 0.0f);
        Keyframe keyframeA6 = Keyframe.ofFloat(1.0f, 0.0f);
        ObjectAnimator objectAnimatorAngle = AnimationUtils.rotationAnimator(2400,
                this.mGiftInCard,
                keyframeA1, keyframeA2, keyframeA3, keyframeA4, keyframeA5, keyframeA6);

        objectAnimatorAngle.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimatorAngle.start();
        // They are recorded only after starting, so onDestroyView can cancel all three.
        saleAnimators.add(objectAnimatorCoin);
        saleAnimators.add(objectAnimatorGift);
        saleAnimators.add(objectAnimatorAngle);
        animationStarted = true;
    }

    /**
     * Recomputes the flag first, then touches views only while the fragment is added, since the
     * bus event can call this outside onResume. The red dot is set only when the bell is shown,
     * and a count of 0 hides it.
     */
    private void updateBellVisibility() {
        updateUserMessageFlag();
        if (isAdded()) {
            int count = SessionManager.getInstance(MainApplication.getContext()).getMessageUnreadCount();
            if (showUserMessage) {
                mBellBtn.setVisibility(View.VISIBLE);

                if (count > 0) {
                    mBellRedDot.setVisibility(View.VISIBLE);
                } else {
                    mBellRedDot.setVisibility(View.GONE);
                }
            } else {
                mBellBtn.setVisibility(View.GONE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_center2, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registration here pairs with the unregister in onDestroyView, so events reach the
        // fragment only while its views are bound.
        EventBus.getDefault().register(this);

        mUserScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A positive delta reports true and a negative delta reports false to both state
                // holders for the home activity, while a zero delta reports nothing. Each
                // needsUpdate check skips the update when the state already matches, so a long
                // scroll does not repeat the same update on every step.
                if (scrollY - oldScrollY > 0) {
                    if (MainNavAnimStateRepo.getInstance().needsUpdate(HomeActivity.class.getName(), true)) {
                        MainNavAnimStateRepo.getInstance().update(HomeActivity.class.getName(), true);
                    }
                    if (ScrollNavAnimStateRepo.INSTANCE.needsUpdate(HomeActivity.class.getName(), true)) {
                        ScrollNavAnimStateRepo.INSTANCE.update(HomeActivity.class.getName(), true);
                    }
                } else if (scrollY - oldScrollY < 0) {
                    if (MainNavAnimStateRepo.getInstance().needsUpdate(HomeActivity.class.getName(), false)) {
                        MainNavAnimStateRepo.getInstance().update(HomeActivity.class.getName(), false);
                    }
                    if (ScrollNavAnimStateRepo.INSTANCE.needsUpdate(HomeActivity.class.getName(), false)) {
                        ScrollNavAnimStateRepo.INSTANCE.update(HomeActivity.class.getName(), false);
                    }
                }
            }
        });

        // Sizing, then helper creation, then click wiring; initViews must precede refreshData,
        // which onResume calls later.
        adjustStatusBarHeight();
        initViews();
        initClickListeners();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses only the most recent badge dialog, the one held in the field.
        if (this.badgeDialog != null) {
            this.badgeDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The animators are cancelled and the list cleared before unbinding, and the started flag
        // is reset so the next view's refreshData can start fresh animators.
        EventBus.getDefault().unregister(this);
        for (ObjectAnimator animator : saleAnimators) {
            animator.cancel();
        }
        saleAnimators.clear();
        animationStarted = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Both flags are reset here; refreshData and updateUserMessageFlag recompute them for the
        // next view.
        isGuest = false;
        showUserMessage = false;
    }

    /**
     * Delivery on the main thread lets the handler change view visibility directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageLoadEvent(MessageLoadEvent event) {
        if (event != null) {
            updateBellVisibility();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers calls when the card view is not bound.
        if (mUserIdCard != null) {
            mUserIdCard.setActive(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshData runs before the card is made active, so the card is activated only after it
        // has been refreshed.
        refreshData();
        if (mUserIdCard != null) {
            mUserIdCard.setActive(true);
        }
        // This switch governs the outer sale layout on every resume, separately from the inner
        // card, whose visibility refreshData sets from the promotion.
        if (SaleLayoutSwitch.isEnabled()) {
            salelayout.setVisibility(View.VISIBLE);
        } else {
            salelayout.setVisibility(View.GONE);
        }
    }

}
