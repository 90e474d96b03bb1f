/*
 * Wraps a layout whose root is a ConstraintLayout and exposes seven of its views as typed fields.
 * inflate builds the tree from a fixed layout id, optionally adds it to a parent, and hands the
 * root to bind. bind looks each child up by id and fails on the first one that is missing.
 * mainContainer is the root itself rather than a child lookup, so it is the same view that getRoot
 * returns.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.PowerFlowLayout;

public final class ResultCardBinding3 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final PowerFlowLayout flowLayout;

    @NonNull
    public final ConstraintLayout mainContainer;

    @NonNull
    public final ImageView resultImg;

    @NonNull
    public final ImageView speakerIcon;

    @NonNull
    public final CardView speakerLayout;

    @NonNull
    public final TextView trans;

    private ResultCardBinding3(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull PowerFlowLayout flowLayout,
            @NonNull ConstraintLayout mainContainer, @NonNull ImageView resultImg,
            @NonNull ImageView speakerIcon, @NonNull CardView speakerLayout,
            @NonNull TextView trans) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.flowLayout = flowLayout;
        this.mainContainer = mainContainer;
        this.resultImg = resultImg;
        this.speakerIcon = speakerIcon;
        this.speakerLayout = speakerLayout;
        this.trans = trans;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ResultCardBinding3 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ResultCardBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets the parent supply layout params. Attaching
        // is done explicitly afterwards, so the view handed to bind is the inflated root and not
        // the parent. parent must be non-null whenever attachToParent is true, since addView is
        // called on it directly.
        View root = inflater.inflate(2131558683, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResultCardBinding3 bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // id is assigned before each lookup so that, on break, it still holds the id that failed.
        // Because the lookups run in a fixed order, only the first missing view is reported.
        missingId: {
            id = 2131362582;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131363077;
            PowerFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
            if (flowLayout == null) {
                break missingId;
            }

            // Taken from rootView with a cast instead of a lookup, so a root that is not a
            // ConstraintLayout throws ClassCastException rather than the missing-view error.
            ConstraintLayout mainContainer = (ConstraintLayout) rootView;

            id = 2131364696;
            ImageView resultImg = ViewBindings.findChildViewById(rootView, id);
            if (resultImg == null) {
                break missingId;
            }

            id = 2131365133;
            ImageView speakerIcon = ViewBindings.findChildViewById(rootView, id);
            if (speakerIcon == null) {
                break missingId;
            }

            id = 2131365135;
            CardView speakerLayout = ViewBindings.findChildViewById(rootView, id);
            if (speakerLayout == null) {
                break missingId;
            }

            id = 2131365570;
            TextView trans = ViewBindings.findChildViewById(rootView, id);
            if (trans == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded.
            return new ResultCardBinding3((ConstraintLayout) rootView, contentLayout, flowLayout,
                    mainContainer, resultImg, speakerIcon, speakerLayout, trans);
        }
        // getResourceName turns the failed id into its resource name for the message. An id absent
        // from the resources makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
