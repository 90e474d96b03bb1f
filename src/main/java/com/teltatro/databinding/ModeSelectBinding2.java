/*
 * Abstract binding for a layout with two LinearLayouts, each paired with a CheckBox, all exposed
 * as public fields. Every static inflate and bind overload reaches the library's ViewDataBinding
 * helpers with one fixed layout id. The overloads without a component argument use
 * DataBindingUtil's default component. The helpers produce the concrete instance, which is
 * returned as this type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ModeSelectBinding2 extends ViewDataBinding {

    @NonNull
    public final CheckBox sentenceCheckbox;

    @NonNull
    public final LinearLayout sentenceMode;

    @NonNull
    public final CheckBox wordCheckbox;

    @NonNull
    public final LinearLayout wordsMode;

    /**
     * Stores the four views the subclass found. The local field count is passed through to
     * ViewDataBinding unchanged.
     */
    protected ModeSelectBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                CheckBox sentenceCheckbox, LinearLayout sentenceMode,
                                CheckBox wordCheckbox, LinearLayout wordsMode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sentenceCheckbox = sentenceCheckbox;
        this.sentenceMode = sentenceMode;
        this.wordCheckbox = wordCheckbox;
        this.wordsMode = wordsMode;
    }

    @NonNull
    public static ModeSelectBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Routes through the component overload, with no parent and no attach.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ModeSelectBinding2 inflate(@NonNull LayoutInflater inflater,
                                            @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default component filled in.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ModeSelectBinding2 inflate(@NonNull LayoutInflater inflater,
                                            @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
                                            @androidx.annotation.Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated view is added to root, and the
        // returned binding still refers to the layout's own root.
        return ViewDataBinding.<ModeSelectBinding2>inflateInternal(inflater, 2131559520, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ModeSelectBinding2 inflate(@NonNull LayoutInflater inflater,
                                            @androidx.annotation.Nullable Object component) {
        // With a null root and a false attach flag, the returned root is detached and its root
        // layout attributes get no parent to apply to.
        return ViewDataBinding.<ModeSelectBinding2>inflateInternal(inflater, 2131559520, null, false, component);
    }

    public static ModeSelectBinding2 bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ModeSelectBinding2 bind(@NonNull View view,
                                         @androidx.annotation.Nullable Object component) {
        // ViewDataBinding.bind builds the binding for a view already inflated from this layout;
        // the cast narrows its general result.
        return (ModeSelectBinding2) ViewDataBinding.bind(component, view, 2131559520);
    }
}
