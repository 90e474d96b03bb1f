/*
 * Declares the data binding type for a card layout, and exposes nine of its views as final fields.
 * Among them are a CountingView, a GradientLayout, a SkeletonView and several ImageViews. The
 * inflate overloads call inflateInternal with one fixed layout resource id, and the bind overloads
 * call the library's bind with that same id. The library then builds the concrete subclass, which
 * finds the views and passes them to the protected constructor. Overloads without a component use
 * DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.newgame.view.CountingView;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.RCImageView;
import com.zalsalix.ui.SkeletonView;

public abstract class ShareCardBinding extends ViewDataBinding {
    @NonNull
    public final RCImageView appIcon;

    @NonNull
    public final ImageView appName;

    @NonNull
    public final CountingView days;

    @NonNull
    public final ImageView fire;

    @NonNull
    public final GradientLayout gradientBg;

    @NonNull
    public final ConstraintLayout shareCardContainer;

    @NonNull
    public final SkeletonView skeleton;

    @NonNull
    public final ImageView streakBg;

    @NonNull
    public final TextView subfix;

    /**
     * The subclass passes the nine views in this parameter order, and each is stored unchanged in
     * the field of the same name. The order matters because several parameters share the ImageView
     * type: swapping appName, fire or streakBg would compile but bind the wrong views.
     */
    protected ShareCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RCImageView appIcon, ImageView appName, CountingView days, ImageView fire,
            GradientLayout gradientBg, ConstraintLayout shareCardContainer, SkeletonView skeleton,
            ImageView streakBg, TextView subfix) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appIcon = appIcon;
        this.appName = appName;
        this.days = days;
        this.fire = fire;
        this.gradientBg = gradientBg;
        this.shareCardContainer = shareCardContainer;
        this.skeleton = skeleton;
        this.streakBg = streakBg;
        this.subfix = subfix;
    }

    @NonNull
    public static ShareCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the component overload with the default component. The result has no
        // parent, so the caller must attach it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShareCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false the card's root comes back detached, and no
        // layout params are taken from a parent.
        return ViewDataBinding.<ShareCardBinding>inflateInternal(inflater, 2131559342, null, false, component);
    }

    @NonNull
    public static ShareCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShareCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the root is added to root. The binding returned is still the
        // one for the inflated card.
        return ViewDataBinding.<ShareCardBinding>inflateInternal(inflater, 2131559342, root, attachToRoot, component);
    }

    public static ShareCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShareCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library mapping this layout id to a subclass of this type. A view
        // from another layout fails here.
        return (ShareCardBinding)bind(component, view, 2131559342);
    }
}
