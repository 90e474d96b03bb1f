/*
 * Exposes three VideoControlButton views and their LinearLayout container from one layout, with
 * static bindView and inflateView methods returning a binding of this type. Each overload lacking
 * a component supplies DataBindingUtil.getDefaultComponent() and forwards. The deprecated
 * overloads accept any Object as the component, call the ViewDataBinding helper with the fixed
 * layout id and cast the result. The library picks the concrete subclass behind the returned
 * object from that id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.VideoControlButton;

public abstract class VideoControlsBinding extends ViewDataBinding {
    @NonNull
    public final VideoControlButton play;

    @NonNull
    public final VideoControlButton showQuestion;

    @NonNull
    public final VideoControlButton slowPlay;

    @NonNull
    public final LinearLayout wholeContainer;

    /**
     * play, showQuestion and slowPlay share a type, so the compiler cannot catch a subclass
     * passing them in the wrong order.
     */
    protected VideoControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            VideoControlButton play, VideoControlButton showQuestion, VideoControlButton slowPlay,
            LinearLayout wholeContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.play = play;
        this.showQuestion = showQuestion;
        this.slowPlay = slowPlay;
        this.wholeContainer = wholeContainer;
    }

    public static VideoControlsBinding bindView(@NonNull View view) {
        // getDefaultComponent() is null until DataBindingUtil.setDefaultComponent has been called.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VideoControlsBinding bindView(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if this layout id maps to a binding unrelated to
        // VideoControlsBinding.
        return (VideoControlsBinding)bind(component, view, 2131559507);
    }

    @NonNull
    public static VideoControlsBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoControlsBinding inflateView(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VideoControlsBinding inflateView(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot,
                                                   @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root; when false, root only
        // supplies layout params.
        return (VideoControlsBinding)inflateInternal(inflater, 2131559507, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static VideoControlsBinding inflateView(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        // A null root and no attach leave the view detached, with layout params from the layout's
        // root ignored.
        return (VideoControlsBinding)inflateInternal(inflater, 2131559507, null, false, component);
    }
}
