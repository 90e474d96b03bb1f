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

/**
 * A view binding class for a layout whose root is a {@link FrameLayout}.
 */
public final class GiftEntryBinding implements ViewBinding {

    @NonNull
    private final FrameLayout mRootView;

    /** {@link FrameLayout} */
    @NonNull
    public final FrameLayout giftBtn;

    /** {@link ImageView} */
    @NonNull
    public final ImageView meTabGiftIcon;

    private GiftEntryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout giftBtn,
        @NonNull ImageView meTabGiftIcon) {
        mRootView = rootView;
        this.giftBtn = giftBtn;
        this.meTabGiftIcon = meTabGiftIcon;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return mRootView;
    }

    /**
     * Binds {@link GiftEntryBinding} to an already inflated {@link View}.
     *
     * @param rootView the root View containing the subviews to bind
     * @return the binding object
     * @throws NullPointerException If a required view is missing from {@code rootView}
     */
    @NonNull
    public static GiftEntryBinding bindView(@NonNull View rootView) {
        final int id;
        final String missingId;

        // The root view itself is giftBtn. The cast throws ClassCastException if the root is not a
        // FrameLayout, before any child is searched.
        FrameLayout giftBtn = (FrameLayout) rootView;

        id = 2131364040;
        // findChildViewById returns null when no descendant has this id, which leads to the throw
        // below.
        ImageView meTabGiftIcon = ViewBindings.findChildViewById(rootView, id);
        if (meTabGiftIcon == null) {
            // The resource name is only resolved on failure, so the message can name the missing
            // view.
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView and giftBtn are the same object, exposed both as the root and as a field.
        return new GiftEntryBinding((FrameLayout) rootView, giftBtn, meTabGiftIcon);
    }

    /**
     * Inflates the layout without a parent and binds it.
     *
     * @param inflater The LayoutInflater used to inflate the View
     * @return the inflated binding object
     * @throws NullPointerException If a required view is missing from the inflated View
     */
    @NonNull
    public static GiftEntryBinding inflateView(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no parent LayoutParams to apply to.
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
    public static GiftEntryBinding inflateWithParent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new root rather than parent. parent still
        // supplies the LayoutParams type.
        final View root = inflater.inflate(2131558934, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bindView(root);
    }
}
