/*
 * Declares the views of one layout as public final fields and provides static factories to inflate
 * or bind it. The views are a PowerFlowLayout, a CircleIndicator, a ViewPager2 and three
 * FrameLayouts. Every inflate overload ends in ViewDataBinding.inflateInternal with one fixed
 * layout id, and bind ends in ViewDataBinding.bind, each result cast to this type. Overloads
 * without a component take DataBindingUtil.getDefaultComponent, and the overloads that take a
 * component are deprecated.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.teltatro.views.widgets.PowerFlowLayout;
import com.zalsalix.ui.indicator.CircleIndicator;

public abstract class SentencePagerBinding extends ViewDataBinding {
    @NonNull
    public final PowerFlowLayout flowLayout;

    @NonNull
    public final CircleIndicator indicator;

    @NonNull
    public final FrameLayout closeLayout;

    @NonNull
    public final FrameLayout sentenceLayout;

    @NonNull
    public final FrameLayout slideLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Three views have parameter names that differ from their field names: flowlayout becomes
     * flowLayout, ivClose becomes closeLayout and slide becomes slideLayout. The three
     * FrameLayouts share a type, so their positions must not be swapped.
     */
    protected SentencePagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            PowerFlowLayout flowlayout, CircleIndicator indicator, FrameLayout ivClose,
            FrameLayout sentenceLayout, FrameLayout slide, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flowLayout = flowlayout;
        this.indicator = indicator;
        this.closeLayout = ivClose;
        this.sentenceLayout = sentenceLayout;
        this.slideLayout = slide;
        this.viewPager = viewPager;
    }

    @NonNull
    public static SentencePagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SentencePagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SentencePagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SentencePagerBinding>inflateInternal(inflater, 2131558608, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SentencePagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and no attaching, the caller gets the root unattached and adds it to a
        // hierarchy itself.
        return ViewDataBinding.<SentencePagerBinding>inflateInternal(inflater, 2131558608, null, false, component);
    }

    public static SentencePagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SentencePagerBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding is resolved for this layout id on view.
        return (SentencePagerBinding)bind(component, view, 2131558608);
    }
}
