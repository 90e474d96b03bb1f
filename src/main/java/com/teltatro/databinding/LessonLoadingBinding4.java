/*
 * Wraps a layout whose ConstraintLayout root holds one required LessonLoadingView and exposes both
 * after inflation. inflate resolves layout parameters against the optional parent, attaches only
 * on request, then hands the root to bind. bind looks the loading view up by id and refuses to
 * build a binding without it.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.LessonLoadingView;

public final class LessonLoadingBinding4 implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LessonLoadingView loadingView;

    private LessonLoadingBinding4(@NonNull ConstraintLayout rootView,
            @NonNull LessonLoadingView loadingView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LessonLoadingBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LessonLoadingBinding4 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558574, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LessonLoadingBinding4 bind(@NonNull View rootView) {
        int id;
        // Leaving the labelled block by break skips the constructor and reaches the error path,
        // with id still naming the view that was not found.
        missingId: {
            id = 2131363954;
            LessonLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            return new LessonLoadingBinding4((ConstraintLayout) rootView, loadingView);
        }
        // The numeric id is turned into its resource name so the exception message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
