/*
 * Declares the views of one layout as public final fields and offers static factories that inflate
 * or bind that layout. The views are a header, a filter layout, a list, a progress bar, an empty
 * view, a button and a switch inside a container. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with the same layout id, and both bind overloads into
 * ViewDataBinding.bind, with the result cast to this type. The overloads without a component fill
 * in DataBindingUtil.getDefaultComponent, while those taking a component Object are marked
 * deprecated.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.hskreading.views.HSKFilterLayout;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.NotificationLayout;

public abstract class HskReadingFilterBinding extends ViewDataBinding {
    @NonNull
    public final CustomButton backUpButton;

    @NonNull
    public final NotificationLayout emptyView;

    @NonNull
    public final HSKFilterLayout filterLayout;

    @NonNull
    public final HeaderBar header;

    @NonNull
    public final RelativeLayout hideLearnContainer;

    @NonNull
    public final HCProgressBar progress;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final Switch switchHideLearn;

    /**
     * Subclasses supply each view already found in the inflated layout; backUpBtn is stored as
     * backUpButton and the rest under their own names, while the three leading values go unchanged
     * to ViewDataBinding.
     */
    protected HskReadingFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CustomButton backUpBtn, NotificationLayout emptyView, HSKFilterLayout filterLayout,
            HeaderBar header, RelativeLayout hideLearnContainer, HCProgressBar progress,
            RecyclerView rvList, Switch switchHideLearn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backUpButton = backUpBtn;
        this.emptyView = emptyView;
        this.filterLayout = filterLayout;
        this.header = header;
        this.hideLearnContainer = hideLearnContainer;
        this.progress = progress;
        this.rvList = rvList;
        this.switchHideLearn = switchHideLearn;
    }

    @NonNull
    public static HskReadingFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the deprecated component overload with the default component, no parent and
        // no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HskReadingFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HskReadingFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HskReadingFilterBinding>inflateInternal(inflater, 2131558504, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HskReadingFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<HskReadingFilterBinding>inflateInternal(inflater, 2131558504, null, false, component);
    }

    public static HskReadingFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HskReadingFilterBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for this layout id on the given view and casts it to this type.
        return (HskReadingFilterBinding)bind(component, view, 2131558504);
    }
}
