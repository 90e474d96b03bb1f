/*
 * Wraps the tip_list layout in a view binding. Its ToolTipRelativeLayout root contains a tip
 * container, a ConstraintLayout, a RecyclerView, a NestedScrollView and two TextViews, titleText
 * and transText. inflate creates the tree detached, adds it to the parent when asked and passes it
 * to bind. bind resolves six children by id in a fixed order and builds the binding only when all
 * six are found. Otherwise it throws NullPointerException with the name of the first missing id.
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
import com.teltatro.views.widgets.ToolTipRelativeLayout;

/**
 * The binding class for the layout `tip_list.xml`.
 */
public final class TipListBinding2 implements ViewBinding {

    /**
     * This is the same reference as baseContainer, because the layout root is also the container.
     */
    @NonNull
    private final ToolTipRelativeLayout rootView;

    @NonNull
    public final ToolTipRelativeLayout baseContainer;

    @NonNull
    public final RelativeLayout globalTipView;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView transText;

    private TipListBinding2(@NonNull ToolTipRelativeLayout rootView,
            @NonNull ToolTipRelativeLayout baseContainer, @NonNull RelativeLayout globalTipView,
            @NonNull ConstraintLayout mainLayout, @NonNull RecyclerView recyclerView,
            @NonNull NestedScrollView scrollView, @NonNull TextView titleText,
            @NonNull TextView transText) {
        this.rootView = rootView;
        this.baseContainer = baseContainer;
        this.globalTipView = globalTipView;
        this.mainLayout = mainLayout;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.transText = transText;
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
    public static TipListBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of the layout using the provided layout inflater.
     *
     * @param parent Optional view to become the parent for the inflated layout.
     * @param attachToParent Whether to attach the inflated layout to the parent view.
     */
    @NonNull
    public static TipListBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root itself, while parent, when
        // given, still supplies layout params.
        final View view = inflater.inflate(R.layout.tip_list, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the provided root view to an instance of the layout.
     */
    @NonNull
    public static TipListBinding2 bind(@NonNull View rootView) {
        int id;
        // Labeled block: a null lookup breaks out here and falls through to the throw, with id
        // left at the lookup that failed.
        missingId: {
            // A root that is not a ToolTipRelativeLayout fails here with ClassCastException before
            // any lookup.
            ToolTipRelativeLayout baseContainer = (ToolTipRelativeLayout) rootView;

            // id is set before each lookup so that, on failure, it names that view.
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

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // This is the last lookup. For example, if every view except transText is present, id
            // equals R.id.transText and the message names it.
            id = R.id.transText;
            TextView transText = ViewBindings.findChildViewById(rootView, id);
            if (transText == null) {
                break missingId;
            }

            // Reached only after all six lookups return non-null, so every field passed here is
            // non-null.
            return new TipListBinding2((ToolTipRelativeLayout) rootView, baseContainer,
                    globalTipView, mainLayout, recyclerView, scrollView, titleText, transText);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
