package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.zalsalix.ui.common.HCButton;

/**
 * The binding class for the layout `feedback_dialog.xml`.
 */
public final class FeedbackDialogBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout dialogContainer;

    @NonNull
    public final LinearLayout rcLayout;

    @NonNull
    public final HCButton skipButton;

    @NonNull
    public final HCButton writeFeedbackButton;

    private FeedbackDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout dialogContainer,
            @NonNull LinearLayout rcLayout, @NonNull HCButton skipButton,
            @NonNull HCButton writeFeedbackButton) {
        this.rootView = rootView;
        this.dialogContainer = dialogContainer;
        this.rcLayout = rcLayout;
        this.skipButton = skipButton;
        this.writeFeedbackButton = writeFeedbackButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new instance of the layout using the default layout inflater.
     */
    @NonNull
    public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of the layout using the provided layout inflater.
     *
     * @param parent Optional view to become the parent for the inflated layout.
     * @param attachToParent Whether to attach the inflated layout to the parent view.
     */
    @NonNull
    public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach false so the layout's own root comes back. The parent
        // is still passed so its layout params apply to that root.
        final View view = inflater.inflate(R.layout.feedback_dialog, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the provided root view to an instance of the layout.
     */
    @NonNull
    public static FeedbackDialogBinding bind(@NonNull View rootView) {
        // `id` always holds the last id looked up, so after a break it names the view that was
        // missing.
        int id;
        missingId: {
            // The root itself is the dialog container. A root that is not a FrameLayout fails here
            // with ClassCastException.
            FrameLayout dialogContainer = (FrameLayout) rootView;

            // Lookups run in order, and the first missing view ends the search. Later ids are not
            // checked.
            id = R.id.rc_layout;
            LinearLayout rcLayout = ViewBindings.findChildViewById(rootView, id);
            if (rcLayout == null) {
                break missingId;
            }

            id = R.id.skipButton;
            HCButton skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            id = R.id.writeFeedbackButton;
            HCButton writeFeedbackButton = ViewBindings.findChildViewById(rootView, id);
            if (writeFeedbackButton == null) {
                break missingId;
            }

            return new FeedbackDialogBinding((FrameLayout) rootView, dialogContainer, rcLayout,
                    skipButton, writeFeedbackButton);
        }
        // getResourceName returns the full "package:type/name" form, so the message identifies the
        // exact id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
