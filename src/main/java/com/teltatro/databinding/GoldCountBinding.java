/*
 * Gives typed access to a layout whose FrameLayout root holds two TextViews, without data binding.
 * inflate builds the view tree and delegates to bind. bind looks up each child by id and fails
 * with a NullPointerException that names the first child it cannot find.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GoldCountBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView backGold;
    @NonNull
    public final TextView frontGold;

    private GoldCountBinding(@NonNull FrameLayout rootView, @NonNull TextView backGold, @NonNull TextView frontGold) {
        this.rootView = rootView;
        this.backGold = backGold;
        this.frontGold = frontGold;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static GoldCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static GoldCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout parameters; the
        // attach happens separately below, which needs a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(2131559228, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static GoldCountBinding bind(@NonNull View rootView) {
        int id = 2131362057;
        // The binding is built only if both lookups succeed; the root is then cast to FrameLayout.
        TextView backGold = (TextView)ViewBindings.findChildViewById(rootView, id);
        if (backGold != null) {
            id = 2131363112;
            TextView frontGold = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (frontGold != null) {
                return new GoldCountBinding((FrameLayout)rootView, backGold, frontGold);
            }
        }

        // id still holds the last id looked up, so if backGold is found but frontGold is not, the
        // message names frontGold's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
