/*
 * Looks up fifteen required descendant views of a LinearLayout root by id and, when all exist,
 * keeps them in final fields of a plain ViewBinding that needs no data-binding runtime. bindView
 * checks each id in a fixed order inside a labeled block and leaves the block at the first absent
 * one, so the error names exactly that id. inflateViewWithParent inflates the layout without
 * attaching, optionally adds it to the parent itself, and then hands the root to bindView;
 * inflateView does the same with no parent.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.immerse.layouts.AlwaysHoriontalRecyclerView;
import com.teltatro.views.widgets.HCProgressBar;
import com.zalsalix.ui.common.FlowerTitle;
import com.zalsalix.ui.common.HCButton;
import com.zalsalix.ui.common.SideTextButton;

public final class StudyPlanBinding implements ViewBinding {

    @NonNull
    public static StudyPlanBinding bindView(@NonNull View view) {
        // id always holds the id of the lookup in progress, so when the block is left early it
        // names the view that was not found.
        int id;
        // Reaching the end of the block means every lookup succeeded and the method returns; any
        // break skips that return and falls through to the exception below.
        missingId: {
            id = R.id.errorLayout;
            // findChildViewById searches only the root's descendants and returns null when none
            // has the id; the result is cast to the variable's type, so a view of another class
            // there fails with ClassCastException.
            LinearLayout errorLayout = ViewBindings.findChildViewById(view, R.id.errorLayout);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.finishCard;
            CardView finishCard = ViewBindings.findChildViewById(view, R.id.finishCard);
            if (finishCard == null) {
                break missingId;
            }

            id = R.id.finishCardContainer;
            ConstraintLayout finishCardContainer = ViewBindings.findChildViewById(view, R.id.finishCardContainer);
            if (finishCardContainer == null) {
                break missingId;
            }

            id = R.id.finishSubtitle;
            TextView finishSubtitle = ViewBindings.findChildViewById(view, R.id.finishSubtitle);
            if (finishSubtitle == null) {
                break missingId;
            }

            id = R.id.finishIcon;
            ImageView finishIcon = ViewBindings.findChildViewById(view, R.id.finishIcon);
            if (finishIcon == null) {
                break missingId;
            }

            id = R.id.moreButton;
            SideTextButton moreButton = ViewBindings.findChildViewById(view, R.id.moreButton);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.planButton;
            HCButton planButton = ViewBindings.findChildViewById(view, R.id.planButton);
            if (planButton == null) {
                break missingId;
            }

            id = R.id.planCard;
            CardView planCard = ViewBindings.findChildViewById(view, R.id.planCard);
            if (planCard == null) {
                break missingId;
            }

            id = R.id.planCardContainer;
            ConstraintLayout planCardContainer = ViewBindings.findChildViewById(view, R.id.planCardContainer);
            if (planCardContainer == null) {
                break missingId;
            }

            id = R.id.planDescription;
            TextView planDescription = ViewBindings.findChildViewById(view, R.id.planDescription);
            if (planDescription == null) {
                break missingId;
            }

            id = R.id.progressBar;
            HCProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressBar);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.resetButton;
            HCButton resetButton = ViewBindings.findChildViewById(view, R.id.resetButton);
            if (resetButton == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            AlwaysHoriontalRecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.sectionHeader;
            FrameLayout sectionHeader = ViewBindings.findChildViewById(view, R.id.sectionHeader);
            if (sectionHeader == null) {
                break missingId;
            }

            id = R.id.sectionTitle;
            FlowerTitle sectionTitle = ViewBindings.findChildViewById(view, R.id.sectionTitle);
            if (sectionTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so bindView needs a view whose top element is a
            // LinearLayout; argument order must follow the constructor, where several pairs share
            // a type.
            return new StudyPlanBinding((LinearLayout) view, errorLayout, finishCard, finishCardContainer,
                    finishSubtitle, finishIcon, moreButton, planButton, planCard, planCardContainer,
                    planDescription, progressBar, resetButton, recyclerView, sectionHeader, sectionTitle);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        // A missing required view fails here rather than leaving a null in a field marked NonNull.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static StudyPlanBinding inflateView(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false gives a detached root whose layout attributes
        // are not applied.
        return inflateViewWithParent(inflater, null, false);
    }

    @NonNull
    public static StudyPlanBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets parent supply layout parameters while still returning
        // the inflated root itself; attaching through the inflater would return the parent
        // instead.
        View root = inflater.inflate(2131558965, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null; the view is added before
            // bindView runs, so a missing id throws after the view is already in the parent.
            parent.addView(root);
        }
        return bindView(root);
    }

    /**
     * Private so callers reach the root only through getRoot, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout errorLayout;

    @NonNull
    public final CardView finishCard;

    @NonNull
    public final ConstraintLayout finishCardContainer;

    @NonNull
    public final TextView finishSubtitle;

    @NonNull
    public final ImageView finishIcon;

    @NonNull
    public final SideTextButton moreButton;

    @NonNull
    public final HCButton planButton;

    @NonNull
    public final CardView planCard;

    @NonNull
    public final ConstraintLayout planCardContainer;

    @NonNull
    public final TextView planDescription;

    @NonNull
    public final HCProgressBar progressBar;

    @NonNull
    public final HCButton resetButton;

    @NonNull
    public final AlwaysHoriontalRecyclerView recyclerView;

    @NonNull
    public final FrameLayout sectionHeader;

    @NonNull
    public final FlowerTitle sectionTitle;

    /**
     * Only assigns; bindView has already checked that none of the views is null.
     */
    private StudyPlanBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout errorLayout,
            @NonNull CardView finishCard, @NonNull ConstraintLayout finishCardContainer,
            @NonNull TextView finishSubtitle, @NonNull ImageView finishIcon,
            @NonNull SideTextButton moreButton, @NonNull HCButton planButton,
            @NonNull CardView planCard, @NonNull ConstraintLayout planCardContainer,
            @NonNull TextView planDescription, @NonNull HCProgressBar progressBar,
            @NonNull HCButton resetButton, @NonNull AlwaysHoriontalRecyclerView recyclerView,
            @NonNull FrameLayout sectionHeader, @NonNull FlowerTitle sectionTitle) {
        this.rootLayout = rootView;
        this.errorLayout = errorLayout;
        this.finishCard = finishCard;
        this.finishCardContainer = finishCardContainer;
        this.finishSubtitle = finishSubtitle;
        this.finishIcon = finishIcon;
        this.moreButton = moreButton;
        this.planButton = planButton;
        this.planCard = planCard;
        this.planCardContainer = planCardContainer;
        this.planDescription = planDescription;
        this.progressBar = progressBar;
        this.resetButton = resetButton;
        this.recyclerView = recyclerView;
        this.sectionHeader = sectionHeader;
        this.sectionTitle = sectionTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the same view that bindView received, cast to LinearLayout.
        return rootLayout;
    }

}
