/*
 * Abstract binding for a video card layout with an icon, a title, a count label, a right-hand
 * frame and a lesson-state icon, all exposed as public final fields. Subclasses find the views and
 * hand them to the protected constructor. The static factories either inflate the layout or bind
 * an already inflated view. Overloads that omit a component take DataBindingUtil's default and
 * forward, so every path uses the same layout id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalsalix.ui.common.LessonStateIcon;

public abstract class VideoCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView cardIcon;

    @NonNull
    public final TextView cardTitle;

    @NonNull
    public final TextView countAbout;

    @NonNull
    public final FrameLayout rightLayout;

    /**
     * Same view type as the single icon in the lesson-state layout, placed here as one view of the
     * card.
     */
    @NonNull
    public final LessonStateIcon videoVip;

    /**
     * Stores the five resolved views, and the base class takes the component, the root and the
     * observed local field count.
     */
    protected VideoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView cardIcon, TextView cardTitle, TextView countAbout, FrameLayout rightLayout,
            LessonStateIcon videoVip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardIcon = cardIcon;
        this.cardTitle = cardTitle;
        this.countAbout = countAbout;
        this.rightLayout = rightLayout;
        this.videoVip = videoVip;
    }

    @NonNull
    public static VideoCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached tree that the caller must attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true, root gets the inflated tree and must not be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This id is repeated in the other inflate and in bind, and the three must match or the
        // factories will build bindings for different layouts.
        return (VideoCardBinding) ViewDataBinding.inflateInternal(inflater, 2131559366, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static VideoCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (VideoCardBinding) ViewDataBinding.inflateInternal(inflater, 2131559366, null, false, component);
    }

    public static VideoCardBinding bind(@NonNull View view) {
        // Resolves with the default component, via the overload below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VideoCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the base bind returning a VideoCardBinding for this layout id.
        return (VideoCardBinding)bind(component, view, 2131559366);
    }
}
