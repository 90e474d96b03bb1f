/*
 * Holds final references to thirteen views of one layout, among them two Lottie animation views,
 * two gradient layouts and a counting view, and exposes static factories for binding or inflating
 * it. Factories without a component argument forward to their deprecated twins with
 * DataBindingUtil's default component. Those twins end in ViewDataBinding.bind or inflateInternal
 * with a single layout constant, so every path yields a binding for the same layout. A subclass
 * supplies the views through the protected constructor, which only assigns fields.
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

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.newgame.view.CountingView;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.SkeletonView;
import com.zalsalix.ui.common.ExclamationView;
import com.zalsalix.ui.share.MilestoneShareCard;

public abstract class StreakCompletionBinding extends ViewDataBinding {

    public static StreakCompletionBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StreakCompletionBinding bindViewWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast is sound only while this constant matches the one used by the inflate methods.
        return (StreakCompletionBinding) bind(bindingComponent, view, 2131558895);
    }

    @NonNull
    public static StreakCompletionBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StreakCompletionBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // With attachToParent true the inflated layout is added to root; with false, a non-null
        // root only supplies layout parameters.
        return inflateViewWithParentAndComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StreakCompletionBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, 2131558895, root, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static StreakCompletionBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The view comes back unattached, with no parent, so its root layout attributes are not
        // applied until a caller adds it.
        return inflateInternal(inflater, 2131558895, null, false, bindingComponent);
    }

    @NonNull
    public final CountingView streakCounter;

    @NonNull
    public final LottieAnimationView fireAnimation;

    @NonNull
    public final MilestoneShareCard shareCard;

    @NonNull
    public final RCRelativeLayout mainContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ExclamationView continueButton;

    @NonNull
    public final ConstraintLayout oldManSpeech;

    @NonNull
    public final ConstraintLayout oldManContainer;

    @NonNull
    public final TextView streakDaySubtitle;

    @NonNull
    public final GradientLayout gradientBackground2;

    @NonNull
    public final GradientLayout gradientBackground;

    @NonNull
    public final SkeletonView skeletonView;

    @NonNull
    public final LottieAnimationView oldManAnimation;

    /**
     * Parameter order differs from field order, and a caller can swap pairs of equal type
     * (fireAnimation and oldManAnimation, gradientBackground and gradientBackground2,
     * oldManContainer and oldManSpeech, streakDaySubtitle and titleText) without any compile
     * error.
     */
    protected StreakCompletionBinding(Object _bindingComponent, View _root, int _localFieldCount, ExclamationView continueButton, LottieAnimationView fireAnimation, GradientLayout gradientBackground, GradientLayout gradientBackground2, RCRelativeLayout mainContainer, ConstraintLayout oldManContainer, ConstraintLayout oldManSpeech, LottieAnimationView oldManAnimation, MilestoneShareCard shareCard, SkeletonView skeletonView, TextView streakDaySubtitle, CountingView streakCounter, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.continueButton = continueButton;
        this.fireAnimation = fireAnimation;
        this.gradientBackground = gradientBackground;
        this.gradientBackground2 = gradientBackground2;
        this.mainContainer = mainContainer;
        this.oldManContainer = oldManContainer;
        this.oldManSpeech = oldManSpeech;
        this.oldManAnimation = oldManAnimation;
        this.shareCard = shareCard;
        this.skeletonView = skeletonView;
        this.streakDaySubtitle = streakDaySubtitle;
        this.streakCounter = streakCounter;
        this.titleText = titleText;
    }

}
