/*
 * Holds typed references to the views of one inflated avatar layout: an RCRelativeLayout
 * container, an avatar image and a label icon under a FrameLayout root. Both inflate overloads end
 * in bind, which looks up each child by resource id and builds the object only when all three are
 * found, so every public field is non-null after construction.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.RCRelativeLayout;

public final class AvatarItemBinding implements ViewBinding {
    @NonNull
    public final RCRelativeLayout avatarContainer;
    @NonNull
    public final ImageView avatarImg;
    @NonNull
    public final ImageView labelIcon;
    @NonNull
    private final FrameLayout rootView;

    private AvatarItemBinding(@NonNull FrameLayout rootView2, @NonNull RCRelativeLayout avatarContanier, @NonNull ImageView avatarImg2, @NonNull ImageView labelIcon2) {
        this.rootView = rootView2;
        this.avatarContainer = avatarContanier;
        this.avatarImg = avatarImg2;
        this.labelIcon = labelIcon2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, because LayoutInflater returns the parent instead of
        // the layout's own root when asked to attach. Adding the view by hand keeps bind working
        // on the inflated root. When attachToParent is true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(2131559105, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvatarItemBinding bind(@NonNull View rootView2) {
        // id always holds the lookup in progress, so the exception names the first missing view.
        // For example, if the container is found but the avatar image is not, id holds the second
        // id when the throw runs.
        int id = 2131362042;
        RCRelativeLayout avatarContanier = (RCRelativeLayout) ViewBindings.findChildViewById(rootView2, 2131362042);
        if (avatarContanier != null) {
            id = 2131362044;
            ImageView avatarImg2 = (ImageView) ViewBindings.findChildViewById(rootView2, 2131362044);
            if (avatarImg2 != null) {
                id = 2131363779;
                ImageView labelIcon2 = (ImageView) ViewBindings.findChildViewById(rootView2, 2131363779);
                if (labelIcon2 != null) {
                    // The root is cast to FrameLayout, so a root of any other type throws
                    // ClassCastException here.
                    return new AvatarItemBinding((FrameLayout) rootView2, avatarContanier, avatarImg2, labelIcon2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
