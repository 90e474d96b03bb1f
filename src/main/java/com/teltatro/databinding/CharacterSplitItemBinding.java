/*
 * Holds typed references to the views of a layout whose root is a LinearLayout holding a
 * CharacterView, two TextViews and a nested LinearLayout. inflateLayout inflates the layout and
 * hands its root to bindLayout. bindLayout looks up each child by resource id and fails fast if
 * any is absent, so every field of a returned binding is set. Callers keep the binding and read
 * its public fields instead of looking views up again.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.CharacterView;

public final class CharacterSplitItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CharacterView character;

    @NonNull
    public final TextView pinyin;

    @NonNull
    public final LinearLayout textContainer;

    @NonNull
    public final TextView translation;

    /**
     * Only bindLayout calls this, and it passes views it has already found to be non-null.
     */
    private CharacterSplitItemBinding(@NonNull LinearLayout rootView,
            @NonNull CharacterView charSplitedComponentCharacter, @NonNull TextView charSplitedComponentPinyin,
            @NonNull LinearLayout charSplitedComponentTextContainer,
            @NonNull TextView charSplitedComponentTranslation) {
        this.rootView = rootView;
        this.character = charSplitedComponentCharacter;
        this.pinyin = charSplitedComponentPinyin;
        this.textContainer = charSplitedComponentTextContainer;
        this.translation = charSplitedComponentTranslation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CharacterSplitItemBinding inflateLayout(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflateLayout(inflater, null, false);
    }

    @NonNull
    public static CharacterSplitItemBinding inflateLayout(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the item's own root rather
        // than the parent. A given parent still supplies layout params, and addView then attaches
        // the root when asked.
        View root = inflater.inflate(2131559120, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bindLayout(root);
    }

    @NonNull
    public static CharacterSplitItemBinding bindLayout(@NonNull View rootView) {
        // On the first missing child view, id holds its resource id for the error message.
        int id;
        missingId: {
            id = 2131362387;
            CharacterView characterView = ViewBindings.findChildViewById(rootView, id);
            if (characterView == null) {
                break missingId;
            }

            id = 2131362388;
            TextView pinyin = ViewBindings.findChildViewById(rootView, id);
            if (pinyin == null) {
                break missingId;
            }

            id = 2131362389;
            LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
            if (textContainer == null) {
                break missingId;
            }

            id = 2131362390;
            TextView translation = ViewBindings.findChildViewById(rootView, id);
            if (translation == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a root of another type throws
            // ClassCastException here, after all four children were found.
            return new CharacterSplitItemBinding((LinearLayout) rootView, characterView, pinyin,
                    textContainer, translation);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
