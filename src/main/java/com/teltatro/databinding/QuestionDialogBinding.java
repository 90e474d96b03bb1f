/*
 * Wraps the question_dialog layout in a view binding. Its ToolTipRelativeLayout root holds two
 * DialogViews, a tip container, a ConstraintLayout, a title TextView, a RecyclerView and a
 * NestedScrollView. inflate builds the tree detached, adds it to the parent when asked and passes
 * it to bind. bind resolves each child by id and builds the binding only if every lookup succeeds.
 * Otherwise it throws NullPointerException naming the first id it could not find.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.DialogView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

/**
 * The binding class for the layout `question_dialog.xml`.
 */
public final class QuestionDialogBinding implements ViewBinding {

    /**
     * This is the same object as baseContainer, because the layout root is the container.
     */
    @NonNull
    private final ToolTipRelativeLayout rootView;

    @NonNull
    public final ToolTipRelativeLayout baseContainer;

    @NonNull
    public final DialogView firstDialog;

    @NonNull
    public final DialogView secondDialog;

    @NonNull
    public final RelativeLayout globalTipView;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final TextView questionTitle;

    /**
     * Resolved from R.id.recyclerView rather than from an id named after the field.
     */
    @NonNull
    public final RecyclerView questionList;

    @NonNull
    public final NestedScrollView scrollView;

    private QuestionDialogBinding(@NonNull ToolTipRelativeLayout rootView,
            @NonNull ToolTipRelativeLayout baseContainer, @NonNull DialogView firstDialog,
            @NonNull DialogView secondDialog, @NonNull RelativeLayout globalTipView,
            @NonNull ConstraintLayout mainLayout, @NonNull TextView questionTitle,
            @NonNull RecyclerView questionList, @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.baseContainer = baseContainer;
        this.firstDialog = firstDialog;
        this.secondDialog = secondDialog;
        this.globalTipView = globalTipView;
        this.mainLayout = mainLayout;
        this.questionTitle = questionTitle;
        this.questionList = questionList;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public ToolTipRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new instance of the layout using the default layout inflater.
     */
    @NonNull
    public static QuestionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of the layout using the provided layout inflater.
     *
     * @param parent Optional view to become the parent for the inflated layout.
     * @param attachToParent Whether to attach the inflated layout to the parent view.
     */
    @NonNull
    public static QuestionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent, while
        // a non-null parent still supplies layout params; the attach step is done by hand below.
        final View view = inflater.inflate(R.layout.question_dialog, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the provided root view to an instance of the layout.
     */
    @NonNull
    public static QuestionDialogBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any failed lookup breaks out to the throw below and skips the
        // constructor, and id still holds the id of that failed lookup.
        missingId: {
            // The root itself is the container, so a root of another view type fails here with
            // ClassCastException before any child lookup.
            ToolTipRelativeLayout baseContainer = (ToolTipRelativeLayout) rootView;

            id = R.id.firstDialog;
            // Null means no view with this id was found beneath rootView.
            DialogView firstDialog = ViewBindings.findChildViewById(rootView, id);
            if (firstDialog == null) {
                break missingId;
            }

            // Lookups run in a fixed order, so the error names the earliest missing view. For
            // example, if firstDialog exists but secondDialog does not, id is R.id.secondDialog
            // when the block breaks.
            id = R.id.secondDialog;
            DialogView secondDialog = ViewBindings.findChildViewById(rootView, id);
            if (secondDialog == null) {
                break missingId;
            }

            id = R.id.global_tip_view;
            RelativeLayout globalTipView = ViewBindings.findChildViewById(rootView, id);
            if (globalTipView == null) {
                break missingId;
            }

            id = R.id.main_layout;
            ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.questionTitle;
            TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
            if (questionTitle == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView questionList = ViewBindings.findChildViewById(rootView, id);
            if (questionList == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            return new QuestionDialogBinding((ToolTipRelativeLayout) rootView, baseContainer,
                    firstDialog, secondDialog, globalTipView, mainLayout, questionTitle,
                    questionList, scrollView);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message says which view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
