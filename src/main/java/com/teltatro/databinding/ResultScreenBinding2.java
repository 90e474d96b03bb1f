/*
 * Holds typed references to the thirteen views of a result screen layout and offers static
 * factories that build it. Each inflate overload ends in ViewDataBinding.inflateInternal and each
 * bind overload ends in ViewDataBinding.bind, all with one layout resource. The overloads without
 * a component argument supply DataBindingUtil.getDefaultComponent(). The constructor only stores
 * the views passed in, so the final fields never change after construction.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.ui.tt.GradientLayout;
import com.zalsalix.ui.EncourageLabel;
import com.zalsalix.ui.ExpView;
import com.zalsalix.ui.common.HCButton;

public abstract class ResultScreenBinding2 extends ViewDataBinding {

    /**
     * Filled from the constructor's backupBtn argument.
     */
    @NonNull

    public final HCButton backupButton;

    @NonNull

    public final LinearLayout bottomLayout;

    @NonNull

    public final ExpView expView;

    @NonNull

    public final TextView extraTitle;

    @NonNull

    public final LinearLayout infoLayout;

    @NonNull

    public final EncourageLabel label1;

    @NonNull

    public final EncourageLabel label2;

    @NonNull

    public final LottieAnimationView lottieView;

    /**
     * Filled from the constructor's nextBtn argument.
     */
    @NonNull

    public final HCButton nextButton;

    @NonNull

    public final LinearLayout staticLayout;

    @NonNull

    public final TextView subTitle;

    @NonNull

    public final TextView title;

    @NonNull

    public final GradientLayout topBgGradient;

    /**
     * A concrete subclass passes the views in this parameter order, which must match its own
     * arguments one for one, since each parameter is stored in the field of the same position. The
     * base state is set up by ViewDataBinding before any field is assigned.
     */
    protected ResultScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount, HCButton backupBtn, LinearLayout bottomLayout, ExpView expView, TextView extraTitle, LinearLayout infoLayout, EncourageLabel label1, EncourageLabel label2, LottieAnimationView lottieView, HCButton nextBtn, LinearLayout staticLayout, TextView subTitle, TextView title, GradientLayout topBgGradient) {

        super(_bindingComponent, _root, _localFieldCount);

        this.backupButton = backupBtn;

        this.bottomLayout = bottomLayout;

        this.expView = expView;

        this.extraTitle = extraTitle;

        this.infoLayout = infoLayout;

        this.label1 = label1;

        this.label2 = label2;

        this.lottieView = lottieView;

        this.nextButton = nextBtn;

        this.staticLayout = staticLayout;

        this.subTitle = subTitle;

        this.title = title;

        this.topBgGradient = topBgGradient;

    }

    @NonNull

    public static ResultScreenBinding2 inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    @Deprecated

    @NonNull

    public static ResultScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {

        // A null parent with attach set to false leaves the returned root unattached; the caller
        // adds it to a hierarchy.
        return ViewDataBinding.<ResultScreenBinding2>inflateInternal(inflater, 2131558747, null, false, component);

    }

    @NonNull

    public static ResultScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }

    @Deprecated

    @NonNull

    public static ResultScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

        // Same layout resource as the other factories, so a view made by any inflate overload can
        // be passed to bind.
        return ViewDataBinding.<ResultScreenBinding2>inflateInternal(inflater, 2131558747, root, attachToRoot, component);

    }

    public static ResultScreenBinding2 bind(@NonNull View view) {

        // Delegates with the default component, so the result matches what the deprecated overload
        // returns for that component.
        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    @Deprecated

    public static ResultScreenBinding2 bind(@NonNull View view, @Nullable Object component) {

        // ViewDataBinding.bind chooses the binding class registered for this layout resource; the
        // cast assumes that class is this type or extends it.
        return (ResultScreenBinding2)bind(component, view, 2131558747);

    }
}
