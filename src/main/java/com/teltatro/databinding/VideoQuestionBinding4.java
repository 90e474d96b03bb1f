/*
 * Exposes a layout's VideoQuestionView and FrameLayout through final fields, with static factories
 * that bind an existing view or inflate the layout. The component-free factories pass
 * DataBindingUtil's default component to their deprecated twins, which call ViewDataBinding's bind
 * or inflateInternal with one layout constant.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.VideoQuestionView;

public abstract class VideoQuestionBinding4 extends ViewDataBinding {

    public static VideoQuestionBinding4 bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VideoQuestionBinding4 bindViewWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // Shares its layout constant with both inflate methods, which the cast to this class
        // relies on.
        return (VideoQuestionBinding4) bind(bindingComponent, view, 2131558866);
    }

    @NonNull
    public static VideoQuestionBinding4 inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoQuestionBinding4 inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        return inflateViewWithParentAndComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VideoQuestionBinding4 inflateViewWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
        // Passes attachToParent through, so with true and a non-null root the inflated view is
        // added to root.
        return inflateInternal(inflater, 2131558866, root, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static VideoQuestionBinding4 inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, 2131558866, null, false, bindingComponent);
    }

    @NonNull
    public final VideoQuestionView videoQuestion;

    @NonNull
    public final FrameLayout toolContainer;

    /**
     * The two views have different types, so the compiler catches swapped arguments, though
     * parameter order still differs from field order.
     */
    protected VideoQuestionBinding4(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout toolContainer, VideoQuestionView videoQuestion) {
        super(_bindingComponent, _root, _localFieldCount);

        this.toolContainer = toolContainer;
        this.videoQuestion = videoQuestion;
    }

}
