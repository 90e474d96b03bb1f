/*
 * Holds typed references to the views of one layout and offers static factories that either bind
 * an already inflated view or inflate the layout and bind it. Each factory without a component
 * argument forwards to its component-taking twin with DataBindingUtil's default component. Those
 * twins end in ViewDataBinding's bind or inflateInternal, all with one shared layout constant. A
 * subclass calls the protected constructor, which stores each view in a final field for callers to
 * read.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.CustomKeyboardView;
import com.teltatro.views.widgets.KeyboardlessEditText;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class KeyboardAnswerBinding extends ViewDataBinding {

    public static KeyboardAnswerBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KeyboardAnswerBinding bindViewWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // The constant must match the one in the inflate methods so that both paths produce a
        // binding the cast to this class accepts.
        return (KeyboardAnswerBinding) bind(bindingComponent, view, 2131558836);
    }

    @NonNull
    public static KeyboardAnswerBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static KeyboardAnswerBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        return inflateViewWithParentAndComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static KeyboardAnswerBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, 2131558836, root, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static KeyboardAnswerBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null root and attachToParent false the inflated layout is detached, and its root
        // layout attributes are not resolved against any parent until a caller adds it to a
        // hierarchy.
        return inflateInternal(inflater, 2131558836, null, false, bindingComponent);
    }

    @NonNull
    public final View disableMask;

    @NonNull
    public final ToolTipRelativeLayout baseContainer;

    @NonNull
    public final TextView question;

    @NonNull
    public final View step;

    @NonNull
    public final View divider;

    @NonNull
    public final KeyboardlessEditText answerArea;

    @NonNull
    public final RelativeLayout inputContainer;

    @NonNull
    public final TextView title;

    @NonNull
    public final CustomKeyboardView keyboard;

    @NonNull
    public final RelativeLayout globalTipView;

    /**
     * Parameters come in a different order from the field declarations, and step, divider and
     * disableMask share the View type, so a subclass that swaps two of them still compiles but
     * stores each view under the other's name.
     */
    protected KeyboardAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount, KeyboardlessEditText answerArea, ToolTipRelativeLayout baseContainer, View disableMask, View divider, RelativeLayout globalTipView, RelativeLayout inputContainer, CustomKeyboardView keyboard, TextView question, View step, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);

        this.answerArea = answerArea;
        this.baseContainer = baseContainer;
        this.disableMask = disableMask;
        this.divider = divider;
        this.globalTipView = globalTipView;
        this.inputContainer = inputContainer;
        this.keyboard = keyboard;
        this.question = question;
        this.step = step;
        this.title = title;
    }

}
