/*
 * Plain view-binding holder, without data binding, for a card with three option rows. inflate
 * inflates the layout detached, optionally adds it to the parent, and hands the root to bind. bind
 * looks up each required child by id in a fixed order, then either builds the holder or throws,
 * naming the first id it could not find.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemActionsBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout copyLayout;

    @NonNull
    public final LinearLayout deleteLayout;

    @NonNull
    public final LinearLayout reportLayout;

    private ItemActionsBinding(@NonNull CardView rootView, @NonNull CardView cardView,
            @NonNull LinearLayout copyLayout, @NonNull LinearLayout deleteLayout,
            @NonNull LinearLayout reportLayout) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.copyLayout = copyLayout;
        this.deleteLayout = deleteLayout;
        this.reportLayout = reportLayout;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemActionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemActionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the call returns the layout root itself, with parent
        // only supplying layout params.
        View root = inflater.inflate(2131559143, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemActionsBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a CardView.
        CardView cardView = (CardView) rootView;

        int id;
        // id always holds the id of the latest lookup, so when a lookup returns null, breaking out
        // leaves the missing view's id behind for the error message.
        missingId: {
            id = 2131363928;
            // findChildViewById searches only the root's descendants, not the root itself.
            LinearLayout copyLayout = ViewBindings.findChildViewById(rootView, id);
            if (copyLayout == null) {
                break missingId;
            }

            id = 2131363929;
            LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
            if (deleteLayout == null) {
                break missingId;
            }

            id = 2131363936;
            LinearLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
            if (reportLayout == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded.
            return new ItemActionsBinding((CardView) rootView, cardView, copyLayout, deleteLayout,
                    reportLayout);
        }
        // getResourceName turns the id into its package:type/entry form, which makes the message
        // readable, and it throws if the id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
