/*
 * Abstract data binding for a layout with ten views: image, buttons, text, a RecyclerView and
 * several containers. Static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and bind overloads wrap an existing view through
 * ViewDataBinding.bind; all use one layout id. The library then supplies a concrete subclass,
 * which hands the views to the protected constructor. No variables or rebinding logic are declared
 * here, so callers work directly with the public view fields.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RushGameBinding extends ViewDataBinding {
    /**
     * Each view field is final and non-null, assigned once in the constructor and never replaced.
     */
    @NonNull
    public final ImageView background;

    @NonNull
    public final LinearLayout comboLayout;

    @NonNull
    public final TextView comboTxt;

    @NonNull
    public final ImageButton intro;

    @NonNull
    public final FrameLayout introLayout;

    @NonNull
    public final Button play;

    @NonNull
    public final Button rushPlay;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final ConstraintLayout scoreLayout;

    @NonNull
    public final LinearLayout subComboLayout;

    /**
     * A subclass must pass the views in this order; the two Button parameters, play and rushPlay,
     * share a type, so swapping them would compile yet bind the wrong view.
     */
    protected RushGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView background, LinearLayout comboLayout, TextView comboTxt, ImageButton intro,
            FrameLayout introLayout, Button play, Button rushPlay, RecyclerView rv,
            ConstraintLayout scoreLayout, LinearLayout subComboLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.comboLayout = comboLayout;
        this.comboTxt = comboTxt;
        this.intro = intro;
        this.introLayout = introLayout;
        this.play = play;
        this.rushPlay = rushPlay;
        this.rv = rv;
        this.scoreLayout = scoreLayout;
        this.subComboLayout = subComboLayout;
    }

    @NonNull
    public static RushGameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and the default component by calling the two-argument overload,
        // which never attaches.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RushGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Lets the caller choose a parent and whether to attach, while the default component is
        // filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RushGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every factory in this class uses this same layout id; a change must reach all of them,
        // or inflate and bind would target different layouts.
        return ViewDataBinding.<RushGameBinding>inflateInternal(inflater, 2131559219, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static RushGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the root gets no parent LayoutParams and must be
        // added to a container by the caller.
        return ViewDataBinding.<RushGameBinding>inflateInternal(inflater, 2131559219, null, false, bindingComponent);
    }

    public static RushGameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RushGameBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the library returning an instance of this class for the given layout
        // id.
        return (RushGameBinding)bind(bindingComponent, view, 2131559219);
    }
}
