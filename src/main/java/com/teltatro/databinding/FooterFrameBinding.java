/*
 * Wraps an inflated footer layout whose root FrameLayout is the only view it exposes, so getRoot
 * and footer return the same object. Both inflate overloads end in bind, which checks the view for
 * null and then casts it.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FooterFrameBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout footer;

    private FooterFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout footer) {
        this.rootView = rootView;
        this.footer = footer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can work out layout parameters, but attaching is
        // left to addView below and happens only when attachToParent is true.
        View root = inflater.inflate(2131558750, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterFrameBinding bind(@NonNull View rootView) {
        // A null view fails at once with a NullPointerException naming rootView, before the cast
        // is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // the root view itself is the footer
        FrameLayout footer = (FrameLayout) rootView;

        return new FooterFrameBinding((FrameLayout) rootView, footer);
    }
}
