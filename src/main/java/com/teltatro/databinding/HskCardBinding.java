/*
 * Holds typed references to the views of one card layout and offers static factories that inflate
 * or bind that layout through the AndroidX data binding library. The inflate factories either give
 * the new view no parent or use a caller-chosen parent and attach flag. The bind factories wrap a
 * view that is already inflated. Each factory without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and delegates to its deprecated twin, which makes the
 * actual library call. Because the class is abstract, the object returned is whichever concrete
 * binding the library maps to the layout ID.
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

import com.teltatro.hskreading.views.HSKLevelTag;
import com.teltatro.hskreading.views.HSKTitleView;
import com.teltatro.immerse.layouts.AlwaysHoriontalRecyclerView;

public abstract class HskCardBinding extends ViewDataBinding {
    @NonNull
    public final View bgView;
    @NonNull
    public final ConstraintLayout bigCard;
    @NonNull
    public final ImageView decor;
    @NonNull
    public final ImageView iconEnd;
    @NonNull
    public final HSKLevelTag levelTab;
    @NonNull
    public final AlwaysHoriontalRecyclerView rvList;
    @NonNull
    public final HSKTitleView titleView;
    @NonNull
    public final TextView titleText;

    /**
     * Views are matched by position, not by name: the parameter title is stored in titleView and
     * titleP in titleText, so reordering arguments in a subclass call would silently swap views of
     * compatible types.
     */
    protected HskCardBinding(Object _bindingComponent, View _root, int _localFieldCount, View bgView,
        ConstraintLayout bigCard, ImageView decor, ImageView iconEnd, HSKLevelTag levelTab,
        AlwaysHoriontalRecyclerView rvList, HSKTitleView title, TextView titleP) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgView = bgView;
        this.bigCard = bigCard;
        this.decor = decor;
        this.iconEnd = iconEnd;
        this.levelTab = levelTab;
        this.rvList = rvList;
        this.titleView = title;
        this.titleText = titleP;
    }

    @NonNull
    public static HskCardBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HskCardBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToRoot false, the root is created without layout params
        // from any container, so the caller must supply them when it adds the view.
        return ViewDataBinding.inflateInternal(inflater, 2131559447, null, false, component);
    }

    @NonNull
    public static HskCardBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HskCardBinding inflateViewWithRootAndComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is non-null, its layout params are applied to the inflated root, and
        // attachToRoot decides whether the view is also added to it.
        return ViewDataBinding.inflateInternal(inflater, 2131559447, root, attachToRoot, component);
    }

    public static HskCardBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HskCardBinding bindViewWithComponent(@NonNull View view,
        @Nullable Object component) {
        // This resolves to the inherited three-argument static ViewDataBinding.bind, not the
        // two-argument method above. The cast holds because the binding comes back for this same
        // layout ID.
        return (HskCardBinding)bind(component, view, 2131559447);
    }
}
