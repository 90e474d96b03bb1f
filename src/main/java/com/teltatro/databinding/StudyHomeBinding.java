/*
 * Abstract data binding for the layout_fragment_charlesson_study layout that exposes 25 of its
 * views as final public fields for callers to use directly. A subclass created by ViewDataBinding
 * supplies the views through the protected constructor, which only stores them. Callers obtain an
 * instance through the static inflate and bind methods. The one- and three-argument inflate forms
 * and the one-argument bind take DataBindingUtil's default component, while the deprecated forms
 * accept it explicitly. Every path ends in ViewDataBinding and casts the result to this type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.charlesson.view.EntryCard;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RCImageView;
import com.zalsalix.ui.common.HCButton;
import com.zalsalix.ui.common.ReviewSquare;
import com.zalsalix.ui.common.SideTextButton;

public abstract class StudyHomeBinding extends ViewDataBinding {
    @NonNull
    public final EntryCard additionCard;
    @NonNull
    public final SideTextButton allWordButton;
    @NonNull
    public final ConstraintLayout bookCard;
    @NonNull
    public final HCButton doneButton;
    @NonNull
    public final FrameLayout firstCard;
    @NonNull
    public final FrameLayout secondCard;
    @NonNull
    public final SideTextButton changeBookButton;
    @NonNull
    public final RCImageView coverImage;
    @NonNull
    public final LinearLayout functionLayout;
    @NonNull
    public final ConstraintLayout learnedLayout;
    @NonNull
    public final TextView learnedNumText;
    @NonNull
    public final TextView learnedText;
    @NonNull
    public final ConstraintLayout mainFunctionLayout;
    @NonNull
    public final FrameLayout noBookCard;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout progressLayout;
    @NonNull
    public final HCProgressBar progressMask;
    @NonNull
    public final ReviewSquare reviewCard;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EntryCard saveCard;
    /**
     * stepOne and stepTwo are held as plain View references; nothing here depends on their
     * concrete type.
     */
    @NonNull
    public final View stepOne;
    @NonNull
    public final View stepTwo;
    @NonNull
    public final ReviewSquare studyCard;
    @NonNull
    public final HCButton studySettingButton;
    @NonNull
    public final TextView titleText;

    /**
     * Arguments are positional and many share a type, for example three FrameLayouts, three
     * ConstraintLayouts, three TextViews and two each of EntryCard, ReviewSquare, HCButton and
     * SideTextButton. Swapping two of them in a subclass call would compile and silently put the
     * wrong view in a field.
     */
    protected StudyHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, EntryCard additionCard, SideTextButton allWordButton, ConstraintLayout bookCard, HCButton doneButton, FrameLayout firstCard, FrameLayout secondCard, SideTextButton changeBookButton, RCImageView coverImage, LinearLayout functionLayout, ConstraintLayout learnedLayout, TextView learnedNumText, TextView learnedText, ConstraintLayout mainFunctionLayout, FrameLayout noBookCard, ProgressBar progressBar, LinearLayout progressLayout, HCProgressBar progressMask, ReviewSquare reviewCard, RecyclerView recyclerView, EntryCard saveCard, View stepOne, View stepTwo, ReviewSquare studyCard, HCButton studySettingButton, TextView titleText) {
        // _localFieldCount is passed on unchanged; ViewDataBinding uses it to size its tracking of
        // observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.additionCard = additionCard;
        this.allWordButton = allWordButton;
        this.bookCard = bookCard;
        this.doneButton = doneButton;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.changeBookButton = changeBookButton;
        this.coverImage = coverImage;
        this.functionLayout = functionLayout;
        this.learnedLayout = learnedLayout;
        this.learnedNumText = learnedNumText;
        this.learnedText = learnedText;
        this.mainFunctionLayout = mainFunctionLayout;
        this.noBookCard = noBookCard;
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
        this.progressMask = progressMask;
        this.reviewCard = reviewCard;
        this.recyclerView = recyclerView;
        this.saveCard = saveCard;
        this.stepOne = stepOne;
        this.stepTwo = stepTwo;
        this.studyCard = studyCard;
        this.studySettingButton = studySettingButton;
        this.titleText = titleText;
    }

    @NonNull
    public static StudyHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form gives no parent, so the root is inflated unattached and without
        // parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StudyHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is non-null and attachToRoot is false, root only supplies layout params for
        // the new view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StudyHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only if the subclass registered for this layout id extends
        // StudyHomeBinding.
        return (StudyHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_fragment_charlesson_study, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static StudyHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (StudyHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_fragment_charlesson_study, null, false, component);
    }

    public static StudyHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StudyHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated layout_fragment_charlesson_study, because the
        // binding class is found through that layout id.
        return (StudyHomeBinding) ViewDataBinding.bind(component, view, R.layout.layout_fragment_charlesson_study);
    }
}
