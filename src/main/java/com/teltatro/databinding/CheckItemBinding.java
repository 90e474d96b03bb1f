package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for a layout whose root is a {@link RelativeLayout}.
 */
public final class CheckItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout mRootView;

    /** {@link Button} */
    @NonNull
    public final Button checkBtn;

    /** {@link RelativeLayout} */
    @NonNull
    public final RelativeLayout itemLayout;

    /** {@link TextView} */
    @NonNull
    public final TextView itemTitle;

    private CheckItemBinding(@NonNull RelativeLayout rootView, @NonNull Button checkBtn,
        @NonNull RelativeLayout itemLayout, @NonNull TextView itemTitle) {
        mRootView = rootView;
        this.checkBtn = checkBtn;
        this.itemLayout = itemLayout;
        this.itemTitle = itemTitle;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return mRootView;
    }

    /**
     * Binds {@link CheckItemBinding} to an already inflated {@link View}.
     *
     * @param rootView the root View containing the subviews to bind
     * @return the binding object
     * @throws NullPointerException If a required view is missing from {@code rootView}
     */
    @NonNull
    public static CheckItemBinding bindView(@NonNull View rootView) {
        // id is reassigned per lookup. missingId is set once, just before a throw.
        int id;
        final String missingId;

        // checkBtn is searched first. If it is missing, the method throws before the root cast and
        // the title lookup.
        id = 2131362441;
        Button checkBtn = ViewBindings.findChildViewById(rootView, id);
        if (checkBtn == null) {
            // The resource name is resolved only on failure, so the message names the missing
            // view.
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // itemLayout is the root itself, not a child. The cast throws ClassCastException if the
        // root is not a RelativeLayout.
        RelativeLayout itemLayout = (RelativeLayout) rootView;

        // itemTitle is only searched once checkBtn was found and the root cast succeeded.
        id = 2131363569;
        TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
        if (itemTitle == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView and itemLayout are the same object, exposed both as the root and as a field.
        return new CheckItemBinding((RelativeLayout) rootView, checkBtn, itemLayout, itemTitle);
    }

    /**
     * Inflates the layout without a parent and binds it.
     *
     * @param inflater The LayoutInflater used to inflate the View
     * @return the inflated binding object
     * @throws NullPointerException If a required view is missing from the inflated View
     */
    @NonNull
    public static CheckItemBinding inflateView(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes produce no LayoutParams.
        return inflateWithParent(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it, optionally attaching it to {@code parent}.
     *
     * @param inflater The LayoutInflater used to inflate the View
     * @param parent The parent View that will contain the inflated View
     * @param attachToParent Whether to attach the inflated View to the parent
     * @return the inflated binding object
     * @throws NullPointerException If a required view is missing from the inflated View
     */
    @NonNull
    public static CheckItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new root, which bindView needs. parent only
        // supplies LayoutParams.
        final View root = inflater.inflate(2131559055, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null. The view is attached before it
            // is bound.
            parent.addView(root);
        }
        return bindView(root);
    }
}
