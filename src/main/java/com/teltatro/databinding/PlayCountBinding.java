/*
 * Wraps the views of a play-count control, with minus and plus buttons, their icons, a title and a
 * time label, for use with the AndroidX data binding library. Callers either inflate the layout,
 * with or without a parent, or bind a view that is already inflated. Each non-deprecated factory
 * adds DataBindingUtil.getDefaultComponent() and delegates to the deprecated variant that takes a
 * component. The library returns the concrete subclass registered for the layout ID, which passes
 * its views to the protected constructor.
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

import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class PlayCountBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout changeLayout;
    @NonNull
    public final RCRelativeLayout minus;
    @NonNull
    public final ImageView minusIcon;
    @NonNull
    public final TextView playcountTitle;
    @NonNull
    public final RCRelativeLayout plus;
    @NonNull
    public final ImageView plusIcon;
    @NonNull
    public final TextView timeText;

    /**
     * Fields follow the parameter order. The last parameter, timeTxt, is stored as timeText, so
     * callers must match by position and not by name.
     */
    protected PlayCountBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout changeLayout, RCRelativeLayout minus, ImageView minusIcon,
        TextView playcountTitle, RCRelativeLayout plus, ImageView plusIcon, TextView timeTxt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeLayout = changeLayout;
        this.minus = minus;
        this.minusIcon = minusIcon;
        this.playcountTitle = playcountTitle;
        this.plus = plus;
        this.plusIcon = plusIcon;
        this.timeText = timeTxt;
    }

    @NonNull
    public static PlayCountBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PlayCountBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Without a parent the root gets no container layout params, and the caller sets them when
        // attaching.
        return ViewDataBinding.inflateInternal(inflater, 2131559693, null, false, component);
    }

    @NonNull
    public static PlayCountBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PlayCountBinding inflateViewWithRootAndComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing a parent lets it supply layout params. attachToRoot then decides whether the
        // view is also added to that parent.
        return ViewDataBinding.inflateInternal(inflater, 2131559693, root, attachToRoot, component);
    }

    public static PlayCountBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlayCountBinding bindViewWithComponent(@NonNull View view,
        @Nullable Object component) {
        // This is ViewDataBinding's three-argument static bind. The cast is sound because the
        // binding is looked up for this same layout ID.
        return (PlayCountBinding)bind(component, view, 2131559693);
    }
}
