/*
 * Abstract data binding for the layout_daily_quest_item layout, exposing nine of its views as
 * final public fields, among them two Lottie animations and a TextProgressBar. The overloads of
 * inflate and bind differ only in which arguments the caller supplies. The short forms take
 * DataBindingUtil's default component and pass it on. The deprecated forms call ViewDataBinding,
 * which creates the registered subclass that the result is cast to.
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

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.teltatro.views.widgets.TextProgressBar;

public abstract class RewardChestBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout chestContainer;
    @NonNull
    public final ImageView chestIcon;
    @NonNull
    public final LottieAnimationView chestSpray;
    @NonNull
    public final TextProgressBar progressBar;
    @NonNull
    public final LottieAnimationView progressBurst;
    @NonNull
    public final FrameLayout progressTrack;
    @NonNull
    public final ImageView rewardCoin;
    @NonNull
    public final TextView taskText;
    @NonNull
    public final LinearLayout textContainer;

    /**
     * Each view argument is stored in the field of the same name. Several share a type (two
     * FrameLayouts, two ImageViews, two LottieAnimationViews), so a swapped argument in a subclass
     * call would compile without error.
     */
    protected RewardChestBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout chestContainer, ImageView chestIcon, LottieAnimationView chestSpray, TextProgressBar progressBar, LottieAnimationView progressBurst, FrameLayout progressTrack, ImageView rewardCoin, TextView taskText, LinearLayout textContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chestContainer = chestContainer;
        this.chestIcon = chestIcon;
        this.chestSpray = chestSpray;
        this.progressBar = progressBar;
        this.progressBurst = progressBurst;
        this.progressTrack = progressTrack;
        this.rewardCoin = rewardCoin;
        this.taskText = taskText;
        this.textContainer = textContainer;
    }

    @NonNull
    public static RewardChestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RewardChestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RewardChestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is non-null and attachToRoot is false, root only supplies layout params for
        // the new view; the binding is returned either way.
        return (RewardChestBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_daily_quest_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static RewardChestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (RewardChestBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_daily_quest_item, null, false, component);
    }

    public static RewardChestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RewardChestBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated layout_daily_quest_item, since the subclass is
        // chosen by that layout id.
        return (RewardChestBinding) ViewDataBinding.bind(component, view, R.layout.layout_daily_quest_item);
    }
}
