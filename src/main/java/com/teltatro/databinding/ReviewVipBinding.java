/*
 * View binding for a layout with a LinearLayout root and three required children: two images and a
 * text view. inflate builds the view tree, optionally adds it to a parent, then calls bind. bind
 * resolves each child by id in a fixed order and either returns the finished holder or throws,
 * naming the first id it could not find.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class ReviewVipBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot; bind casts the given view to LinearLayout for it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView reviewIcon;

    @NonNull
    public final TextView reviewText;

    @NonNull
    public final ImageView vipIcon;

    private ReviewVipBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView reviewIcon, @NonNull TextView reviewText,
            @NonNull ImageView vipIcon) {
        this.rootView = rootView;
        this.reviewIcon = reviewIcon;
        this.reviewText = reviewText;
        this.vipIcon = vipIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReviewVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReviewVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the returned view as the new root rather than the parent;
        // attaching is done separately below.
        View root = inflater.inflate(2131559397, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReviewVipBinding bind(@NonNull View rootView) {
        // Each failed lookup sets id before breaking out, so the error path always reports the
        // lookup that failed.
        int id;
        missingId: {
            // Lookup order is review_icon, review_text, vip_icon; with both text and VIP icon
            // missing, only review_text is reported.
            id = R.id.review_icon;
            ImageView reviewIcon = ViewBindings.findChildViewById(rootView, R.id.review_icon);
            if (reviewIcon == null) {
                break missingId;
            }

            id = R.id.review_text;
            TextView reviewText = ViewBindings.findChildViewById(rootView, R.id.review_text);
            if (reviewText == null) {
                break missingId;
            }

            id = R.id.vip_icon;
            ImageView vipIcon = ViewBindings.findChildViewById(rootView, R.id.vip_icon);
            if (vipIcon == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, which is
            // separate from the missing-view check.
            return new ReviewVipBinding((LinearLayout) rootView, reviewIcon, reviewText, vipIcon);
        }
        // The resource name replaces the bare integer id in the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
