package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltatro.R;
import com.teltatro.mission.dailyquest.view.DailyQuestProgressView;

/**
 * The binding class for the layout `daily_quest_progress.xml`.
 */
public final class DailyQuestProgressBinding implements ViewBinding {

    /**
     * The root and progressView are the same object, because the layout consists only of this
     * view.
     */
    @NonNull
    private final DailyQuestProgressView rootView;

    @NonNull
    public final DailyQuestProgressView progressView;

    private DailyQuestProgressBinding(@NonNull DailyQuestProgressView rootView,
            @NonNull DailyQuestProgressView progressView) {
        this.rootView = rootView;
        this.progressView = progressView;
    }

    @Override
    @NonNull
    public DailyQuestProgressView getRoot() {
        return rootView;
    }

    /**
     * Inflates a new instance of the layout using the default layout inflater.
     */
    @NonNull
    public static DailyQuestProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of the layout using the provided layout inflater.
     *
     * @param parent Optional view to become the parent for the inflated layout.
     * @param attachToParent Whether to attach the inflated layout to the parent view.
     */
    @NonNull
    public static DailyQuestProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so the progress view itself is returned, with layout
        // params from the parent.
        final View view = inflater.inflate(R.layout.daily_quest_progress, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the provided root view to an instance of the layout.
     */
    @NonNull
    public static DailyQuestProgressBinding bind(@NonNull View rootView) {
        // A cast of null succeeds, so without this check a null root would yield a binding holding
        // nulls.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        DailyQuestProgressView progressView = (DailyQuestProgressView) rootView;

        return new DailyQuestProgressBinding((DailyQuestProgressView) rootView, progressView);
    }
}
