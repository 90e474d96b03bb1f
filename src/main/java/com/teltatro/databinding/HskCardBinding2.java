/*
 * Declares the twelve view fields of a card layout and the static entry points that inflate or
 * bind it. Each inflate overload ends in ViewDataBinding.inflateInternal with one fixed layout id.
 * Each bind overload ends in ViewDataBinding's bind with that same id, and the variants without a
 * component use DataBindingUtil's default. The class is abstract, so the library creates the
 * concrete object from the layout id; that object's constructor passes the mapped views to the
 * protected constructor here.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class HskCardBinding2 extends ViewDataBinding {
    @NonNull
    public final ProgressBar barProgress;

    @NonNull
    public final CardView card;

    @NonNull
    public final LinearLayout cardContainer;

    @NonNull
    public final RCRelativeLayout cardState;

    @NonNull
    public final ImageView cardStateImg;

    @NonNull
    public final AppCompatTextView cardTitle;

    @NonNull
    public final RelativeLayout cardUpperContainer;

    @NonNull
    public final FrameLayout lessonStateIconContainer;

    @NonNull
    public final FrameLayout mainContainer;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final ImageView stateLockIcon;

    @NonNull
    public final ImageView stateUnlockIcon;

    /**
     * Stores each view in its public final field, in parameter order. The barProgressInHskItem
     * parameter fills barProgress, and _localFieldCount is passed straight to ViewDataBinding.
     */
    protected HskCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar barProgressInHskItem, CardView card, LinearLayout cardContainer,
            RCRelativeLayout cardState, ImageView cardStateImg, AppCompatTextView cardTitle,
            RelativeLayout cardUpperContainer, FrameLayout lessonStateIconContainer,
            FrameLayout mainContainer, ImageView playIcon, ImageView stateLockIcon,
            ImageView stateUnlockIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barProgress = barProgressInHskItem;
        this.card = card;
        this.cardContainer = cardContainer;
        this.cardState = cardState;
        this.cardStateImg = cardStateImg;
        this.cardTitle = cardTitle;
        this.cardUpperContainer = cardUpperContainer;
        this.lessonStateIconContainer = lessonStateIconContainer;
        this.mainContainer = mainContainer;
        this.playIcon = playIcon;
        this.stateLockIcon = stateLockIcon;
        this.stateUnlockIcon = stateUnlockIcon;
    }

    @NonNull
    public static HskCardBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HskCardBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with the default component. When attachToRoot is
        // true, the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HskCardBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads reach inflateInternal with this layout id, so the id here must
        // match the one in the overload below and in bind.
        return ViewDataBinding.<HskCardBinding2>inflateInternal(inflater, 2131558947, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HskCardBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<HskCardBinding2>inflateInternal(inflater, 2131558947, null, false, component);
    }

    /**
     * Binds a view tree already inflated from this card's layout, using the default component.
     */
    public static HskCardBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HskCardBinding2 bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of ViewDataBinding.bind, so it relies on the view coming from the same
        // layout id that the inflate overloads use.
        return (HskCardBinding2)bind(component, view, 2131558947);
    }
}
