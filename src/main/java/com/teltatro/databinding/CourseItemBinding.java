/*
 * Declares the view fields of one layout and the static entry points that produce a binding for
 * it. Each bind and inflate overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload. That overload calls
 * ViewDataBinding.bind or inflateInternal with one fixed layout id and casts the result. The
 * concrete subclass that fills the fields is chosen by the data binding library from that id, so
 * the cast holds only if that id maps to a subclass of this type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.coursechange.CourseKpLabel;
import com.zalsalix.ui.common.TagView3;

public abstract class CourseItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView courseBgIcon;

    @NonNull
    public final CardView courseCard;

    @NonNull
    public final TextView courseDescription;

    @NonNull
    public final AppCompatTextView courseTitle;

    @NonNull
    public final CourseKpLabel grammarLabel;

    @NonNull
    public final PowerFlowLayout infoLayout;

    @NonNull
    public final PowerFlowLayout kpLayout;

    @NonNull
    public final ImageView selectBorder;

    @NonNull
    public final View selectIndicatorBg;

    @NonNull
    public final ImageView selectIndicatorCheck;

    @NonNull
    public final FrameLayout selectIndicatorContainer;

    @NonNull
    public final TagView3 versionLabel;

    @NonNull
    public final CourseKpLabel wordsLabel;

    /**
     * Views arrive in alphabetical field order; two PowerFlowLayout and two CourseKpLabel
     * parameters share a type, so a subclass that swaps them still compiles but binds the wrong
     * view.
     */
    protected CourseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView courseBgIcon, CardView courseCard, TextView courseDescription,
            AppCompatTextView courseTitle, CourseKpLabel grammarLabel, PowerFlowLayout infoLayout,
            PowerFlowLayout kpLayout, ImageView selectBorder, View selectIndicatorBg,
            ImageView selectIndicatorCheck, FrameLayout selectIndicatorContainer,
            TagView3 versionLabel, CourseKpLabel wordsLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.courseBgIcon = courseBgIcon;
        this.courseCard = courseCard;
        this.courseDescription = courseDescription;
        this.courseTitle = courseTitle;
        this.grammarLabel = grammarLabel;
        this.infoLayout = infoLayout;
        this.kpLayout = kpLayout;
        this.selectBorder = selectBorder;
        this.selectIndicatorBg = selectIndicatorBg;
        this.selectIndicatorCheck = selectIndicatorCheck;
        this.selectIndicatorContainer = selectIndicatorContainer;
        this.versionLabel = versionLabel;
        this.wordsLabel = wordsLabel;
    }

    public static CourseItemBinding bind(@NonNull View view) {
        // getDefaultComponent() is null until DataBindingUtil.setDefaultComponent has been called,
        // in which case the binding is built with no component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CourseItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the library maps this layout id to a binding that
        // is not a CourseItemBinding.
        return (CourseItemBinding)bind(component, view, 2131559421);
    }

    @NonNull
    public static CourseItemBinding inflate(@NonNull LayoutInflater inflater) {
        // DataBindingComponent is passed as Object, so Java resolves this call to
        // inflate(LayoutInflater, Object), which inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CourseItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CourseItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable Object component) {
        // root supplies layout params for the inflated view, and the view is added to root only
        // when attachToRoot is true.
        return (CourseItemBinding)inflateInternal(inflater, 2131559421, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CourseItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object component) {
        // A null root with attachToRoot false leaves the view detached and without parent layout
        // params, so the caller must add it to a container.
        return (CourseItemBinding)inflateInternal(inflater, 2131559421, null, false, component);
    }
}
