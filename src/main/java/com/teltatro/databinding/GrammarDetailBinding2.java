/*
 * View binding for a grammar detail layout whose root is a RelativeLayout. bind looks up eight
 * child views by id and casts the root itself as the ninth, then builds the immutable binding from
 * them. inflate inflates the layout detached, adds it to the parent itself when asked, and then
 * hands the root to bind. If any lookup finds nothing, bind throws a NullPointerException naming
 * the resource of the first missing id, so the layout and this class must keep the same ids.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsalix.ui.common.HCButton;

public final class GrammarDetailBinding2 implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView grammarContent;

    @NonNull
    public final TextView grammarTarget;

    @NonNull
    public final TextView grammarTitle;

    @NonNull
    public final ConstraintLayout headerArea;

    @NonNull
    public final HCButton okButton;

    @NonNull
    public final CardView pageContainer;

    @NonNull
    public final NestedScrollView scrollMain;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout wholeContainer;

    /**
     * Private, so instances come only from bind, which passes only views it has already checked
     * for null.
     */
    private GrammarDetailBinding2(@NonNull RelativeLayout rootView, @NonNull TextView grammarContent,
            @NonNull TextView grammarTarget, @NonNull TextView grammarTitle,
            @NonNull ConstraintLayout headerArea, @NonNull HCButton okBtn,
            @NonNull CardView pageContainer, @NonNull NestedScrollView scrollMain,
            @NonNull TextView title, @NonNull RelativeLayout wholeContainer) {
        this.rootLayout = rootView;
        this.grammarContent = grammarContent;
        this.grammarTarget = grammarTarget;
        this.grammarTitle = grammarTitle;
        this.headerArea = headerArea;
        this.okButton = okBtn;
        this.pageContainer = pageContainer;
        this.scrollMain = scrollMain;
        this.titleText = title;
        this.wholeContainer = wholeContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GrammarDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the returned root is detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GrammarDetailBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes inflate return the layout's own root rather than the
        // parent, which bind needs. The parent still supplies layout params when it is non-null.
        View root = inflater.inflate(2131558703, parent, false);
        if (attachToParent) {
            // Adds the root as the parent's last child. This branch requires a non-null parent
            // whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GrammarDetailBinding2 bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by resource name.
        int id;
        // The labeled block lets any failed lookup jump past the constructor call straight to the
        // error code, with id still holding the failed value.
        missingId: {
            id = 2131363208;
            // Lookups stop at the first null. For example, if headerArea is missing, id keeps that
            // value and the four later lookups never run.
            TextView grammarContent = ViewBindings.findChildViewById(rootView, id);
            if (grammarContent == null) {
                break missingId;
            }

            id = 2131363230;
            TextView grammarTarget = ViewBindings.findChildViewById(rootView, id);
            if (grammarTarget == null) {
                break missingId;
            }

            id = 2131363231;
            TextView grammarTitle = ViewBindings.findChildViewById(rootView, id);
            if (grammarTitle == null) {
                break missingId;
            }

            id = 2131363292;
            ConstraintLayout headerArea = ViewBindings.findChildViewById(rootView, id);
            if (headerArea == null) {
                break missingId;
            }

            id = 2131364249;
            HCButton okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = 2131364300;
            CardView pageContainer = ViewBindings.findChildViewById(rootView, id);
            if (pageContainer == null) {
                break missingId;
            }

            id = 2131364892;
            NestedScrollView scrollMain = ViewBindings.findChildViewById(rootView, id);
            if (scrollMain == null) {
                break missingId;
            }

            id = 2131365455;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is not looked up by id, so the same RelativeLayout fills both rootLayout
            // and wholeContainer. The cast throws ClassCastException if the layout's root is
            // another type.
            RelativeLayout wholeContainer = (RelativeLayout) rootView;

            return new GrammarDetailBinding2((RelativeLayout) rootView, grammarContent,
                    grammarTarget, grammarTitle, headerArea, okButton, pageContainer, scrollMain,
                    titleText, wholeContainer);
        }
        // Reached only through a break. getResourceName turns the failed id into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
