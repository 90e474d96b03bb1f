/*
 * Abstract data-binding base for a badge layout: a ConstraintLayout container holding a name, a
 * thumbnail, a LevelBadgeView and an RCImageView named redDot. Callers get an instance through the
 * static bind and inflate helpers. Each routes to ViewDataBinding.bind or inflateInternal with one
 * fixed layout id and casts the result to this class, so the object the library builds for that
 * layout must extend it. The public final fields give direct access to the views afterwards.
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

import com.teltatro.badge.view.LevelBadgeView;
import com.teltatro.views.widgets.RCImageView;

public abstract class LevelBadgeBinding3 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout badgeContainer;

    @NonNull
    public final TextView badgeName;

    @NonNull
    public final ImageView badgeThumb;

    @NonNull
    public final LevelBadgeView badgeView;

    @NonNull
    public final RCImageView redDot;

    /**
     * The five views arrive already located and are only stored, so the caller must pass them in
     * parameter order.
     */
    protected LevelBadgeBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout badgeContainer, TextView badgeName, ImageView badgeThumb
            , LevelBadgeView badgeView, RCImageView redDot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeContainer = badgeContainer;
        this.badgeName = badgeName;
        this.badgeThumb = badgeThumb;
        this.badgeView = badgeView;
        this.redDot = redDot;
    }
    public static LevelBadgeBinding3 bindView(@NonNull View view) {
        // Falls back to the DataBindingUtil default component, which is null unless one was set.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LevelBadgeBinding3 bindViewWithComponent(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of the layout with this id; the inflate helpers use the same
        // id.
        return (LevelBadgeBinding3)bind(component, view, 2131559320);
    }
    @NonNull
    public static LevelBadgeBinding3 inflateView(@NonNull LayoutInflater inflater) {
        // Detached form: the two-argument overload passes a null root and attachToRoot false.
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LevelBadgeBinding3 inflateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LevelBadgeBinding3 inflateViewWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root still supplies layout parameters, but the view is not
        // added to it.
        return (LevelBadgeBinding3)inflateInternal(inflater, 2131559320, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static LevelBadgeBinding3 inflateViewWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (LevelBadgeBinding3)inflateInternal(inflater, 2131559320, null, false, component);
    }
}
