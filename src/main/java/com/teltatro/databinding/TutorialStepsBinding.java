/*
 * Gives the tutorial_steps layout typed access to its views, such as the three numbered tips,
 * their icons and texts, a header, and an OK button. inflate always creates the tree unattached
 * and hands the new root to bind. bind looks up each child by id in a fixed order and either
 * builds the binding or throws for the first missing id. Both rootView and wholeContainer refer to
 * that same root RelativeLayout.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class TutorialStepsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ConstraintLayout headerArea;

    @NonNull
    public final RelativeLayout innerContainer;

    @NonNull
    public final Button okButton;

    /**
     * The step fields map to short ids: stepOneIcon to one, stepTwoIcon to two, stepThreeIcon to
     * three, and each matching text field to the same id with _text added.
     */
    @NonNull
    public final ImageView stepOneIcon;

    @NonNull
    public final TextView stepOneText;

    @NonNull
    public final RCRelativeLayout pageContainer;

    @NonNull
    public final ImageView stepThreeIcon;

    @NonNull
    public final TextView stepThreeText;

    @NonNull
    public final RelativeLayout tipOne;

    @NonNull
    public final RelativeLayout tipThree;

    @NonNull
    public final RelativeLayout tipTwo;

    /**
     * Filled from the view with id title.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView stepTwoIcon;

    @NonNull
    public final TextView stepTwoText;

    /**
     * The root view itself, not a child found by id.
     */
    @NonNull
    public final RelativeLayout wholeContainer;

    /**
     * Parameters are positional and must match the order of the call at the end of bind. Several
     * short names (one, two, three, title, okBtn) fill fields with longer names.
     */
    private TutorialStepsBinding(@NonNull RelativeLayout rootView, @NonNull Guideline guideline,
            @NonNull ConstraintLayout headerArea, @NonNull RelativeLayout innerContainer,
            @NonNull Button okBtn, @NonNull ImageView one, @NonNull TextView oneText,
            @NonNull RCRelativeLayout pageContainer, @NonNull ImageView three,
            @NonNull TextView threeText, @NonNull RelativeLayout tipOne,
            @NonNull RelativeLayout tipThree, @NonNull RelativeLayout tipTwo,
            @NonNull TextView title, @NonNull ImageView two,
            @NonNull TextView twoText, @NonNull RelativeLayout wholeContainer) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.headerArea = headerArea;
        this.innerContainer = innerContainer;
        this.okButton = okBtn;
        this.stepOneIcon = one;
        this.stepOneText = oneText;
        this.pageContainer = pageContainer;
        this.stepThreeIcon = three;
        this.stepThreeText = threeText;
        this.tipOne = tipOne;
        this.tipThree = tipThree;
        this.tipTwo = tipTwo;
        this.titleText = title;
        this.stepTwoIcon = two;
        this.stepTwoText = twoText;
        this.wholeContainer = wholeContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TutorialStepsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TutorialStepsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind gets the layout's own root instead of the
        // parent. The view is added to parent afterwards only if attachToParent is true.
        View root = inflater.inflate(R.layout.tutorial_steps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TutorialStepsBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id it is about to look up before searching, so when a lookup
        // returns null, the break leaves id naming that view for the error below. Lookups stop at
        // the first missing view, and later ones never run.
        missingId: {
            // The order runs alphabetically by id, from guideline to two_text. With both one and
            // two missing, only one is reported.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.header_area;
            ConstraintLayout headerArea = ViewBindings.findChildViewById(rootView, id);
            if (headerArea == null) {
                break missingId;
            }

            id = R.id.inner_container;
            RelativeLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
            if (innerContainer == null) {
                break missingId;
            }

            id = R.id.ok_btn;
            Button okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.one;
            ImageView stepOneIcon = ViewBindings.findChildViewById(rootView, id);
            if (stepOneIcon == null) {
                break missingId;
            }

            id = R.id.one_text;
            TextView stepOneText = ViewBindings.findChildViewById(rootView, id);
            if (stepOneText == null) {
                break missingId;
            }

            id = R.id.page_container;
            RCRelativeLayout pageContainer = ViewBindings.findChildViewById(rootView, id);
            if (pageContainer == null) {
                break missingId;
            }

            id = R.id.three;
            ImageView stepThreeIcon = ViewBindings.findChildViewById(rootView, id);
            if (stepThreeIcon == null) {
                break missingId;
            }

            id = R.id.three_text;
            TextView stepThreeText = ViewBindings.findChildViewById(rootView, id);
            if (stepThreeText == null) {
                break missingId;
            }

            id = R.id.tip_one;
            RelativeLayout tipOne = ViewBindings.findChildViewById(rootView, id);
            if (tipOne == null) {
                break missingId;
            }

            id = R.id.tip_three;
            RelativeLayout tipThree = ViewBindings.findChildViewById(rootView, id);
            if (tipThree == null) {
                break missingId;
            }

            id = R.id.tip_two;
            RelativeLayout tipTwo = ViewBindings.findChildViewById(rootView, id);
            if (tipTwo == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.two;
            ImageView stepTwoIcon = ViewBindings.findChildViewById(rootView, id);
            if (stepTwoIcon == null) {
                break missingId;
            }

            id = R.id.two_text;
            TextView stepTwoText = ViewBindings.findChildViewById(rootView, id);
            if (stepTwoText == null) {
                break missingId;
            }

            // The root is used directly because the lookups search only below it. A root of
            // another type fails this cast with a ClassCastException.
            RelativeLayout wholeContainer = (RelativeLayout) rootView;

            // rootView and wholeContainer receive the same cast root.
            return new TutorialStepsBinding((RelativeLayout) rootView, guideline, headerArea,
                    innerContainer, okButton, stepOneIcon, stepOneText, pageContainer,
                    stepThreeIcon, stepThreeText, tipOne, tipThree, tipTwo, titleText, stepTwoIcon,
                    stepTwoText, wholeContainer);
        }
        // Converts the saved numeric id to its package:type/entry name. For example, a missing
        // tip_two view produces a message ending in "id/tip_two", so the missing view can be
        // identified by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
