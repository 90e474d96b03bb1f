/*
 * Holds direct references to the RecyclerView and the no-result LinearLayout inside the
 * recycler_no_result layout, whose root must be a FrameLayout. inflate builds the tree and hands
 * it to bind. bind looks up both children by id and fails at once if either is absent.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class RecyclerNoResultBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final LinearLayout noResult;

    private RecyclerNoResultBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list, @NonNull LinearLayout noResult) {
        this.rootView = rootView;
        this.list = list;
        this.noResult = noResult;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerNoResultBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so a break out of this labeled block leaves id naming
        // the view that was not found.
        missingId: {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.no_result;
            LinearLayout noResult = ViewBindings.findChildViewById(rootView, id);
            if (noResult == null) {
                break missingId;
            }

            // The root itself is cast, so a root other than a FrameLayout throws
            // ClassCastException.
            return new RecyclerNoResultBinding((FrameLayout) rootView, list, noResult);
        }
        // Turns the missing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerNoResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerNoResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false and adds the view by hand, so bind always gets the
        // layout's own root rather than parent. If attachToParent is true, parent must not be
        // null.
        View root = inflater.inflate(R.layout.recycler_no_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
