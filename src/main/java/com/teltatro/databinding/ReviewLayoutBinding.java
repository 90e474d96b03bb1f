/*
 * Abstract binding that exposes nine views of a layout: two GradientLayouts, two HCButtons, a
 * RecyclerView and several containers. Construction only stores the supplied views. Instances are
 * created through the static inflate and bind methods. Each overload without a component argument
 * adds DataBindingUtil's default component and calls a deprecated overload, and that overload
 * performs the ViewDataBinding call with this layout's id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.ui.tt.GradientLayout;
import com.zalsalix.ui.common.HCButton;

public abstract class ReviewLayoutBinding extends ViewDataBinding {
    @NonNull
    public final GradientLayout bottomGradient;
    @NonNull
    public final HCButton btnDone;
    @NonNull
    public final HCButton btnReplay;
    @NonNull
    public final GradientLayout gradientBg;
    @NonNull
    public final FrameLayout header;
    @NonNull
    public final RelativeLayout layoutContent;
    /**
     * Only the RecyclerView itself is held here; this class sets no adapter or layout manager on
     * it.
     */
    @NonNull
    public final RecyclerView listReview;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final RelativeLayout rlContainer;
    /**
     * Subclasses supply views in the declared order, and llBottome is stored in llBottom. Several
     * pairs share a type: bottomGradient and gradientBg, btnDone and btnReplay, and layoutContent
     * and rlContainer. Swapping either member of a pair still compiles but wires the wrong view.
     */
    protected ReviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GradientLayout bottomGradient, HCButton btnDone, HCButton btnReplay
        , GradientLayout gradientBg, FrameLayout header, RelativeLayout layoutContent
        , RecyclerView listReview, LinearLayout llBottome, RelativeLayout rlContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomGradient = bottomGradient;
        this.btnDone = btnDone;
        this.btnReplay = btnReplay;
        this.gradientBg = gradientBg;
        this.header = header;
        this.layoutContent = layoutContent;
        this.listReview = listReview;
        this.llBottom = llBottome;
        this.rlContainer = rlContainer;
    }
    @NonNull
    public static ReviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; when attachToRoot is false, the caller must add the
        // returned root to a hierarchy later.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater does not turn the root element's layout attributes into
        // LayoutParams.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ReviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (ReviewLayoutBinding)ViewDataBinding.inflateInternal(inflater, 2131558480, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ReviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Same layout id as the other deprecated inflate and bind; all three must stay equal.
        return (ReviewLayoutBinding)ViewDataBinding.inflateInternal(inflater, 2131558480, root, attachToRoot, bindingComponent);
    }
    public static ReviewLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ReviewLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up or creates the binding for a view tree that was inflated from this layout
        // elsewhere.
        return (ReviewLayoutBinding)bind(bindingComponent, view, 2131558480);
    }
}
