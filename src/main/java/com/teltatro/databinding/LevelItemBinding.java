package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.RCImageView;

/**
 * A view binding class for a layout whose root is a {@link LinearLayout}.
 */
public final class LevelItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout mRootView;

    /** {@link TextView} */
    @NonNull
    public final TextView levelName;

    /** {@link RCImageView} */
    @NonNull
    public final RCImageView levelSelect;

    private LevelItemBinding(@NonNull LinearLayout rootView, @NonNull TextView levelName,
        @NonNull RCImageView levelSelect) {
        mRootView = rootView;
        this.levelName = levelName;
        this.levelSelect = levelSelect;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return mRootView;
    }

    /**
     * Binds {@link LevelItemBinding} to an already inflated {@link View}.
     *
     * @param rootView the root View containing the subviews to bind
     * @return the binding object
     * @throws NullPointerException If a required view is missing from {@code rootView}
     */
    @NonNull
    public static LevelItemBinding bindView(@NonNull View rootView) {
        // id is reused for both lookups, so it stays non-final. missingId is only assigned on the
        // failing path.
        int id;
        final String missingId;

        // Lookups run in order. If levelName is missing, the method throws before levelSelect is
        // searched.
        id = 2131363881;
        // findChildViewById yields null when no descendant carries the id. That null is turned
        // into the exception below.
        TextView levelName = ViewBindings.findChildViewById(rootView, id);
        if (levelName == null) {
            // The resource name is read only after a failed lookup, to name the missing view in
            // the message.
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131363882;
        // levelSelect must be an RCImageView in the layout, or the assignment throws
        // ClassCastException.
        RCImageView levelSelect = ViewBindings.findChildViewById(rootView, id);
        if (levelSelect == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast requires a LinearLayout and runs after both children are found.
        return new LevelItemBinding((LinearLayout) rootView, levelName, levelSelect);
    }

    /**
     * Inflates the layout without a parent and binds it.
     *
     * @param inflater The LayoutInflater used to inflate the View
     * @return the inflated binding object
     * @throws NullPointerException If a required view is missing from the inflated View
     */
    @NonNull
    public static LevelItemBinding inflateView(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have no LayoutParams to apply to.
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
    public static LevelItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout root rather than parent, so bindView receives
        // the right view.
        final View root = inflater.inflate(2131559015, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bindView(root);
    }
}
