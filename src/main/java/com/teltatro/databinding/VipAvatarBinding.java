/*
 * View binding for a layout whose root is a FrameLayout holding an avatar container, the avatar
 * image and a CardView used as the VIP marker. inflate delegates to bind, which finds the three
 * required children by id. It then either builds the binding or throws with the name of the first
 * missing id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class VipAvatarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final RCRelativeLayout avatarContainer;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final CardView vipIcon;

    private VipAvatarBinding(@NonNull FrameLayout rootView,
        @NonNull RCRelativeLayout avatarContanier, @NonNull ImageView avatarImg,
        @NonNull CardView vipIcon) {
        this.root = rootView;
        this.avatarContainer = avatarContanier;
        this.avatarImage = avatarImg;
        this.vipIcon = vipIcon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static VipAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipAvatarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached from the parent, then added by hand only when attachToParent is true;
        // a null parent in that case fails at addView.
        View root = inflater.inflate(2131559104, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipAvatarBinding bind(@NonNull View rootView) {
        int id;
        // Same labelled-block pattern: id is set before each lookup, so on a break it identifies
        // the missing view, checked in the order container, image, icon.
        missingId: {
            id = R.id.avatar_contanier;
            RCRelativeLayout avatarContanier = ViewBindings.findChildViewById(rootView, id);
            if (avatarContanier == null) {
                break missingId;
            }

            id = R.id.avatar_img;
            ImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
            if (avatarImg == null) {
                break missingId;
            }

            id = R.id.vip_icon;
            CardView vipIcon = ViewBindings.findChildViewById(rootView, id);
            if (vipIcon == null) {
                break missingId;
            }

            return new VipAvatarBinding((FrameLayout) rootView, avatarContanier, avatarImg,
                vipIcon);
        }
        // A missing vip_icon, for instance, yields a NullPointerException whose message ends with
        // the resource name of R.id.vip_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
