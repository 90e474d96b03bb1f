/*
 * Abstract binding for a card layout that holds an arrow image, an animation view, a custom
 * background view, a title and a container. Concrete subclasses find these views and pass them to
 * the protected constructor, which stores them as public final fields. The static factories come
 * in two families: inflate creates the view tree from the layout id, and bind wraps an already
 * inflated view. The shorter overloads supply the default component and call the longer ones.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.lesson.view.HC3GrammarCardBackgroundView;

public abstract class GrammarCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowInCard;

    @NonNull
    public final LottieAnimationView grammarCard;

    @NonNull
    public final HC3GrammarCardBackgroundView grammarCardBg;

    @NonNull
    public final TextView grammarTitle;

    @NonNull
    public final ConstraintLayout wholeLayout;

    /**
     * Stores the views the subclass resolved. The base constructor takes the component, the root
     * and the number of local fields it observes.
     */
    protected GrammarCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView arrowInCard, LottieAnimationView grammarCard,
            HC3GrammarCardBackgroundView grammarCardBg, TextView grammarTitle,
            ConstraintLayout wholeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowInCard = arrowInCard;
        this.grammarCard = grammarCard;
        this.grammarCardBg = grammarCardBg;
        this.grammarTitle = grammarTitle;
        this.wholeLayout = wholeLayout;
    }

    @NonNull
    public static GrammarCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result is not attached to any hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GrammarCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true, the inflated tree is added to root, so root must then be
        // non-null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GrammarCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflateInternal calls and the bind call use one layout id. If they disagree,
        // inflating and binding produce bindings for different layouts.
        return (GrammarCardBinding) ViewDataBinding.inflateInternal(inflater, 2131559237, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static GrammarCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and attachToRoot false give a detached tree whose root is the layout's own
        // top view.
        return (GrammarCardBinding) ViewDataBinding.inflateInternal(inflater, 2131559237, null, false, component);
    }

    public static GrammarCardBinding bind(@NonNull View view) {
        // Uses the default component, then resolves the binding class from the view and this
        // layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GrammarCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the base bind resolved a GrammarCardBinding for this layout id.
        return (GrammarCardBinding)bind(component, view, 2131559237);
    }
}
