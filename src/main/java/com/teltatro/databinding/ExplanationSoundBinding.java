/*
 * Finds the views of one explanation layout by ID and holds them, with no data binding and no
 * tracked state. inflate creates the view tree and passes its root to bind. bind looks up each
 * required child in turn and builds the holder only when all of them are present; otherwise it
 * stops at the first absent ID and throws. The root view serves both as mainLayout and as the
 * value of getRoot.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.CustomButton;

public final class ExplanationSoundBinding implements ViewBinding {

    @NonNull

    private final RelativeLayout rootLayout;

    @NonNull

    public final TextView contentText;

    @NonNull

    public final RelativeLayout contentContainer;

    @NonNull

    public final TextView explanationText;

    @NonNull

    public final RelativeLayout mainLayout;

    @NonNull

    public final CustomButton soundButton;

    private ExplanationSoundBinding(@NonNull RelativeLayout rootView, @NonNull TextView contentText, @NonNull RelativeLayout contentContainer, @NonNull TextView explanationText, @NonNull RelativeLayout mainLayout, @NonNull CustomButton soundButton) {

        this.rootLayout = rootView;

        this.contentText = contentText;

        this.contentContainer = contentContainer;

        this.explanationText = explanationText;

        this.mainLayout = mainLayout;

        this.soundButton = soundButton;

    }

    @Override

    @NonNull

    public RelativeLayout getRoot() {

        return rootLayout;

    }

    @NonNull

    public static ExplanationSoundBinding inflate(@NonNull LayoutInflater inflater) {

        return ExplanationSoundBinding.inflate(inflater, null, false);

    }

    @NonNull

    public static ExplanationSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Always inflates with attach set to false, so parent only supplies layout params. When
        // attachToParent is true the root is added afterwards, which requires parent to be
        // non-null.
        View root = inflater.inflate(2131558696, parent, false);

        if (attachToParent) {

            parent.addView(root);

        }

        return ExplanationSoundBinding.bind(root);

    }

    @NonNull

    public static ExplanationSoundBinding bind(@NonNull View rootView) {

        // id keeps the last ID looked up, so after a break it names the view that was not found.
        // For example, if the text and container are found but the explanation text is not, the
        // message names the third ID.
        int id;
        missingId: {
            id = 2131362568;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = 2131362574;
            RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = 2131362963;
            TextView explanationText = ViewBindings.findChildViewById(rootView, id);
            if (explanationText == null) {
                break missingId;
            }

            // This view is not looked up: the root is cast directly, so bind throws
            // ClassCastException when rootView is not a RelativeLayout.
            RelativeLayout mainLayout = (RelativeLayout) rootView;

            id = 2131365108;
            CustomButton soundButton = ViewBindings.findChildViewById(rootView, id);
            if (soundButton == null) {
                break missingId;
            }

            return new ExplanationSoundBinding((RelativeLayout) rootView, contentText,
                    contentContainer, explanationText, mainLayout, soundButton);
        }
        // getResourceName turns the ID into its resource name for the message, and throws
        // Resources.NotFoundException if rootView's resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
