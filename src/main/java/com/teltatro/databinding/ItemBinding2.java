/*
 * View binding for a layout whose root is a RelativeLayout holding an image and a button. inflate
 * creates the view tree and passes it to bind, which looks up each child by id and builds the
 * binding only when both are present.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBinding2 implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final Button mainButton;

    /**
     * Private, so instances come only from bind after both children have been found.
     */
    private ItemBinding2(@NonNull RelativeLayout rootView, @NonNull ImageView image,
            @NonNull Button mainButton) {
        this.rootView = rootView;
        this.image = image;
        this.mainButton = mainButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false and adds the root to the parent by hand afterwards, so bind
        // always receives the inflated root itself and not the parent.
        View root = inflater.inflate(2131559159, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBinding2 bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves the id of the first missing view for
        // the error message.
        missingId: {
            id = 2131363445;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = 2131363997;
            Button mainButton = ViewBindings.findChildViewById(rootView, id);
            if (mainButton == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a RelativeLayout.
            return new ItemBinding2((RelativeLayout) rootView, image, mainButton);
        }
        // getResourceName turns the numeric id into its readable name, and a NullPointerException
        // with that name is thrown, so a layout missing either view fails at bind time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
