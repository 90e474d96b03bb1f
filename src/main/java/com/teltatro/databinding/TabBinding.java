/*
 * Declares the tab field and the static factories for the word-detail tab layout. The two
 * non-deprecated inflate overloads and bind(View) each forward to a deprecated overload with
 * DataBindingUtil's default component. Those overloads reach the library's inflateInternal or bind
 * with the hc3_word_detail_tab layout id, and the library picks the concrete subclass from that
 * id. Callers therefore see only the TabBinding type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsalix.ui.common.TabView;

/**
 * Abstract holder for the single TabView in R.layout.hc3_word_detail_tab. inflateInternal and bind produce the
 * concrete instance.
 */
public abstract class TabBinding extends ViewDataBinding {
    @NonNull
    public final TabView tab;
    /**
     * Subclass constructors pass the TabView found in the layout; _localFieldCount is the number
     * of observable fields the subclass tracks.
     */
    protected TabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TabView tab
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tab = tab;
    }

    @NonNull
    public static TabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, which stays null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TabBinding inflate(@NonNull LayoutInflater inflater) {
        // Unlike the three-argument form, this path never attaches the view to a parent or sizes
        // it against one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Always inflates without a parent and unattached. The cast relies on R.layout.hc3_word_detail_tab binding
        // to a TabBinding subtype.
        return (TabBinding)ViewDataBinding.inflateInternal(inflater, com.teltatro.R.layout.hc3_word_detail_tab, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static TabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the returned binding still wraps the inflated layout, not
        // root.
        return (TabBinding)ViewDataBinding.inflateInternal(inflater, com.teltatro.R.layout.hc3_word_detail_tab, root, attachToRoot, bindingComponent);
    }
    public static TabBinding bind(@NonNull View view) {
        // Forwards with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TabBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast fails if the view was not inflated from R.layout.hc3_word_detail_tab.
        return (TabBinding)bind(bindingComponent, view, com.teltatro.R.layout.hc3_word_detail_tab);
    }
}
