/*
 * Abstract binding that exposes eight views of a layout as public final fields, among them a
 * PowerFlowLayout, a CardView, an ImageView and several TextViews. Instances come only from the
 * static inflate and bind methods. Overloads without a component argument add DataBindingUtil's
 * default component and forward to deprecated overloads, which call ViewDataBinding with the
 * layout id and cast the result.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.PowerFlowLayout;

public abstract class SentenceItemBinding extends ViewDataBinding {
    @NonNull
    public final View anchorView;
    /**
     * Keeps the same name as its constructor parameter. Because it and translationText are both
     * TextViews, only argument order tells them apart.
     */
    @NonNull
    public final TextView atrans;
    @NonNull
    public final PowerFlowLayout sentenceLayout;
    @NonNull
    public final ImageView speakerIcon;
    @NonNull
    public final CardView speakerLayout;
    @NonNull
    public final TextView translationText;
    @NonNull
    public final View userBackground;
    @NonNull
    public final TextView userNameText;
    /**
     * Short parameter names map to longer fields: an becomes anchorView, trans becomes
     * translationText, userBg becomes userBackground and userName becomes userNameText. Several
     * arguments share a type: an and userBg are both View, and atrans, trans and userName are all
     * TextView. Subclasses must keep this exact order, because a swap still compiles.
     */
    protected SentenceItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View an, TextView atrans, PowerFlowLayout sentenceLayout, ImageView speakerIcon
        , CardView speakerLayout, TextView trans, View userBg
        , TextView userName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anchorView = an;
        this.atrans = atrans;
        this.sentenceLayout = sentenceLayout;
        this.speakerIcon = speakerIcon;
        this.speakerLayout = speakerLayout;
        this.translationText = trans;
        this.userBackground = userBg;
        this.userNameText = userName;
    }
    @NonNull
    public static SentenceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; root provides layout parameters even when
        // attachToRoot is false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SentenceItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must add the root view to a hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SentenceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (SentenceItemBinding)ViewDataBinding.inflateInternal(inflater, 2131559471, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static SentenceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Shares its layout id with the other deprecated inflate and with bind; a mismatch would
        // make them refer to different layouts.
        return (SentenceItemBinding)ViewDataBinding.inflateInternal(inflater, 2131559471, root, attachToRoot, bindingComponent);
    }
    public static SentenceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SentenceItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view tree already inflated from this layout instead of creating a new one.
        return (SentenceItemBinding)bind(bindingComponent, view, 2131559471);
    }
}
