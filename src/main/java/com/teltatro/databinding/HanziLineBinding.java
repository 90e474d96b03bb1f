/*
 * Gives a data binding over the hanzi_whole_view layout with typed fields for a hanzi view, a
 * multi-point line view and a LinearLayout split view. The inflate overloads pass hanzi_whole_view
 * to ViewDataBinding.inflateInternal and the bind overloads to the base bind; the library then
 * creates the concrete binding that calls the protected constructor. Overloads without a component
 * fill in the default component and forward to the deprecated ones.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.MultiPointLineView;
import com.teltatro.R;
import com.teltatro.views.charlesson.HanziViewFor3035and3036;

public abstract class HanziLineBinding extends ViewDataBinding {
    @NonNull
    public final HanziViewFor3035and3036 hanziView;
    @NonNull
    public final MultiPointLineView lineView;
    @NonNull
    public final LinearLayout splitView;

    /**
     * Called by the library-created subclass with views it already located; this class does no
     * lookups itself.
     */
    protected HanziLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               HanziViewFor3035and3036 hanzi, MultiPointLineView lineView,
                               LinearLayout splitView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hanziView = hanzi;
        this.lineView = lineView;
        this.splitView = splitView;
    }

    @NonNull
    public static HanziLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HanziLineBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable Object component) {
        // Passes a null parent and false, so the result is detached and has no parent-derived
        // layout params.
        return (HanziLineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hanzi_whole_view, null, false,
                component);
    }

    @NonNull
    public static HanziLineBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root, boolean attachToRoot) {
        // Routes through the deprecated overload with the default component, so both paths inflate
        // the same way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HanziLineBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast depends on hanzi_whole_view being bound to HanziLineBinding or a subclass;
        // another binding type would throw ClassCastException.
        return (HanziLineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hanzi_whole_view, root,
                attachToRoot, component);
    }

    public static HanziLineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HanziLineBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view inflated from hanzi_whole_view instead of inflating a new one.
        return (HanziLineBinding)bind(component, view, R.layout.hanzi_whole_view);
    }
}
