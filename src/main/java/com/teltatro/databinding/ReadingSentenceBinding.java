/*
 * Declares the five views of the layout_walkman_lyric_item layout as public final fields and
 * offers static bind and inflate entry points for it. Every entry point ends in ViewDataBinding's
 * layout-based lookup, so the concrete instance comes from the data binding mapper and is cast
 * back to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() through to the deprecated ones.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.reading.views.ReadingView;

public abstract class ReadingSentenceBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout jump;
    @NonNull
    public final LinearLayout jumpLabel;
    @NonNull
    public final LinearLayout mainContainer;
    @NonNull
    public final ReadingView sentenceLayout;
    @NonNull
    public final TextView transLayout;

    @Deprecated
    public static ReadingSentenceBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view. The cast throws ClassCastException if the binding
        // registered for the layout is not this type.
        return (ReadingSentenceBinding) bind(component, view, R.layout.layout_walkman_lyric_item);
    }

    @NonNull
    @Deprecated
    public static ReadingSentenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ReadingSentenceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_walkman_lyric_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ReadingSentenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false give a detached tree.
        return (ReadingSentenceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_walkman_lyric_item, null, false, component);
    }

    public static ReadingSentenceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReadingSentenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReadingSentenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Subclass constructors supply the views they already found in the tree. _localFieldCount is
     * the number of observables the subclass tracks.
     */
    protected ReadingSentenceBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout jump, LinearLayout jumpLabel, LinearLayout mainContainer, ReadingView sentenceLayout, TextView transLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.jump = jump;
        this.jumpLabel = jumpLabel;
        this.mainContainer = mainContainer;
        this.sentenceLayout = sentenceLayout;
        this.transLayout = transLayout;
    }
}
