/*
 * Declares the twenty-one views of one layout as public fields for a data binding subclass. These
 * include avatar pieces, four MeTabBadgeViews, two HCButtons, premium header views and user text
 * views. Static factories either wrap an existing view with ViewDataBinding.bind or create one
 * with inflateInternal, both keyed by the same layout id. The overloads without a component
 * argument pass DataBindingUtil's default one. The fields are final and set only in the
 * constructor, so one binding always refers to the views of one inflated layout.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.AvatarView;
import com.teltatro.views.MeTabBadgeView;
import com.teltatro.views.widgets.GoldenFlowTextView;
import com.teltatro.views.widgets.UserCardBackgroundView;
import com.zalsalix.ui.SkeletonView;
import com.zalsalix.ui.common.HCButton;

public abstract class ProfileBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final View avatarBase;
    @NonNull
    public final ImageView avatarCrown;
    @NonNull
    public final ImageView bgCardIcon;
    @NonNull
    public final UserCardBackgroundView cardSurface;
    @NonNull
    public final FrameLayout idCard;
    @NonNull
    public final MeTabBadgeView joinDays;
    @NonNull
    public final HCButton loginBtn;
    @NonNull
    public final MeTabBadgeView maxLearnTime;
    @NonNull
    public final MeTabBadgeView maxStreak;
    @NonNull
    public final MeTabBadgeView maxXpDay;
    @NonNull
    public final SkeletonView membershipGloss;
    @NonNull
    public final LinearLayout noUserLayout;
    @NonNull
    public final TextView premiumExpire;
    @NonNull
    public final GoldenFlowTextView premiumHeader;
    @NonNull
    public final LinearLayout premiumHeaderGroup;
    @NonNull
    public final HCButton signBtn;
    @NonNull
    public final TextView userEmail;
    @NonNull
    public final LinearLayout userInfo;
    @NonNull
    public final TextView userName;
    
    /**
     * Several parameters share a type: four MeTabBadgeView, three each of ImageView, TextView and
     * LinearLayout, and two HCButton. The compiler will not catch two of them passed in swapped
     * order, so the subclass must pass them exactly in this order.
     */
    protected ProfileBinding(final Object o, final View view, final int n, final ImageView arrow, final AvatarView avatar, final View avatarBase, final ImageView avatarCrown, final ImageView bgCardIcon, final UserCardBackgroundView cardSurface, final FrameLayout idCard, final MeTabBadgeView joinDays, final HCButton loginBtn, final MeTabBadgeView maxLearnTime, final MeTabBadgeView maxStreak, final MeTabBadgeView maxXpDay, final SkeletonView membershipGloss, final LinearLayout noUserLayout, final TextView premiumExpire, final GoldenFlowTextView premiumHeader, final LinearLayout premiumHeaderGroup, final HCButton signBtn, final TextView userEmail, final LinearLayout userInfo, final TextView userName) {
        // The int is handed on as ViewDataBinding's count of observable local fields.
        super(o, view, n);
        this.arrow = arrow;
        this.avatar = avatar;
        this.avatarBase = avatarBase;
        this.avatarCrown = avatarCrown;
        this.bgCardIcon = bgCardIcon;
        this.cardSurface = cardSurface;
        this.idCard = idCard;
        this.joinDays = joinDays;
        this.loginBtn = loginBtn;
        this.maxLearnTime = maxLearnTime;
        this.maxStreak = maxStreak;
        this.maxXpDay = maxXpDay;
        this.membershipGloss = membershipGloss;
        this.noUserLayout = noUserLayout;
        this.premiumExpire = premiumExpire;
        this.premiumHeader = premiumHeader;
        this.premiumHeaderGroup = premiumHeaderGroup;
        this.signBtn = signBtn;
        this.userEmail = userEmail;
        this.userInfo = userInfo;
        this.userName = userName;
    }
    
    public static ProfileBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static ProfileBinding bind(@NonNull final View view, @Nullable final Object o) {
        // The cast holds only when the view was inflated from this layout id.
        return (ProfileBinding) ViewDataBinding.bind(o, view, 2131559502);
    }
    
    @NonNull
    public static ProfileBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Resolves to the overload that takes a component, which inflates with no parent and no
        // attach.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ProfileBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // When the boolean is true the new root is added to viewGroup; in both cases viewGroup, if
        // given, supplies its layout parameters.
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static ProfileBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        return inflateInternal(layoutInflater, 2131559502, viewGroup, b, o);
    }
    
    @Deprecated
    @NonNull
    public static ProfileBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o) {
        // A null parent means the root's own layout parameters are not generated from a container,
        // and the caller must attach the view.
        return inflateInternal(layoutInflater, 2131559502, null, false, o);
    }
}
