/*
 * Declares the typed view fields of a data-bound chat layout and the static entry points that
 * create a binding for it; a concrete subclass fills the fields through the protected constructor.
 * Every factory ends in `ViewDataBinding.bind` or `inflateInternal` with the same layout id and
 * casts the result to this type. Each uses the default binding component unless the caller passes
 * one.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.aichat.views.ChatBar;
import com.teltatro.aichat.views.FunctionButtons;
import com.teltatro.aichat.views.ReplySentenceView;
import com.teltatro.aichat.views.SubSuggestionView;

public abstract class ChatLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FunctionButtons functionButtons;

    @NonNull
    public final ChatBar chatBar;

    @NonNull
    public final TextView errorInfo;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final ReplySentenceView sentenceLayout;

    @NonNull
    public final SubSuggestionView suggestView;

    /**
     * `_localFieldCount` goes to ViewDataBinding, which uses it for its observed-field slots; the
     * view arguments are stored as given.
     */
    protected ChatLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FunctionButtons functionButtons, ChatBar chatBar, TextView errorInfo,
            LinearLayout mainLayout, ReplySentenceView sentenceLayout,
            SubSuggestionView suggestView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.functionButtons = functionButtons;
        this.chatBar = chatBar;
        this.errorInfo = errorInfo;
        this.mainLayout = mainLayout;
        this.sentenceLayout = sentenceLayout;
        this.suggestView = suggestView;
    }

    public static ChatLayoutBinding from(@NonNull View view) {
        // Uses DataBindingUtil's default component; the cast in bind assumes the library returns a
        // binding of this type for this layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChatLayoutBinding)bind(component, view, 2131559091);
    }

    @NonNull
    public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Chains to the deprecated component overload, which inflates with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // `inflateInternal` inflates the fixed layout under root and wraps it in a binding; a null
        // root goes with attachToRoot false, as the no-parent overloads pass it.
        return (ChatLayoutBinding)inflateInternal(inflater, 2131559091, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with no parent, so the root view gets no layout params
        // from a container.
        return (ChatLayoutBinding)inflateInternal(inflater, 2131559091, null, false, component);
    }
}
