/*
 * Declares the views of a data-bound layout as typed fields: a LinearLayout, an HCButton, a
 * LottieAnimationView, an ImageView, a TextView, an AppCompatTextView and a RelativeLayout. Its
 * static methods bind an existing view or inflate the layout through ViewDataBinding's bind and
 * inflateInternal, then cast the result to this type. The non-deprecated methods pass
 * DataBindingUtil's default component; the deprecated ones take one explicitly.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zalsalix.ui.common.HCButton;

/**
 * Abstract, so instances come from the bind and inflate factories below rather than from direct
 * construction.
 */
public abstract class UnlockScreenBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final HCButton continueButton;

    @NonNull
    public final LottieAnimationView lockView;

    @NonNull
    public final ImageView scUnlockBg;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final RelativeLayout unlockLayout;

    /**
     * The subclass supplies the views and the count of observed local fields, which is passed on
     * to ViewDataBinding.
     */
    protected UnlockScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout contentLayout, HCButton continueBtn, LottieAnimationView lockView, ImageView scUnlockBg,
            TextView subtitle, AppCompatTextView title, RelativeLayout unlockLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.continueButton = continueBtn;
        this.lockView = lockView;
        this.scUnlockBg = scUnlockBg;
        this.subtitle = subtitle;
        this.title = title;
        this.unlockLayout = unlockLayout;
    }

    public static UnlockScreenBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UnlockScreenBinding bindViewWithComponent(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the binding created for this layout id is not an
        // UnlockScreenBinding.
        return (UnlockScreenBinding) bind(bindingComponent, view, 2131558586);
    }

    @NonNull
    public static UnlockScreenBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UnlockScreenBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UnlockScreenBinding inflateViewWithParentAndComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // root, when given, supplies layout parameters, and the view is attached to it only if
        // attachToRoot is true.
        return (UnlockScreenBinding) inflateInternal(inflater, 2131558586, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static UnlockScreenBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and no attach, so the root gets no parent-derived layout
        // parameters.
        return (UnlockScreenBinding) inflateInternal(inflater, 2131558586, null, false, bindingComponent);
    }
}
