/*
 * Wraps a RelativeLayout-rooted layout and its four required child views for view binding. inflate
 * always inflates without attaching, adds the view to parent itself when asked, and hands the root
 * to bind. bind looks up each child by id in a fixed order. On the first one not found, it
 * resolves that id to its resource name and throws NullPointerException, so a returned binding has
 * all four fields non-null.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.ui.pinyin.layout.TipView;

public final class TipLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView mainContent;

    @NonNull
    public final TextView segOne;

    @NonNull
    public final TextView segTwo;

    @NonNull
    public final TipView tipView;

    private TipLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mainContent,
            @NonNull TextView segOne, @NonNull TextView segTwo, @NonNull TipView tipView) {
        this.rootLayout = rootView;
        this.mainContent = mainContent;
        this.segOne = segOne;
        this.segTwo = segTwo;
        this.tipView = tipView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TipLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still uses parent for layout parameters. When
        // attachToParent is true the view is added afterwards, and a null parent then makes
        // addView throw NullPointerException.
        View root = inflater.inflate(2131558788, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TipLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Only the return inside this block completes the bind. Every break skips it and falls
        // through to the error below, with id still holding the failed lookup.
        missingId: {
            // Lookups run in the order mainContent, segOne, segTwo, tipView, so if several views
            // are missing only the first one checked is reported.
            id = 2131364003;
            ImageView mainContent = ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
                break missingId;
            }

            id = 2131364940;
            TextView segOne = ViewBindings.findChildViewById(rootView, id);
            if (segOne == null) {
                break missingId;
            }

            id = 2131364942;
            TextView segTwo = ViewBindings.findChildViewById(rootView, id);
            if (segTwo == null) {
                break missingId;
            }

            id = 2131365451;
            TipView tipView = ViewBindings.findChildViewById(rootView, id);
            if (tipView == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast assumes the root is a
            // RelativeLayout.
            return new TipLayoutBinding((RelativeLayout) rootView, mainContent, segOne, segTwo,
                    tipView);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
