/*
 * Wraps a layout whose root is a ConstraintLayout and exposes only that root. inflate builds the
 * view tree from a fixed layout resource and passes it to bind, which rejects null and casts.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintLayoutBinding4 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ConstraintLayoutBinding4(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintLayoutBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintLayoutBinding4 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the inflated root, because with true the
        // inflater would return the parent. The parent still supplies layout params, and with
        // attachToParent true it must not be null.
        View root = inflater.inflate(2131558577, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintLayoutBinding4 bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        return new ConstraintLayoutBinding4((ConstraintLayout) rootView);
    }
}
