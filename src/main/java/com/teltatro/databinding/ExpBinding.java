/*
 * Declares the seven views of one layout as fields shared by the concrete binding subclass for
 * that layout: an ExpView, two LottieAnimationViews, and text and container views. The class also
 * offers static factories that reach that subclass. The bind overloads wrap an existing view and
 * the inflate overloads create a new one. Each path ends in ViewDataBinding.bind or
 * inflateInternal with the same layout resource id, and passes the default binding component when
 * the caller gives none.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zalsalix.ui.ExpView;

public abstract class ExpBinding extends ViewDataBinding {
    @NonNull
    public final ExpView expView;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final LinearLayout mainContainer;
    @NonNull
    public final LottieAnimationView riveStars;
    @NonNull
    public final ConstraintLayout starLayout;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TextView title;
    
    /**
     * The int goes to ViewDataBinding as its count of observable local fields. Each view argument
     * is stored once, so the binding keeps pointing at the views of a single inflated layout.
     */
    protected ExpBinding(final Object o, final View view, final int n, final ExpView expView, final LottieAnimationView lottieView, final LinearLayout mainContainer, final LottieAnimationView riveStars, final ConstraintLayout starLayout, final TextView subTitle, final TextView title) {
        super(o, view, n);
        this.expView = expView;
        this.lottieView = lottieView;
        this.mainContainer = mainContainer;
        this.riveStars = riveStars;
        this.starLayout = starLayout;
        this.subTitle = subTitle;
        this.title = title;
    }
    
    public static ExpBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static ExpBinding bind(@NonNull final View view, @Nullable final Object o) {
        // The cast assumes the view was inflated from this layout, so that the library returns the
        // matching subclass.
        return (ExpBinding) ViewDataBinding.bind(o, view, 2131559446);
    }
    
    @NonNull
    public static ExpBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ExpBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static ExpBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        return inflateInternal(layoutInflater, 2131559446, viewGroup, b, o);
    }
    
    @Deprecated
    @NonNull
    public static ExpBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o) {
        // Inflates with no parent and no attach, so the caller must add the returned root to a
        // view group itself.
        return inflateInternal(layoutInflater, 2131559446, null, false, o);
    }
}
