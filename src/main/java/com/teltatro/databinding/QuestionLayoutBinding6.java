/*
 * Declares the data-binding base for one question layout, holding eleven public view references
 * that a generated subclass supplies through the constructor. The static helpers fill in
 * DataBindingUtil's default component and forward to the deprecated overloads. Those pass the
 * layout id to bind or inflateInternal and cast the result to this type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WordLayout;

public abstract class QuestionLayoutBinding6 extends ViewDataBinding {
    @NonNull
    public final ToolTipRelativeLayout baseContainer;
    @NonNull
    public final FrameLayout flowLayoutContainer;
    @NonNull
    public final RelativeLayout globalTipView;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final TextView questionTitle;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final CustomButton speakerButton;
    @NonNull
    public final WordLayout wordLayout;
    @NonNull
    public final PowerFlowLayout powerFlowLayout;
    @NonNull
    public final Guideline titleGuideline;


    /**
     * Views are assigned by position, so a subclass must pass them in this order: main fills
     * mainLayout, rv fills recyclerView, speaker fills speakerButton, step fills wordLayout and
     * title fills powerFlowLayout.
     */
    protected QuestionLayoutBinding6(Object _bindingComponent, View _root, int _localFieldCount
        , ToolTipRelativeLayout baseContainer, FrameLayout flowLayoutContainer
        , RelativeLayout globalTipView, ConstraintLayout main, TextView questionTitle
        , RecyclerView rv, NestedScrollView scrollView, CustomButton speaker
        , WordLayout step, PowerFlowLayout title , Guideline titleGuideline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseContainer = baseContainer;
        this.flowLayoutContainer = flowLayoutContainer;
        this.globalTipView = globalTipView;
        this.mainLayout = main;
        this.questionTitle = questionTitle;
        this.recyclerView = rv;
        this.scrollView = scrollView;
        this.speakerButton = speaker;
        this.wordLayout = step;
        this.powerFlowLayout =title;
        this.titleGuideline=titleGuideline;
    }
    /**
     * Binds an already inflated view of this layout rather than inflating a new one.
     */
    public static QuestionLayoutBinding6 bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static QuestionLayoutBinding6 bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if the binding created for this layout id is a subclass of this
        // class; every inflate overload below uses the same id.
        return (QuestionLayoutBinding6)bind(bindingComponent, view, 2131558882);
    }
    @NonNull
    public static QuestionLayoutBinding6 inflateView(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, as the two-argument overload below does.
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QuestionLayoutBinding6 inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static QuestionLayoutBinding6 inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params.
        return (QuestionLayoutBinding6)ViewDataBinding.inflateInternal(inflater, 2131558882, root, attachToRoot
            , bindingComponent);
    }
    @Deprecated
    @NonNull
    public static QuestionLayoutBinding6 inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent
    ) {
        // Same as the overload above with a null root and attachToRoot false.
        return (QuestionLayoutBinding6)ViewDataBinding.inflateInternal(inflater, 2131558882, null, false
            , bindingComponent);
    }
}
