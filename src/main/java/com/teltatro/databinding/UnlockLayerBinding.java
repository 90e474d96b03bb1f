/*
 * Wraps a LinearLayout root and eight required children: a Button, two TextViews, four ImageViews
 * and a ConstraintLayout. Unlike the data-binding classes, it keeps no dirty state and binds no
 * variables. inflate builds the view tree and hands it to bind. bind resolves each child by R.id
 * and either returns a fully populated instance or throws, naming the first ID it could not find.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class UnlockLayerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnUnLock;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView ivUnlock;

    @NonNull
    public final ImageView layer1;

    @NonNull
    public final ImageView layer2;

    @NonNull
    public final ImageView layer3;

    @NonNull
    public final ConstraintLayout layerContainer;

    @NonNull
    public final TextView title;

    private UnlockLayerBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnUnLock, @NonNull TextView description,
            @NonNull ImageView ivUnlock, @NonNull ImageView layer1,
            @NonNull ImageView layer2, @NonNull ImageView layer3,
            @NonNull ConstraintLayout layerContainer, @NonNull TextView title) {
        this.rootView = rootView;
        this.btnUnLock = btnUnLock;
        this.description = description;
        this.ivUnlock = ivUnlock;
        this.layer1 = layer1;
        this.layer2 = layer2;
        this.layer3 = layer3;
        this.layerContainer = layerContainer;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind received as rootView.
        return rootView;
    }

    @NonNull
    public static UnlockLayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UnlockLayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView keeps root as the inflated layout itself.
        // With true, LayoutInflater would return the parent instead, and bind would search the
        // wrong tree. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(2131558732, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnlockLayerBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that after a break it still holds the ID of the
        // view that was missing.
        int id;
        missingId: {
            id = R.id.btn_UnLock;
            // findChildViewById searches below rootView and returns null when no view carries this
            // ID.
            Button btnUnLock = ViewBindings.findChildViewById(rootView, id);
            if (btnUnLock == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.iv_unlock;
            ImageView ivUnlock = ViewBindings.findChildViewById(rootView, id);
            if (ivUnlock == null) {
                break missingId;
            }

            // layer1, layer2 and layer3 are all ImageView. Each lookup and each constructor
            // argument must keep the matching ID, or the views end up in the wrong fields without
            // any error.
            id = R.id.layer1;
            ImageView layer1 = ViewBindings.findChildViewById(rootView, id);
            if (layer1 == null) {
                break missingId;
            }

            id = R.id.layer2;
            ImageView layer2 = ViewBindings.findChildViewById(rootView, id);
            if (layer2 == null) {
                break missingId;
            }

            id = R.id.layer3;
            ImageView layer3 = ViewBindings.findChildViewById(rootView, id);
            if (layer3 == null) {
                break missingId;
            }

            id = R.id.layer_container;
            ConstraintLayout layerContainer = ViewBindings.findChildViewById(rootView, id);
            if (layerContainer == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. The cast requires rootView to be a
            // LinearLayout.
            return new UnlockLayerBinding((LinearLayout) rootView, btnUnLock, description,
                    ivUnlock, layer1, layer2, layer3, layerContainer, title);
        }
        // Checks run in order, so only the first missing view is reported. For example, if
        // description is absent, id still holds R.id.description, and getResourceName puts that
        // resource's name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
