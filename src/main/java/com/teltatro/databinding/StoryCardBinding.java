/*
 * Abstract data-binding base for a story card layout exposing twelve views: cover, title, author
 * flow, collect controls, progress widgets, tags and an EndLine. The helpers are named bind and
 * inflate and overloaded by parameter list. The one-argument bind and the one- and three-argument
 * inflate fill in the default component. The rest reach ViewDataBinding.bind or inflateInternal
 * with a single layout id and cast the result, so the library's object for that id must extend
 * this class.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.hskreading.views.HSKLevelTag;
import com.teltatro.hskreading.views.HSKProgressIcon;
import com.teltatro.ui.comment.widget.EndLine;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCImageView;
import com.zalsalix.ui.common.ProgressLabel;

public abstract class StoryCardBinding extends ViewDataBinding {
    /**
     * Holds the constructor's autherLayout parameter; the names differ, but it is the same
     * PowerFlowLayout.
     */
    @NonNull
    public final PowerFlowLayout author;

    @NonNull
    public final ImageView collectButton;

    /**
     * Kept beside collectButton as a plain View; only its View type is known here.
     */
    @NonNull
    public final View collectButtonReal;

    @NonNull
    public final LinearLayout continueEnd;

    @NonNull
    public final HSKLevelTag labelCard;

    @NonNull
    public final EndLine loadingEnd;

    @NonNull
    public final CardView mainLayout;

    @NonNull
    public final ImageView nowReadingIcon;

    @NonNull
    public final HSKProgressIcon progressIcon;

    @NonNull
    public final ProgressLabel progressText;

    @NonNull
    public final RCImageView storyCover;

    @NonNull
    public final TextView storyTitle;

    /**
     * All twelve views are stored as given, with no null checks; the caller must pass them in this
     * parameter order.
     */
    protected StoryCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , PowerFlowLayout autherLayout, ImageView collectButton, View collectButtonReal
            , LinearLayout continueEnd, HSKLevelTag labelCard, EndLine loadingEnd
            , CardView mainLayout, ImageView nowReadingIcon, HSKProgressIcon progressIcon
            , ProgressLabel progressText, RCImageView storyCover, TextView storyTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.author = autherLayout;
        this.collectButton = collectButton;
        this.collectButtonReal = collectButtonReal;
        this.continueEnd = continueEnd;
        this.labelCard = labelCard;
        this.loadingEnd = loadingEnd;
        this.mainLayout = mainLayout;
        this.nowReadingIcon = nowReadingIcon;
        this.progressIcon = progressIcon;
        this.progressText = progressText;
        this.storyCover = storyCover;
        this.storyTitle = storyTitle;
    }
    public static StoryCardBinding bind(@NonNull View view) {
        // Resolves to the two-argument overload below, because the second argument is an Object.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StoryCardBinding bind(@NonNull View view,
            @Nullable Object component) {
        // This three-argument call reaches ViewDataBinding's bind, since no overload in this class
        // takes an int.
        return (StoryCardBinding)bind(component, view, 2131559255);
    }
    @NonNull
    public static StoryCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Resolves to the two-argument inflate at the end, which inflates with a null root and
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StoryCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static StoryCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the card is added to root before the binding is returned.
        return (StoryCardBinding)inflateInternal(inflater, 2131559255, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static StoryCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (StoryCardBinding)inflateInternal(inflater, 2131559255, null, false, component);
    }
}
