/*
 * Declares the abstract binding for the fragment_immerse_review layout: a set of public final view
 * references and static factories that inflate or bind that layout. Every inflate and bind
 * overload either supplies DataBindingUtil's default component or takes one from the caller. Each
 * then delegates to ViewDataBinding, which creates the concrete subclass that fills these fields
 * through the protected constructor.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.hskreading.views.HSKReadingWordCard;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.NotificationLayout;
import com.zalsalix.ui.common.SideTextButton;

public abstract class KeyPointsBinding extends ViewDataBinding {

    /**
     * firstCard and secondCard are FrameLayouts that the constructor fills from card1 and card2.
     */
    @NonNull
    public final FrameLayout firstCard;

    @NonNull
    public final FrameLayout secondCard;

    @NonNull
    public final CardView grammarListButton;

    @NonNull
    public final com.zalsalix.ui.common.ReviewSquare grammarReview;

    /**
     * The fields with a 2 suffix (itemCount2, itemIcon2, itemName2) are filled from the
     * constructor parameters with a 1 suffix, not from the unsuffixed ones.
     */
    @NonNull
    public final TextView itemCount;

    @NonNull
    public final TextView itemCount2;

    @NonNull
    public final ImageView itemIcon;

    @NonNull
    public final ImageView itemIcon2;

    @NonNull
    public final TextView itemName;

    @NonNull
    public final TextView itemName2;

    @NonNull
    public final ConstraintLayout keyPointLayout;

    @NonNull
    public final HCProgressBar loadingView;

    @NonNull
    public final NestedScrollView noKeypointsLayout;

    @NonNull
    public final NotificationLayout noKeypointsNotification;

    @NonNull
    public final LinearLayout noWordLayout;

    @NonNull
    public final ConstraintLayout practiceLayout;

    @NonNull
    public final com.zalsalix.ui.common.FlowerTitle practiceTitle;

    @NonNull
    public final RecyclerView recentRecyclerView;

    @NonNull
    public final RecyclerView recentNoKeypointsRecyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * stepView and stepNoKeypointsView are plain View references, so callers need a cast to use
     * any subclass methods.
     */
    @NonNull
    public final View stepView;

    @NonNull
    public final View stepNoKeypointsView;

    @NonNull
    public final SideTextButton subTitle;

    @NonNull
    public final FrameLayout titleLayout;

    @NonNull
    public final CardView wordListButton;

    @NonNull
    public final HSKReadingWordCard wordReviewCard;

    @NonNull
    public final com.zalsalix.ui.common.ReviewSquare wordReview;

    /**
     * Parameters are positional: a subclass must pass the views in exactly this order. Several
     * names differ from the fields they set, for example pLayout becomes practiceLayout, loading
     * becomes loadingView, and wordReivewCard becomes wordReviewCard. Passing two views of the
     * same type in swapped order compiles but binds the wrong view.
     */
    protected KeyPointsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout card1, FrameLayout card2, CardView grammarListBtn,
        com.zalsalix.ui.common.ReviewSquare grammarReview, TextView itemCount, TextView itemCount1,
        ImageView itemIcon, ImageView itemIcon1, TextView itemName, TextView itemName1,
        ConstraintLayout keyPointLayout, HCProgressBar loading,
        NestedScrollView noKeypointsLayout, NotificationLayout noKeypointsNoti,
        LinearLayout noWordLayout, ConstraintLayout pLayout,
        com.zalsalix.ui.common.FlowerTitle pTitle, RecyclerView recentRv,
        RecyclerView recentRvNoKeypoints, NestedScrollView scrollView, View step,
        View stepNoKeypoints, SideTextButton subTitle, FrameLayout titleLayout,
        CardView wordListBtn, HSKReadingWordCard wordReivewCard,
        com.zalsalix.ui.common.ReviewSquare wordReview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstCard = card1;
        this.secondCard = card2;
        this.grammarListButton = grammarListBtn;
        this.grammarReview = grammarReview;
        this.itemCount = itemCount;
        this.itemCount2 = itemCount1;
        this.itemIcon = itemIcon;
        this.itemIcon2 = itemIcon1;
        this.itemName = itemName;
        this.itemName2 = itemName1;
        this.keyPointLayout = keyPointLayout;
        this.loadingView = loading;
        this.noKeypointsLayout = noKeypointsLayout;
        this.noKeypointsNotification = noKeypointsNoti;
        this.noWordLayout = noWordLayout;
        this.practiceLayout = pLayout;
        this.practiceTitle = pTitle;
        this.recentRecyclerView = recentRv;
        this.recentNoKeypointsRecyclerView = recentRvNoKeypoints;
        this.scrollView = scrollView;
        this.stepView = step;
        this.stepNoKeypointsView = stepNoKeypoints;
        this.subTitle = subTitle;
        this.titleLayout = titleLayout;
        this.wordListButton = wordListBtn;
        this.wordReviewCard = wordReivewCard;
        this.wordReview = wordReview;
    }
    @NonNull
    public static KeyPointsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default DataBindingComponent, which may be null if none has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static KeyPointsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Always inflates fragment_immerse_review. When attachToRoot is true, the inflated tree is
        // added to root, and root's layout params are applied in either case when root is
        // non-null.
        return ViewDataBinding.<KeyPointsBinding>inflateInternal(inflater, R.layout.fragment_immerse_review, root, attachToRoot, component);
    }
    @NonNull
    public static KeyPointsBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the overload without a parent, so nothing is attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static KeyPointsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent, LayoutInflater does not apply the layout_ attributes on the layout's
        // root element, so the caller must set layout params when adding the view.
        return ViewDataBinding.<KeyPointsBinding>inflateInternal(inflater, R.layout.fragment_immerse_review, null, false, component);
    }
    public static KeyPointsBinding bind(@NonNull View view) {
        // The view passed in is expected to be the root of a fragment_immerse_review tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static KeyPointsBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a general ViewDataBinding for the layout id, so the result is
        // narrowed to this type here.
        return (KeyPointsBinding)bind(component, view, R.layout.fragment_immerse_review);
    }
}
