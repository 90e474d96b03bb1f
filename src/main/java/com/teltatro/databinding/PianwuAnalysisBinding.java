/*
 * Binds a layout by finding two required child views by id under a FrameLayout root, using the
 * view binding library rather than data binding. inflate always inflates detached and adds the
 * root to the parent itself when asked, then calls bind. bind runs the lookups and either builds
 * the immutable holder or throws with the name of the first view it could not find.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PianwuAnalysisBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout analysisContent;

    @NonNull
    public final ImageView analysisNumber;

    private PianwuAnalysisBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout pianwuAnalysisContent, @NonNull ImageView pianwuAnalysisNumber) {
        this.rootView = rootView;
        this.analysisContent = pianwuAnalysisContent;
        this.analysisNumber = pianwuAnalysisNumber;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PianwuAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PianwuAnalysisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the parent only supplies layout params. If attachToParent is
        // true, parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(2131559029, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PianwuAnalysisBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the id that was
        // missing. For example, if the first lookup succeeds and the second returns null, the
        // message names the second id.
        missingId: {
            id = 2131364340;
            LinearLayout pianwuAnalysisContent = ViewBindings.findChildViewById(rootView, id);
            if (pianwuAnalysisContent == null) {
                break missingId;
            }

            id = 2131364342;
            ImageView pianwuAnalysisNumber = ViewBindings.findChildViewById(rootView, id);
            if (pianwuAnalysisNumber == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a FrameLayout.
            return new PianwuAnalysisBinding((FrameLayout) rootView, pianwuAnalysisContent,
                    pianwuAnalysisNumber);
        }
        // getResourceName throws Resources.NotFoundException if the id has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
