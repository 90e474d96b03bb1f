/*
 * Gives typed access to a layout whose LinearLayout root holds four ImageViews, without data
 * binding. inflate creates the tree, adds it to the parent if asked, and calls bind. bind looks up
 * the four children one after another and builds the binding only when all of them are present.
 * Otherwise it throws a NullPointerException that names the missing resource.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LifeHeartsBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView lifeFirst;
    @NonNull
    public final ImageView lifeFourth;
    @NonNull
    public final ImageView lifeSecond;
    @NonNull
    public final ImageView lifeThird;

    /**
     * Parameters are in alphabetical order, not first-to-fourth order: lifeFourth comes second, so
     * callers must match them by name.
     */
    private LifeHeartsBinding2(@NonNull LinearLayout rootView, @NonNull ImageView lifeFirst, @NonNull ImageView lifeFourth, @NonNull ImageView lifeSecond, @NonNull ImageView lifeThird) {
        this.rootView = rootView;
        this.lifeFirst = lifeFirst;
        this.lifeFourth = lifeFourth;
        this.lifeSecond = lifeSecond;
        this.lifeThird = lifeThird;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LifeHeartsBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach, so the root gets no layout parameters
        // from a parent.
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static LifeHeartsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131559324, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static LifeHeartsBinding2 bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a failed lookup it names the missing view.
        // For example, if lifeSecond is absent the chain stops there, lifeThird is never searched,
        // and the message names lifeSecond.
        int id = 2131363612;
        ImageView lifeFirst = (ImageView)ViewBindings.findChildViewById(rootView, id);
        if (lifeFirst != null) {
            id = 2131363613;
            ImageView lifeFourth = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (lifeFourth != null) {
                id = 2131363614;
                ImageView lifeSecond = (ImageView)ViewBindings.findChildViewById(rootView, id);
                if (lifeSecond != null) {
                    id = 2131363615;
                    ImageView lifeThird = (ImageView)ViewBindings.findChildViewById(rootView, id);
                    if (lifeThird != null) {
                        // Casts the root to LinearLayout, so binding a root of any other type
                        // throws ClassCastException.
                        return new LifeHeartsBinding2((LinearLayout)rootView, lifeFirst, lifeFourth, lifeSecond, lifeThird);
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
