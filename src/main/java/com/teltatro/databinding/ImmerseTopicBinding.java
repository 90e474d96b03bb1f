/*
 * Gives typed fields for thirteen views of one layout. They include two audio play bars, a header
 * bar, a loading view, a RecyclerView, a NestedScrollView, two BasicTopicIcon views, a
 * GradientLayout, a lesson title and its header container. Instances come only from the static
 * inflate or bind methods. These delegate to ViewDataBinding with one shared integer constant. The
 * constructor only stores the views it receives.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.immerse.layouts.ImmerseHeaderBar;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.ui.tt.TTAudioPlayBar;
import com.teltatro.views.widgets.LessonLoadingView;
import com.zalsalix.ui.common.BasicTopicIcon;

public abstract class ImmerseTopicBinding extends ViewDataBinding {

    @NonNull
    public final ImmerseAudioPlayBar audioPlayBar;

    @NonNull
    public final BasicTopicIcon basicTopic;

    @NonNull
    public final LessonLoadingView downloadingView;

    @NonNull
    public final ImmerseHeaderBar headerBar;

    /**
     * Declared as plain View, so callers need a cast to use any more specific widget methods.
     */
    @NonNull
    public final View iconStep;

    @NonNull
    public final RelativeLayout lessonListHeaderContainer;

    @NonNull
    public final TextView lessonTitle;

    @NonNull
    public final ConstraintLayout mainContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final BasicTopicIcon topicIcon;

    @NonNull
    public final GradientLayout topicMask;

    @NonNull
    public final TTAudioPlayBar ttPlayBar;

    /**
     * Argument order must match the field order. basicTopic and topicIcon are both BasicTopicIcon,
     * so swapping them compiles and binds the wrong view. The parameter rv fills recyclerView.
     */
    protected ImmerseTopicBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImmerseAudioPlayBar audioPlayBar,
            BasicTopicIcon basicTopic, LessonLoadingView downloadingView,
            ImmerseHeaderBar headerBar, View iconStep,
            RelativeLayout lessonListHeaderContainer, TextView lessonTitle,
            ConstraintLayout mainContainer, RecyclerView rv,
            NestedScrollView scrollView, BasicTopicIcon topicIcon,
            GradientLayout topicMask, TTAudioPlayBar ttPlayBar) {
        // _localFieldCount is passed through untouched. The fields are assigned after the
        // superclass has set up the root.
        super(_bindingComponent, _root, _localFieldCount);
        this.audioPlayBar = audioPlayBar;
        this.basicTopic = basicTopic;
        this.downloadingView = downloadingView;
        this.headerBar = headerBar;
        this.iconStep = iconStep;
        this.lessonListHeaderContainer = lessonListHeaderContainer;
        this.lessonTitle = lessonTitle;
        this.mainContainer = mainContainer;
        this.recyclerView = rv;
        this.scrollView = scrollView;
        this.topicIcon = topicIcon;
        this.topicMask = topicMask;
        this.ttPlayBar = ttPlayBar;
    }

    @NonNull
    public static ImmerseTopicBinding inflate(@NonNull LayoutInflater inflater) {
        // Fills in DataBindingUtil's default component and ends up inflating with a null root and
        // no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImmerseTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's root and attachToRoot and adds only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImmerseTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ImmerseTopicBinding>inflateInternal(inflater, 2131558600, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ImmerseTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with false means the inflated view is returned detached. The caller must add
        // it to a parent.
        return ViewDataBinding.<ImmerseTopicBinding>inflateInternal(inflater, 2131558600, null, false, component);
    }

    public static ImmerseTopicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImmerseTopicBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding of an existing view with the constant that inflateInternal uses.
        // The cast requires that the view came from that layout.
        return (ImmerseTopicBinding)bind(component, view, 2131558600);
    }
}
