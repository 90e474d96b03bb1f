/*
 * Holds final references to eighteen views of one layout, from a header bar and scroll container
 * to stroke, component and mastery sections, and offers static factories that bind an existing
 * view or inflate the layout. Each factory without a component argument forwards with
 * DataBindingUtil's default component to a deprecated twin. That twin calls ViewDataBinding's bind
 * or inflateInternal with the same layout constant. A subclass supplies the views through the
 * protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.kotlin.widget.MasteryLabel;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.charlesson.MutipleWordComponentExpandView;
import com.teltatro.views.widgets.DetailTitleView;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.PowerFlowLayout;

public abstract class WordDetailBinding2 extends ViewDataBinding {

    public static WordDetailBinding2 bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WordDetailBinding2 bindViewWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // Uses the same layout constant as the inflate methods; the cast depends on that constant
        // producing this class.
        return (WordDetailBinding2) bind(bindingComponent, view, 2131558453);
    }

    @NonNull
    public static WordDetailBinding2 inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WordDetailBinding2 inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // With attachToParent true the inflated layout is added to root; with false, a non-null
        // root only provides layout parameters.
        return inflateViewWithParentAndComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WordDetailBinding2 inflateViewWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, 2131558453, root, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static WordDetailBinding2 inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the returned root is detached and its own layout attributes are
        // not applied until it is added somewhere.
        return inflateInternal(inflater, 2131558453, null, false, bindingComponent);
    }

    @NonNull
    public final ImageButton collectButton;

    @NonNull
    public final ImageView speakButton;

    @NonNull
    public final ImageView writeButton;

    @NonNull
    public final MutipleWordComponentExpandView componentsView;

    @NonNull
    public final DetailTitleView componentTitle;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ScrollView scrollContainer;

    @NonNull
    public final HeaderBar headerBar;

    @NonNull
    public final View headerDivider;

    @NonNull
    public final LinearLayout topContainer;

    @NonNull
    public final HCProgressBar loadingBar;

    @NonNull
    public final TextView pinyinText;

    @NonNull
    public final MasteryLabel masteryLabel;

    @NonNull
    public final TextView translationText;

    @NonNull
    public final PowerFlowLayout strokeLayout;

    @NonNull
    public final FrameLayout masteryLayout;

    @NonNull
    public final TextView wordText;

    @NonNull
    public final DetailTitleView strokeTitle;

    /**
     * A caller can swap several arguments that share a type without a compile error: speakButton
     * and writeButton are ImageViews, componentTitle and strokeTitle are DetailTitleViews, and
     * pinyinText, translationText and wordText are TextViews. The order here also differs from the
     * field order.
     */
    protected WordDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageButton collectButton, ImageView speakButton, ImageView writeButton, MutipleWordComponentExpandView componentsView, DetailTitleView componentTitle, ConstraintLayout constraintLayout, ScrollView scrollContainer, HeaderBar headerBar, View headerDivider, HCProgressBar loadingBar, MasteryLabel masteryLabel, FrameLayout masteryLayout, PowerFlowLayout strokeLayout, DetailTitleView strokeTitle, LinearLayout topContainer, TextView pinyinText, TextView translationText, TextView wordText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.collectButton = collectButton;
        this.speakButton = speakButton;
        this.writeButton = writeButton;
        this.componentsView = componentsView;
        this.componentTitle = componentTitle;
        this.constraintLayout = constraintLayout;
        this.scrollContainer = scrollContainer;
        this.headerBar = headerBar;
        this.headerDivider = headerDivider;
        this.loadingBar = loadingBar;
        this.masteryLabel = masteryLabel;
        this.masteryLayout = masteryLayout;
        this.strokeLayout = strokeLayout;
        this.strokeTitle = strokeTitle;
        this.topContainer = topContainer;
        this.pinyinText = pinyinText;
        this.translationText = translationText;
        this.wordText = wordText;
    }

}
