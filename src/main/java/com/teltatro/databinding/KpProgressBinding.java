/*
 * Exposes the views of a layout with a title, two label widgets, a flow layout and a
 * current/slash/total progress row, and builds the binding through the AndroidX data binding
 * library. Both inflate and bind are overloaded by arity. The short overloads add
 * DataBindingUtil.getDefaultComponent() and forward to the longer deprecated ones, which pass the
 * same layout ID to ViewDataBinding.inflateInternal or bind. A concrete subclass chosen by the
 * library supplies the views to the protected constructor.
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

import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.coursechange.CourseKpLabel;

public abstract class KpProgressBinding extends ViewDataBinding {
    @NonNull
    public final CourseKpLabel grammarLabel;
    @NonNull
    public final PowerFlowLayout kpLayout;
    @NonNull
    public final LinearLayout progressContainer;
    @NonNull
    public final TextView progressCurrent;
    @NonNull
    public final TextView progressSlash;
    @NonNull
    public final TextView progressTotal;
    @NonNull
    public final FrameLayout rootContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CourseKpLabel wordsLabel;

    /**
     * Arguments map onto fields in order, except that title is stored as titleText, so callers
     * must follow the parameter order rather than the field names.
     */
    protected KpProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CourseKpLabel grammarLabel, PowerFlowLayout kpLayout, LinearLayout progressContainer,
        TextView progressCurrent, TextView progressSlash, TextView progressTotal,
        FrameLayout rootContainer, TextView title, CourseKpLabel wordsLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.grammarLabel = grammarLabel;
        this.kpLayout = kpLayout;
        this.progressContainer = progressContainer;
        this.progressCurrent = progressCurrent;
        this.progressSlash = progressSlash;
        this.progressTotal = progressTotal;
        this.rootContainer = rootContainer;
        this.titleText = title;
        this.wordsLabel = wordsLabel;
    }

    @NonNull
    public static KpProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // With a LayoutInflater and one Object argument, overload resolution picks the deprecated
        // two-argument inflate below rather than recursing into this method.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static KpProgressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with no attach leaves the root without container layout params.
        return ViewDataBinding.inflateInternal(inflater, 2131559417, null, false, component);
    }

    @NonNull
    public static KpProgressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static KpProgressBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The same layout ID as the other overloads is used, so every inflate path yields the same
        // view tree.
        return ViewDataBinding.inflateInternal(inflater, 2131559417, root, attachToRoot, component);
    }

    public static KpProgressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KpProgressBinding bind(@NonNull View view,
        @Nullable Object component) {
        // With three arguments this calls ViewDataBinding's static bind, not the two-argument
        // overload here, so there is no recursion.
        return (KpProgressBinding)bind(component, view, 2131559417);
    }
}
