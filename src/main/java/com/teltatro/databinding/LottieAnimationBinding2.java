package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A data binding class holding two stacked {@link LottieAnimationView}s inside a {@link FrameLayout}.
 */
public abstract class LottieAnimationBinding2 extends ViewDataBinding {

    /** {@link LottieAnimationView} */
    @NonNull
    public final LottieAnimationView animationBottom;

    /** {@link LottieAnimationView} */
    @NonNull
    public final LottieAnimationView animationTop;

    /** {@link FrameLayout} */
    @NonNull
    public final FrameLayout holder;

    /**
     * _localFieldCount is the number of observable fields a subclass tracks. The view fields are
     * assigned only after super() returns.
     */
    protected LottieAnimationBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        LottieAnimationView animationBottom, LottieAnimationView animationTop,
        FrameLayout holder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationBottom = animationBottom;
        this.animationTop = animationTop;
        this.holder = holder;
    }

    /**
     * Binds {@link LottieAnimationBinding2} to an already inflated {@link View}
     * using the default binding component.
     *
     * @param view the root View containing the subviews to bind
     * @return The binding object
     */
    public static LottieAnimationBinding2 bindView(@NonNull View view) {
        // Uses the default component set through DataBindingUtil. The result depends on the root
        // carrying this layout's binding tag.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds {@link LottieAnimationBinding2} to an already inflated {@link View}.
     *
     * @param view the root View containing the subviews to bind
     * @param component the binding component to use
     * @return The binding object
     */
    @Deprecated
    public static LottieAnimationBinding2 bindViewWithComponent(@NonNull View view,
        @Nullable Object component) {
        // The layout id must match the one used by the inflate methods below. Otherwise the cast
        // to this type fails.
        return (LottieAnimationBinding2) bind(component, view, 2131559118);
    }

    /**
     * Inflates the layout without a parent using the default binding component.
     *
     * @param inflater The LayoutInflater used to inflate the View
     * @return The inflated binding object
     */
    @NonNull
    public static LottieAnimationBinding2 inflateView(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes produce no LayoutParams.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout using the default binding component, optionally attaching it to {@code parent}.
     *
     * @param inflater The LayoutInflater used to inflate the View
     * @param parent The parent View that will contain the inflated View
     * @param attachToParent Whether to attach the inflated View to the parent
     * @return The inflated binding object
     */
    @NonNull
    public static LottieAnimationBinding2 inflateWithParent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Unlike the view binding classes, attachToParent is handed straight to the inflater here.
        // The binding is still returned either way.
        return inflateWithParentAndComponent(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout, optionally attaching it to {@code parent}.
     *
     * @param inflater The LayoutInflater used to inflate the View
     * @param parent The parent View that will contain the inflated View
     * @param attachToParent Whether to attach the inflated View to the parent
     * @param component the binding component to use
     * @return The inflated binding object
     */
    @Deprecated
    @NonNull
    public static LottieAnimationBinding2 inflateWithParentAndComponent(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
        @Nullable Object component) {
        // Same layout id as bind and inflateWithComponent. All three must name this one layout for
        // the cast to hold.
        return (LottieAnimationBinding2) inflateInternal(inflater, 2131559118, parent, attachToParent, component);
    }

    /**
     * Inflates the layout without a parent.
     *
     * @param inflater The LayoutInflater used to inflate the View
     * @param component the binding component to use
     * @return The inflated binding object
     */
    @Deprecated
    @NonNull
    public static LottieAnimationBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
       @Nullable Object component) {
        // Calls inflateInternal with a null parent and false, so the result is never attached to
        // anything.
        return (LottieAnimationBinding2) inflateInternal(inflater, 2131559118, null, false, component);
    }
}
