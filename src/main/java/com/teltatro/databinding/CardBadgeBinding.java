package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for a layout whose root is a {@link ConstraintLayout}.
 */
public final class CardBadgeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout mRootView;

    /** {@link AppCompatTextView} */
    @NonNull
    public final AppCompatTextView badgeMainText;

    /** {@link AppCompatImageView} */
    @NonNull
    public final AppCompatImageView cardBadge;

    private CardBadgeBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatTextView badgeMainText, @NonNull AppCompatImageView cardBadge) {
        mRootView = rootView;
        this.badgeMainText = badgeMainText;
        this.cardBadge = cardBadge;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return mRootView;
    }

    /**
     * Binds {@link CardBadgeBinding} to an already inflated {@link View}.
     *
     * @param rootView the root View containing the subviews to bind
     * @return the binding object
     * @throws NullPointerException If a required view is missing from {@code rootView}
     */
    @NonNull
    public static CardBadgeBinding bindView(@NonNull View rootView) {
        // id is reassigned for each lookup, so it cannot be final. missingId is set at most once,
        // right before a throw.
        int id;
        final String missingId;

        // Lookups run in field order. The first missing view throws, and later ids are never
        // checked.
        id = 2131362073;
        AppCompatTextView badgeMainText = ViewBindings.findChildViewById(rootView, id);
        if (badgeMainText == null) {
            // The name is resolved only when a lookup fails, so the message identifies the missing
            // id.
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Same check for the second required child. Both must exist for a binding to be built.
        id = 2131362306;
        AppCompatImageView cardBadge = ViewBindings.findChildViewById(rootView, id);
        if (cardBadge == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the root is not a ConstraintLayout. It runs only
        // after both children were found.
        return new CardBadgeBinding((ConstraintLayout) rootView, badgeMainText, cardBadge);
    }

    /**
     * Inflates the layout without a parent and binds it.
     *
     * @param inflater The LayoutInflater used to inflate the View
     * @return the inflated binding object
     * @throws NullPointerException If a required view is missing from the inflated View
     */
    @NonNull
    public static CardBadgeBinding inflateView(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes cannot be turned into LayoutParams.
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
    public static CardBadgeBinding inflateWithParent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout root itself, which bindView requires. parent
        // only provides LayoutParams.
        final View root = inflater.inflate(2131558974, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null. The view is attached before
            // binding.
            parent.addView(root);
        }
        return bindView(root);
    }
}
