/*
 * Binds one inflated item layout to typed fields. `inflate` builds the view tree from a fixed
 * layout resource, `bind` finds five required children by id under the root, and the private
 * constructor only stores the results. Callers reach the views through the public final fields and
 * the LinearLayout root through `getRoot`, and an instance does not change after it is built.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.CharacterView;

public final class CharSplitedItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout box;

    @NonNull
    public final CharacterView character;

    @NonNull
    public final TextView pinyin;

    @NonNull
    public final AppCompatImageButton speaker;

    @NonNull
    public final TextView translation;

    private CharSplitedItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout box,
            @NonNull CharacterView character, @NonNull TextView pinyin,
            @NonNull AppCompatImageButton speaker, @NonNull TextView translation) {
        this.rootView = rootView;
        this.box = box;
        this.character = character;
        this.pinyin = pinyin;
        this.speaker = speaker;
        this.translation = translation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CharSplitedItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CharSplitedItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach set to false lets the inflater build layout
        // params from the parent without adding the view. The view is then added by hand only when
        // asked, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(2131559121, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CharSplitedItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Each lookup sets id before it searches, so a break out of this block leaves id naming
        // the first missing child. Lookups run in field order starting with box, so if both box
        // and pinyin are absent the message names box's resource.
        missingId: {
            id = 2131362391;
            FrameLayout box = ViewBindings.findChildViewById(rootView, id);
            if (box == null) {
                break missingId;
            }

            id = 2131362392;
            CharacterView character = ViewBindings.findChildViewById(rootView, id);
            if (character == null) {
                break missingId;
            }

            id = 2131362393;
            TextView pinyin = ViewBindings.findChildViewById(rootView, id);
            if (pinyin == null) {
                break missingId;
            }

            id = 2131362394;
            AppCompatImageButton speaker = ViewBindings.findChildViewById(rootView, id);
            if (speaker == null) {
                break missingId;
            }

            id = 2131362395;
            TextView translation = ViewBindings.findChildViewById(rootView, id);
            if (translation == null) {
                break missingId;
            }

            // The cast assumes the root itself is a LinearLayout; any other root type fails here
            // with ClassCastException instead of the missing-view message.
            return new CharSplitedItemBinding((LinearLayout) rootView, box, character, pinyin,
                    speaker, translation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break, so at least one required child is absent; the message
        // carries the resource name, not the raw id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
