/*
 * Exposes eight views of a word-review card layout as final fields, including a CardView, text and
 * image views, a ConstraintLayout, a NotificationLayout and an HSKReadingWordCard. Static
 * factories build the binding either by inflating that layout or by wrapping a view that is
 * already inflated. The overloads without a component supply DataBindingUtil's default component.
 * The others pass one shared layout id to ViewDataBinding's inflateInternal or bind and cast the
 * result.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hskreading.views.HSKReadingWordCard;
import com.teltatro.views.widgets.NotificationLayout;
import com.zalsalix.ui.common.FlowerTitle;

public abstract class WordReviewCardBinding extends ViewDataBinding {
    @NonNull
    public final FlowerTitle flower;

    @NonNull
    public final CardView itemCard;

    @NonNull
    public final TextView itemCount;

    @NonNull
    public final ImageView itemIcon;

    @NonNull
    public final TextView itemName;

    @NonNull
    public final ConstraintLayout keyPointLayout;

    @NonNull
    public final NotificationLayout noWordLayout;

    @NonNull
    public final HSKReadingWordCard wordReviewCard;

    /**
     * The parameters come in the same order as the fields, and each one is assigned exactly once
     * below.
     */
    protected WordReviewCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FlowerTitle flower, CardView itemCard, TextView itemCount, ImageView itemIcon,
        TextView itemName, ConstraintLayout keyPointLayout, NotificationLayout noWordLayout,
        HSKReadingWordCard wordReivewCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flower = flower;
        this.itemCard = itemCard;
        this.itemCount = itemCount;
        this.itemIcon = itemIcon;
        this.itemName = itemName;
        this.keyPointLayout = keyPointLayout;
        this.noWordLayout = noWordLayout;
        // The last constructor parameter is spelled wordReivewCard, and it is stored in the field
        // wordReviewCard.
        this.wordReviewCard = wordReivewCard;
    }

    @NonNull
    public static WordReviewCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and otherwise behaves like the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WordReviewCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WordReviewCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This layout id also appears in the other inflate overload and in bind, so a change must
        // be made in all three.
        return ViewDataBinding.<WordReviewCardBinding>inflateInternal(inflater, 2131559202, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WordReviewCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passing null and false returns the root unattached, so the caller must add it to a
        // container.
        return ViewDataBinding.<WordReviewCardBinding>inflateInternal(inflater, 2131559202, null, false, component);
    }

    public static WordReviewCardBinding bind(@NonNull View view) {
        // Fills in the default component before delegating.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WordReviewCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the binding found for this layout id is a WordReviewCardBinding.
        return (WordReviewCardBinding)bind(component, view, 2131559202);
    }
}
