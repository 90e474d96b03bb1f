/*
 * Wraps a layout that is a single FrameLayout with no children looked up, so bind only checks for
 * null and casts. inflate creates the layout and passes the result to bind, and getRoot returns
 * the stored root.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class SimpleFrameBinding3 implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    
    private SimpleFrameBinding3(@NonNull final FrameLayout rootView) {
        this.rootView = rootView;
    }
    
    @NonNull
    public static SimpleFrameBinding3 bind(@NonNull final View view) {
        // A null view throws at once with the message "rootView"; a view that is not a FrameLayout
        // fails on the cast below with ClassCastException.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new SimpleFrameBinding3((FrameLayout)view);
    }
    
    @NonNull
    public static SimpleFrameBinding3 inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static SimpleFrameBinding3 inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(2131559594, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true; otherwise the inflated view
            // stays detached, and any viewGroup given only supplies layout params.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
