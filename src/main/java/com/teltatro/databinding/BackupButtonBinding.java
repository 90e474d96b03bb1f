/*
 * Gives typed access to the single CustomButton in the layout_back_top_btn layout through the data
 * binding base class. The inflate overloads hand the layout id to ViewDataBinding.inflateInternal
 * and the bind overloads hand it to the base bind, so the library builds the concrete binding. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads that take one.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomButton;

/**
 * Abstract, so callers never construct it directly: the library chooses the concrete subclass for
 * the layout and calls the protected constructor.
 */
public abstract class BackupButtonBinding extends ViewDataBinding {
    @NonNull
    public final CustomButton backUpButton;

    protected BackupButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  CustomButton backUpBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backUpButton = backUpBtn;
    }

    @NonNull
    public static BackupButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BackupButtonBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object component) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // parent; the cast holds only if the layout's binding is this type.
        return (BackupButtonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_back_top_btn, null, false,
                component);
    }

    @NonNull
    public static BackupButtonBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BackupButtonBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BackupButtonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_back_top_btn, root,
                attachToRoot, component);
    }

    public static BackupButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BackupButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from layout_back_top_btn; the layout id tells the base
        // which binding class to create for that view.
        return (BackupButtonBinding)bind(component, view, R.layout.layout_back_top_btn);
    }
}
