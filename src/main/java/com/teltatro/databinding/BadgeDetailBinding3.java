/*
 * Holds typed references to the twelve views of a badge detail layout and offers static entry
 * points that build or attach such a binding. Every inflate method funnels into
 * ViewDataBinding.inflateInternal and every bind method into ViewDataBinding.bind, all with the
 * same layout id, so each one yields the same shape of object. The class is abstract, so the
 * object handed back is always an instance of a subclass supplied by the data binding runtime. The
 * constructor only stores the views it is given.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.badge.view.LevelBadgeView;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.teltatro.views.widgets.RtlAwareViewPager;
import com.zalsalix.ui.common.CornerTextLabel;
import com.zalsalix.ui.common.RCProgressBar;
import com.zalsalix.ui.indicator.CircleIndicator;
import com.zalsalix.ui.share.BadgeShareCard;

public abstract class BadgeDetailBinding3 extends ViewDataBinding {
    @NonNull
    public final LevelBadgeView levelBadge;

    @NonNull
    public final TextView badgeCondition;

    @NonNull
    public final TextView badgeName;

    @NonNull
    public final HeaderBar headerBar;

    @NonNull
    public final CircleIndicator indicator;

    @NonNull
    public final CornerTextLabel labelCard;

    @NonNull
    public final RCRelativeLayout mainContainer;

    @NonNull
    public final RCProgressBar progressBar;

    @NonNull
    public final TextView progressBarText;

    @NonNull
    public final ConstraintLayout progressLayout;

    @NonNull
    public final BadgeShareCard shareCard;

    @NonNull
    public final RtlAwareViewPager viewPager;

    /**
     * Views are matched by position, so a subclass must pass them in this declared order. The
     * parameter badge lands in levelBadge and progressBarTxt lands in progressBarText.
     */
    protected BadgeDetailBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            LevelBadgeView badge, TextView badgeCondition, TextView badgeName, HeaderBar headerBar,
            CircleIndicator indicator, CornerTextLabel labelCard, RCRelativeLayout mainContainer,
            RCProgressBar progressBar, TextView progressBarTxt, ConstraintLayout progressLayout,
            BadgeShareCard shareCard, RtlAwareViewPager viewPager) {
        // _localFieldCount sizes the base class's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.levelBadge = badge;
        this.badgeCondition = badgeCondition;
        this.badgeName = badgeName;
        this.headerBar = headerBar;
        this.indicator = indicator;
        this.labelCard = labelCard;
        this.mainContainer = mainContainer;
        this.progressBar = progressBar;
        this.progressBarText = progressBarTxt;
        this.progressLayout = progressLayout;
        this.shareCard = shareCard;
        this.viewPager = viewPager;
    }

    @NonNull
    public static BadgeDetailBinding3 inflateView(@NonNull LayoutInflater inflater) {
        // Uses whatever component was last registered through DataBindingUtil.setDefaultComponent,
        // which is null if none was set.
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BadgeDetailBinding3 inflateViewWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToParent false means the root's layout_ attributes are not
        // resolved against any parent. Callers that need those attributes should use
        // inflateViewAttached instead.
        return ViewDataBinding.<BadgeDetailBinding3>inflateInternal(inflater, 2131558540, null, false, component);
    }

    @NonNull
    public static BadgeDetailBinding3 inflateViewAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BadgeDetailBinding3 inflateViewAttachedWithComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Passing root lets the inflater build layout parameters for that parent even when
        // attachToRoot is false. When attachToRoot is true, the new tree is also added to root.
        return ViewDataBinding.<BadgeDetailBinding3>inflateInternal(inflater, 2131558540, root, attachToRoot, component);
    }

    public static BadgeDetailBinding3 bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BadgeDetailBinding3 bindViewWithComponent(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on view having been inflated from this same layout id. The component is
        // handed through to the binding, which uses it to supply its binding adapters.
        return (BadgeDetailBinding3) ViewDataBinding.bind(component, view, 2131558540);
    }
}
