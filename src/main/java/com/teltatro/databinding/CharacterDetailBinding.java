/*
 * Holds the two views of a character detail layout, a HC3WordCharacterDetailView inside a
 * NestedScrollView, and gives static ways to inflate that layout or bind to a view already
 * inflated from it. The shortcut methods without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the component-taking variants, which pass
 * one fixed layout id to ViewDataBinding. The class is abstract, so each instance is a concrete
 * subclass that fills both fields through the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.review.kotlin.widget.HC3WordCharacterDetailView;

public abstract class CharacterDetailBinding extends ViewDataBinding {
    @NonNull
    public final HC3WordCharacterDetailView characterDetail;

    @NonNull
    public final NestedScrollView characterScroll;

    protected CharacterDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HC3WordCharacterDetailView characterDetail, NestedScrollView characterScroll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.characterDetail = characterDetail;
        this.characterScroll = characterScroll;
    }

    @NonNull
    public static CharacterDetailBinding inflateView(@NonNull LayoutInflater inflater) {
        // Forwards with no parent and no attach, so the returned root view is detached and the
        // caller must add it to a hierarchy.
        return inflateViewDefault(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CharacterDetailBinding inflateViewAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CharacterDetailBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All three library calls here use the same layout id; if one changes alone, inflating and
        // binding would target different layouts.
        return ViewDataBinding.<CharacterDetailBinding>inflateInternal(inflater, 2131559697, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CharacterDetailBinding inflateViewDefault(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<CharacterDetailBinding>inflateInternal(inflater, 2131559697, null, false, component);
    }

    public static CharacterDetailBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CharacterDetailBinding bindViewWithComponent(@NonNull View view,
            @Nullable Object component) {
        // Wraps a binding around a view that is already inflated; the cast only narrows the
        // library's generic result.
        return (CharacterDetailBinding) ViewDataBinding.<CharacterDetailBinding>bind(component, view, 2131559697);
    }
}
