/*
 * Abstract data binding for the level_badge layout that exposes three of its views, an ImageView,
 * a LinearLayout and a TextView, as final public fields. The static inflate and bind methods fill
 * in DataBindingUtil's default component when none is given. They delegate to ViewDataBinding,
 * which creates the concrete subclass registered for R.layout.level_badge, and the result is cast
 * to this type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public abstract class LevelBadgeBinding4 extends ViewDataBinding {
    @NonNull
    public final ImageView levelArrow;
    @NonNull
    public final LinearLayout levelBg;
    @NonNull
    public final TextView levelText;

    /**
     * Only stores the view references handed over by the subclass; _localFieldCount goes unchanged
     * to ViewDataBinding.
     */
    protected LevelBadgeBinding4(Object _bindingComponent, View _root, int _localFieldCount, ImageView levelArrow, LinearLayout levelBg, TextView levelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.levelArrow = levelArrow;
        this.levelBg = levelBg;
        this.levelText = levelText;
    }

    @NonNull
    public static LevelBadgeBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LevelBadgeBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LevelBadgeBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is non-null and attachToRoot is false, root only supplies layout params; with
        // true the new view is added to root.
        return (LevelBadgeBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.level_badge, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LevelBadgeBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LevelBadgeBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.level_badge, null, false, component);
    }

    public static LevelBadgeBinding4 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LevelBadgeBinding4 bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated level_badge layout, since the binding is chosen by
        // that layout id.
        return (LevelBadgeBinding4) ViewDataBinding.bind(component, view, R.layout.level_badge);
    }
}
