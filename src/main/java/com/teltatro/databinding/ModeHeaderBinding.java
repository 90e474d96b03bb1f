/*
 * Holds typed references into a layout whose root is a RelativeLayout containing a TextView and an
 * RCImageView. inflateLayout inflates the layout and passes the root to bindLayout. bindLayout
 * finds the two children by id, reuses the root itself as normalModeHeader, and throws if either
 * child is missing, so every field of a returned binding is set.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.RCImageView;

public final class ModeHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final RelativeLayout normalModeHeader;

    @NonNull
    public final RCImageView star;

    private ModeHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView contentText,
            @NonNull RelativeLayout normalModeHeader, @NonNull RCImageView star) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.normalModeHeader = normalModeHeader;
        this.star = star;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModeHeaderBinding inflateLayout(@NonNull LayoutInflater inflater) {
        return inflateLayout(inflater, null, false);
    }

    @NonNull
    public static ModeHeaderBinding inflateLayout(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the new root instead of the
        // parent. A given parent still supplies layout params before the explicit addView.
        View root = inflater.inflate(2131559274, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bindLayout(root);
    }

    @NonNull
    public static ModeHeaderBinding bindLayout(@NonNull View rootView) {
        // On the first missing child view, id holds its resource id for the error message.
        int id;
        missingId: {
            id = 2131362587;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            // normalModeHeader is not looked up: it is the root cast to RelativeLayout. getRoot()
            // and normalModeHeader therefore return the same object, and a root of another type
            // throws ClassCastException here.
            RelativeLayout normalModeHeader = (RelativeLayout) rootView;

            id = 2131365166;
            RCImageView star = ViewBindings.findChildViewById(rootView, id);
            if (star == null) {
                break missingId;
            }

            return new ModeHeaderBinding((RelativeLayout) rootView, contentText, normalModeHeader,
                    star);
        }
        // Reached only through a break, after id was set to the child that was not found. For
        // example, a missing star reports the second id, not the first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
