/*
 * Holds typed references to the views of one answer-result layout and offers static factories that
 * build it. Each inflate overload ends in ViewDataBinding.inflateInternal, and each bind overload
 * ends in ViewDataBinding.bind, all with the same layout resource. Overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent(). The constructor only stores the views it
 * is given, so the final fields are fixed once the binding exists.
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

import com.zalsalix.ui.WgrTextView;

public abstract class AnswerResultBinding extends ViewDataBinding {

    @NonNull

    public final LinearLayout answerBackground;

    @NonNull

    public final WgrTextView hanziResponse;

    @NonNull

    public final WgrTextView pinyinResponse;

    @NonNull

    public final TextView responseTitle;

    @NonNull

    public final TextView standardAnswerTitle;

    @NonNull

    public final WgrTextView standardPinyinAnswer;

    /**
     * Receives views already located by a concrete subclass, hands the component, root and local
     * field count to ViewDataBinding first, then stores each view; the anwerBg argument becomes
     * answerBackground.
     */
    protected AnswerResultBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout anwerBg, WgrTextView hanziResponse, WgrTextView pinyinResponse, TextView responseTitle, TextView standardAnswerTitle, WgrTextView standardPinyinAnswer) {

        super(_bindingComponent, _root, _localFieldCount);

        this.answerBackground = anwerBg;

        this.hanziResponse = hanziResponse;

        this.pinyinResponse = pinyinResponse;

        this.responseTitle = responseTitle;

        this.standardAnswerTitle = standardAnswerTitle;

        this.standardPinyinAnswer = standardPinyinAnswer;

    }

    @NonNull

    public static AnswerResultBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    @Deprecated

    @NonNull

    public static AnswerResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {

        // A null parent with attach set to false returns a root with no parent; the caller must
        // add it to a hierarchy itself.
        return ViewDataBinding.<AnswerResultBinding>inflateInternal(inflater, 2131558639, null, false, component);

    }

    @NonNull

    public static AnswerResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }

    @Deprecated

    @NonNull

    public static AnswerResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

        // Uses the same layout resource as every other factory here, so a view built by inflate
        // can later be passed back to bind.
        return ViewDataBinding.<AnswerResultBinding>inflateInternal(inflater, 2131558639, root, attachToRoot, component);

    }

    public static AnswerResultBinding bind(@NonNull View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    @Deprecated

    public static AnswerResultBinding bind(@NonNull View view, @Nullable Object component) {

        // ViewDataBinding.bind picks the binding class registered for this layout resource; the
        // cast assumes that class is this type or a subclass of it.
        return (AnswerResultBinding)bind(component, view, 2131558639);

    }
}
