/*
 * Declares the typed view holder for layout_chat_bar: three views kept in public final fields, and
 * static factories that inflate that layout or bind a view already inflated from it. Every
 * overload without a component argument fetches DataBindingUtil's default component and passes it
 * to the deprecated overload, which does the work.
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

import com.teltatro.R;

public abstract class AudioSpeakerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout audioLayout;
    @NonNull
    public final TextView durationView;
    @NonNull
    public final ImageView speakerIcon;
    protected AudioSpeakerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout audioLayout, TextView duration, ImageView speaker
    ) {
        // The parent keeps the component, root and count of observed fields; the three views
        // arrive already found by a concrete subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.audioLayout = audioLayout;
        this.durationView = duration;
        this.speakerIcon = speaker;
    }
    @NonNull
    public static AudioSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AudioSpeakerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root is not added to any view
        // group.
        return inflateInternal(inflater, R.layout.layout_chat_bar, null, false, component);
    }
    @NonNull
    public static AudioSpeakerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AudioSpeakerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root.
        return inflateInternal(inflater, R.layout.layout_chat_bar, root, attachToRoot, component);
    }
    public static AudioSpeakerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AudioSpeakerBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view, using the layout id to pick the binding, then narrows the result
        // to this type.
        return (AudioSpeakerBinding)bind(component, view, R.layout.layout_chat_bar);
    }
}
