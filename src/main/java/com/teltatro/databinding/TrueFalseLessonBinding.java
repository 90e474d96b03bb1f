/*
 * Declares nine view fields for a lesson layout with a sentence, a title and a true/false option
 * view, plus static factories that produce a binding for it. The protected constructor sets the
 * fields once; a concrete subclass calls it with views it has already found. The inflate and bind
 * overloads pass a single layout constant to the library and cast the result to this type.
 * Overloads without a component supply DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated forms.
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

public abstract class TrueFalseLessonBinding extends ViewDataBinding {
    @NonNull
    public final com.teltatro.views.widgets.ToolTipRelativeLayout baseContainer;
    @NonNull
    public final RelativeLayout globalTipView;
    @NonNull
    public final com.teltatro.ui.tt.GradientLayout gradientCover;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout main;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final com.teltatro.views.widgets.PowerFlowLayout sentence;
    @NonNull
    public final View step;
    @NonNull
    public final TextView title;
    @NonNull
    public final com.teltatro.lesson.view.TrueFalseOptionView trueFalseOptions;

    /**
     * Performs no lookup or null check and only assigns the views, so the public fields hold
     * whatever the subclass passes.
     */
    protected TrueFalseLessonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.teltatro.views.widgets.ToolTipRelativeLayout baseContainer
        , RelativeLayout globalTipView
        , com.teltatro.ui.tt.GradientLayout gradientCover
        , androidx.constraintlayout.widget.ConstraintLayout main
        , androidx.core.widget.NestedScrollView scrollView
        , com.teltatro.views.widgets.PowerFlowLayout sentence
        , View step
        , TextView title
        , com.teltatro.lesson.view.TrueFalseOptionView trueFalseOptions
    ) {
        // super must run first, and the fields are final, so each is assigned exactly once here.
        super(_bindingComponent, _root, _localFieldCount);
        this.baseContainer = baseContainer;
        this.globalTipView = globalTipView;
        this.gradientCover = gradientCover;
        this.main = main;
        this.scrollView = scrollView;
        this.sentence = sentence;
        this.step = step;
        this.title = title;
        this.trueFalseOptions = trueFalseOptions;
    }
    @NonNull
    public static TrueFalseLessonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TrueFalseLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TrueFalseLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and no attach, the caller must add getRoot() to a hierarchy itself.
        return (TrueFalseLessonBinding)ViewDataBinding.inflateInternal(inflater, 2131558804, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static TrueFalseLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (TrueFalseLessonBinding)ViewDataBinding.inflateInternal(inflater, 2131558804, root, attachToRoot, bindingComponent);
    }
    public static TrueFalseLessonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TrueFalseLessonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Shares the layout constant with the inflate paths, so binding an existing view yields
        // the same type as inflating it.
        return (TrueFalseLessonBinding)bind(bindingComponent, view, 2131558804);
    }
}
