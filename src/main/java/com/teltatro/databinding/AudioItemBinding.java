/*
 * Abstract binding for an audio item layout holding an icon, a ConstraintLayout main area and a
 * FrameLayout container. Its static factories either bind a view that already exists or inflate
 * the layout. The overloads without a component pass DataBindingUtil.getDefaultComponent(), read
 * at call time, to a component-taking variant that calls the ViewDataBinding base helpers. Those
 * helpers return the concrete subclass that the data binding library created for that layout,
 * which is what the casts rely on.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * Base binding for R.layout.layout_t48_view. Subclasses supply the three views, which are declared
 * non-null.
 */
public abstract class AudioItemBinding extends ViewDataBinding {

    /**
     * Set once in the constructor, so each field keeps the same view for the life of the binding.
     */
    @NonNull
    public final ImageView audioIcon;

    @NonNull
    public final ConstraintLayout audioMain;

    @NonNull
    public final FrameLayout container;

    /**
     * _localFieldCount tells the ViewDataBinding base how many observable fields this binding will
     * track.
     */
    protected AudioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView audioIcon, ConstraintLayout audioMain,
                              FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioIcon = audioIcon;
        this.audioMain = audioMain;
        this.container = container;
    }

    /**
     * Binds a view that was already inflated from layout_t48_view, using the component that
     * DataBindingUtil holds as its default.
     */
    public static AudioItemBinding fromView(@NonNull View view) {
        return fromViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every view and inflater entry point ends in bind or inflateInternal with
     * R.layout.layout_t48_view, so a layout rename only touches these calls.
     */
    @Deprecated
    public static AudioItemBinding fromViewWithComponent(@NonNull View view,
                                                        @Nullable Object bindingComponent) {
        return (AudioItemBinding) bind(bindingComponent, view, R.layout.layout_t48_view);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a view
     * tree itself.
     */
    @NonNull
    public static AudioItemBinding fromInflater(@NonNull LayoutInflater inflater) {
        return fromInflaterWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the inflated view is added to root. Otherwise root only supplies the
     * layout params for the inflated root view.
     */
    @NonNull
    public static AudioItemBinding fromInflaterWithRoot(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        return fromInflaterWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AudioItemBinding fromInflaterWithRootAndComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // A null root attaches nothing, whatever attachToRoot says, as with LayoutInflater.
        return inflateInternal(inflater, R.layout.layout_t48_view, root, attachToRoot, bindingComponent);
    }

    /**
     * There is no parent, so the layout_ attributes on the layout's root view produce no
     * LayoutParams here.
     */
    @Deprecated
    @NonNull
    public static AudioItemBinding fromInflaterWithComponent(@NonNull LayoutInflater inflater,
                                                            @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.layout_t48_view, null, false, bindingComponent);
    }
}
