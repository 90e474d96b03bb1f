/*
 * Holds the typed view fields for a course item layout and offers static ways to inflate that
 * layout or bind an existing view tree to it. A concrete subclass passes all nineteen views
 * through the protected constructor, which stores them unchanged; the fields are final and callers
 * read them directly. Every static factory ends in `ViewDataBinding.bind` or `inflateInternal`
 * with the same layout id, and the returned binding is cast to this type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.coursechange.CourseKpLabel;
import com.zalsalix.ui.common.TagView3;

public abstract class CourseItemBinding3 extends ViewDataBinding {
    @NonNull
    public final ImageView courseBgIcon;

    @NonNull
    public final CardView courseCard;

    @NonNull
    public final TextView courseDescription;

    @NonNull
    public final TextView courseTitle;

    @NonNull
    public final CourseKpLabel grammarLabel;

    @NonNull
    public final ConstraintLayout headerArea;

    @NonNull
    public final PowerFlowLayout infoLayout;

    @NonNull
    public final PowerFlowLayout kpLayout;

    @NonNull
    public final ImageView sectionArrow;

    @NonNull
    public final LinearLayout sectionRow;

    @NonNull
    public final TextView sectionTitle;

    @NonNull
    public final LinearLayout sectionsContainer;

    @NonNull
    public final FrameLayout sectionsOutContainer;

    @NonNull
    public final ImageView selectBorder;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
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
     * Parameter order must match the order in which the subclass passes its views. The two
     * PowerFlowLayout and the two CourseKpLabel parameters share a type, so swapping either pair
     * compiles but binds the wrong view.
     */
    protected CourseItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView courseBgIcon, CardView courseCard, TextView courseDescription,
            TextView courseTitle, CourseKpLabel grammarLabel, ConstraintLayout headerArea,
            PowerFlowLayout infoLayout, PowerFlowLayout kpLayout, ImageView sectionArrow,
            LinearLayout sectionRow, TextView sectionTitle, LinearLayout sectionsContainer,
            FrameLayout sectionsOutContainer, ImageView selectBorder, View selectIndicatorBg,
            ImageView selectIndicatorCheck, FrameLayout selectIndicatorContainer,
            TagView3 versionLabel, CourseKpLabel wordsLabel) {
        // Passes the binding component, root and observed-field count to ViewDataBinding before
        // any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.courseBgIcon = courseBgIcon;
        this.courseCard = courseCard;
        this.courseDescription = courseDescription;
        this.courseTitle = courseTitle;
        this.grammarLabel = grammarLabel;
        this.headerArea = headerArea;
        this.infoLayout = infoLayout;
        this.kpLayout = kpLayout;
        this.sectionArrow = sectionArrow;
        this.sectionRow = sectionRow;
        this.sectionTitle = sectionTitle;
        this.sectionsContainer = sectionsContainer;
        this.sectionsOutContainer = sectionsOutContainer;
        this.selectBorder = selectBorder;
        this.selectIndicatorBg = selectIndicatorBg;
        this.selectIndicatorCheck = selectIndicatorCheck;
        this.selectIndicatorContainer = selectIndicatorContainer;
        this.versionLabel = versionLabel;
        this.wordsLabel = wordsLabel;
    }

    public static CourseItemBinding3 from(@NonNull View view) {
        // Binds an already inflated view using the default component; the result is cast from
        // whatever `ViewDataBinding.bind` returns for this layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CourseItemBinding3 bind(@NonNull View view, @Nullable Object component) {
        return (CourseItemBinding3)bind(component, view, 2131559183);
    }

    @NonNull
    public static CourseItemBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Chains to the deprecated component overload, which inflates with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CourseItemBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; root and attachToRoot reach `inflateInternal`
        // unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CourseItemBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false the view is not added to root, but root can still give layout
        // params to the inflated view.
        return (CourseItemBinding3)inflateInternal(inflater, 2131559183, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CourseItemBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root the inflated view is returned detached and takes no layout params from
        // a container.
        return (CourseItemBinding3)inflateInternal(inflater, 2131559183, null, false, component);
    }
}
