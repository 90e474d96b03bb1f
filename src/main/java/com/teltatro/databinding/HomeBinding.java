/*
 * Typed holder for the six views of a home screen layout: a header bar, a play button, a progress
 * bar with its text, a RecyclerView and a settings image. It also provides static factories. The
 * inflate methods route to ViewDataBinding.inflateInternal and the bind methods to
 * ViewDataBinding.bind, each with one layout id. The runtime returns a concrete subclass of this
 * abstract class that calls the constructor with the matching views.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.HCProgressBar;

public abstract class HomeBinding extends ViewDataBinding {
    @NonNull
    public final HeaderBar headerBar;

    @NonNull
    public final CustomButton playBtn;

    @NonNull
    public final HCProgressBar progressBar;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView settingBtn;

    /**
     * Views are matched by position, not by name, so they must arrive in the declared order. The
     * parameter rv is stored as recyclerView.
     */
    protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HeaderBar headerBar, CustomButton playBtn, HCProgressBar progressBar,
            TextView progressText, RecyclerView rv, ImageView settingBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBar = headerBar;
        this.playBtn = playBtn;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.recyclerView = rv;
        this.settingBtn = settingBtn;
    }

    @NonNull
    public static HomeBinding inflateView(@NonNull LayoutInflater inflater) {
        // Inflates detached, so the caller must add getRoot() to a parent itself.
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent means the root's layout_ attributes are not turned into layout parameters.
        return ViewDataBinding.<HomeBinding>inflateInternal(inflater, 2131558610, null, false, component);
    }

    @NonNull
    public static HomeBinding inflateViewAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps root for building layout parameters. With attachToRoot true, the new tree is also
        // added to root.
        return inflateViewAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeBinding inflateViewAttachedWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HomeBinding>inflateInternal(inflater, 2131558610, root, attachToRoot, component);
    }

    public static HomeBinding bindView(@NonNull View view) {
        // Wraps a view tree already inflated from this layout, without inflating it again.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeBinding bindViewWithComponent(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on view having come from this same layout id.
        return (HomeBinding) ViewDataBinding.bind(component, view, 2131558610);
    }
}
