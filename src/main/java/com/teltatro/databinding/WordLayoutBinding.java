/*
 * Binds a word card layout to typed fields without data binding. `inflate` builds the tree from a
 * fixed layout resource, and `bind` looks up four required children under the root. The root
 * CardView is used twice, as the value of `getRoot` and as bgContainer, so both refer to the same
 * view. Once built, the binding does not change.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.WordLayout;

public final class WordLayoutBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView bgContainer;

    @NonNull
    public final LinearLayout lightWordsLayout;

    @NonNull
    public final FrameLayout specialBg;

    @NonNull
    public final TextView textLayout;

    @NonNull
    public final WordLayout wordLayout;

    private WordLayoutBinding(@NonNull CardView rootView, @NonNull CardView bgContainer,
            @NonNull LinearLayout lightWordsLayout, @NonNull FrameLayout speacialBg,
            @NonNull TextView textLayout, @NonNull WordLayout wordLayout) {
        this.rootView = rootView;
        this.bgContainer = bgContainer;
        this.lightWordsLayout = lightWordsLayout;
        this.specialBg = speacialBg;
        this.textLayout = textLayout;
        this.wordLayout = wordLayout;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static WordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WordLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The view is added by hand afterwards, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(2131559305, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WordLayoutBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            // bgContainer is the root itself, not a looked-up child. This cast runs before any
            // lookup, so a root that is not a CardView fails with ClassCastException instead of
            // the missing-view message.
            CardView bgContainer = (CardView) rootView;

            // id is set before each lookup, so a break leaves it naming the first missing child,
            // checked in the order lightWordsLayout, specialBg, textLayout, wordLayout.
            id = 2131363892;
            LinearLayout lightWordsLayout = ViewBindings.findChildViewById(rootView, id);
            if (lightWordsLayout == null) {
                break missingId;
            }

            id = 2131365124;
            FrameLayout specialBg = ViewBindings.findChildViewById(rootView, id);
            if (specialBg == null) {
                break missingId;
            }

            id = 2131365393;
            TextView textLayout = ViewBindings.findChildViewById(rootView, id);
            if (textLayout == null) {
                break missingId;
            }

            id = 2131365913;
            WordLayout wordLayout = ViewBindings.findChildViewById(rootView, id);
            if (wordLayout == null) {
                break missingId;
            }

            // The root appears twice here, once as the root and once as bgContainer.
            return new WordLayoutBinding((CardView) rootView, bgContainer, lightWordsLayout,
                    specialBg, textLayout, wordLayout);
        }
        // Reached only through a break; the id is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
