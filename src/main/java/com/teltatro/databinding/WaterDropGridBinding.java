/*
 * Wraps a layout whose RelativeLayout root holds an ExpandableHeightGridView, two TextViews and a
 * WaterDropLayout, and exposes them as public final fields. Both inflate overloads end in bind,
 * which looks up the four children by id one after another and builds the binding only when all
 * four are found. A missing child stops the search at once and raises a NullPointerException that
 * names it.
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

import com.teltatro.pinyin.layout.ExpandableHeightGridView;
import com.teltatro.ui.layouts.WaterDropLayout;

public final class WaterDropGridBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ExpandableHeightGridView contentGrid;

    @NonNull
    public final TextView description;

    @NonNull
    public final WaterDropLayout drop;

    @NonNull
    public final TextView title;

    private WaterDropGridBinding(@NonNull RelativeLayout rootView,
            @NonNull ExpandableHeightGridView contentGrid, @NonNull TextView description,
            @NonNull WaterDropLayout drop, @NonNull TextView title) {
        this.rootView = rootView;
        this.contentGrid = contentGrid;
        this.description = description;
        this.drop = drop;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WaterDropGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WaterDropGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater derive layout parameters, while attaching is left
        // to the addView call below.
        View root = inflater.inflate(2131558784, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WaterDropGridBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so on break it holds the id that failed. For example,
        // if the grid and description are found but the WaterDropLayout is not, the third id is
        // reported and the title is never searched for.
        missingId: {
            id = 2131362578;
            ExpandableHeightGridView contentGrid = ViewBindings.findChildViewById(rootView, id);
            if (contentGrid == null) {
                break missingId;
            }

            id = 2131362737;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = 2131362829;
            WaterDropLayout drop = ViewBindings.findChildViewById(rootView, id);
            if (drop == null) {
                break missingId;
            }

            id = 2131365455;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all four views are found.
            return new WaterDropGridBinding((RelativeLayout) rootView, contentGrid, description,
                    drop, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
