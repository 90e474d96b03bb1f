/*
 * Abstract data-binding holder that exposes a header and three card-and-count pairs as typed
 * fields. Each static factory forwards to ViewDataBinding.bind or inflateInternal with one fixed
 * layout number, supplying DataBindingUtil's default component when none is given. Each factory
 * then casts the result to this type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class StatsSummaryBinding extends ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView charCard;

    @NonNull
    public final TextView charCount;

    @NonNull
    public final androidx.cardview.widget.CardView grammarCard;

    @NonNull
    public final TextView grammarCount;

    @NonNull
    public final com.teltatro.profile.view.HeaderBar header;

    @NonNull
    public final androidx.cardview.widget.CardView wordCard;

    @NonNull
    public final TextView wordCount;

    /**
     * The parameter spelled gramamrCard is what fills the grammarCard field. Callers pass
     * arguments by position, so this order must be kept: charCard, charCount, grammar card,
     * grammarCount, header, wordCard, wordCount.
     */
    protected StatsSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView charCard
            , TextView charCount, androidx.cardview.widget.CardView gramamrCard, TextView grammarCount
            , com.teltatro.profile.view.HeaderBar header, androidx.cardview.widget.CardView wordCard
            , TextView wordCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.charCard = charCard;
        this.charCount = charCount;
        this.grammarCard = gramamrCard;
        this.grammarCount = grammarCount;
        this.header = header;
        this.wordCard = wordCard;
        this.wordCount = wordCount;
    }

    public static StatsSummaryBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StatsSummaryBinding bindWithComponent(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Uses the same layout number as both inflateInternal calls below. If they diverge, bind
        // and inflate would target different layouts, and a cast could fail.
        return (StatsSummaryBinding)bind(bindingComponent, view, 2131558534);
    }

    @NonNull
    public static StatsSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StatsSummaryBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent and attachToParent through, so the inflated root can take layout
        // parameters from the parent and, when asked, be attached to it.
        return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StatsSummaryBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (StatsSummaryBinding)ViewDataBinding.inflateInternal(inflater, 2131558534, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static StatsSummaryBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Uses a null parent and no attachment, so the root's XML layout parameters are not
        // applied, and the caller must add the root to a hierarchy itself.
        return (StatsSummaryBinding)ViewDataBinding.inflateInternal(inflater, 2131558534, null, false, bindingComponent);
    }
}
