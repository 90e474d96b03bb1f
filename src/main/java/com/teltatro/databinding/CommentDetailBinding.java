/*
 * Holds typed references to the views of one data-binding layout and offers static factories that
 * inflate that layout or wrap an already inflated view. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload ends in ViewDataBinding.bind, all with
 * the same layout id, so the instance returned is whatever the data binding library maps to that
 * id. The class is abstract and has no variables or rebinding logic of its own; a subclass
 * supplies those and passes every view into the protected constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.profile.view.HeaderBar;
import com.teltatro.ui.comment.widget.LikeAndDisLikeView;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.zalsalix.ui.common.FlowerTitle;
import com.zalsalix.ui.common.HCButton;

public abstract class CommentDetailBinding extends ViewDataBinding {
    /**
     * Every view field is final, non-null and set once in the constructor, so callers can use it
     * right after inflate or bind without a null check.
     */
    @NonNull
    public final HCButton addComments;

    @NonNull
    public final ImageView anchor;

    @NonNull
    public final FrameLayout commentBtn;

    @NonNull
    public final TextView commentsTitle;

    @NonNull
    public final TextView commentNum;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final NestedScrollView contentView;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final HeaderBar header;

    @NonNull
    public final ConstraintLayout headerPart;

    @NonNull
    public final TextView help;

    @NonNull
    public final FlowerTitle keypoint;

    @NonNull
    public final LinearLayout kpLayout;

    @NonNull
    public final LikeAndDisLikeView likeAndDislike;

    @NonNull
    public final HCProgressBar loading;

    @NonNull
    public final ImageView man;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final PowerFlowLayout sentence;

    @NonNull
    public final View step;

    @NonNull
    public final FlowerTitle structure;

    @NonNull
    public final LinearLayout structureLayout;

    @NonNull
    public final LinearLayout summaryLayout;

    /**
     * A subclass calls this with the views in exactly this parameter order; the first three
     * arguments go unchanged to ViewDataBinding.
     */
    protected CommentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HCButton addComments, ImageView anchor, FrameLayout commentBtn,
            TextView commentsTitle, TextView commetNum, LinearLayout contentLayout,
            NestedScrollView contentView, LinearLayout emptyLayout, HeaderBar header,
            ConstraintLayout headerPart, TextView help, FlowerTitle keypoint, LinearLayout kpLayout,
            LikeAndDisLikeView likeAndDislike, HCProgressBar loading, ImageView man, RecyclerView rv,
            PowerFlowLayout sentence, View step, FlowerTitle structure,
            LinearLayout structureLayout, LinearLayout summaryLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addComments = addComments;
        this.anchor = anchor;
        this.commentBtn = commentBtn;
        this.commentsTitle = commentsTitle;
        // The parameter is spelled commetNum while the field is commentNum; arguments are matched
        // by position, so only the order matters.
        this.commentNum = commetNum;
        this.contentLayout = contentLayout;
        this.contentView = contentView;
        this.emptyLayout = emptyLayout;
        this.header = header;
        this.headerPart = headerPart;
        this.help = help;
        this.keypoint = keypoint;
        this.kpLayout = kpLayout;
        this.likeAndDislike = likeAndDislike;
        this.loading = loading;
        this.man = man;
        this.rv = rv;
        this.sentence = sentence;
        this.step = step;
        this.structure = structure;
        this.structureLayout = structureLayout;
        this.summaryLayout = summaryLayout;
    }

    @NonNull
    public static CommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, so the view is inflated with no parent and the
        // default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommentDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate and bind path uses this same layout id, so changing it in one method
        // without the others would make inflate and bind disagree.
        return ViewDataBinding.<CommentDetailBinding>inflateInternal(inflater, 2131559096, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static CommentDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, no parent LayoutParams are applied, and the
        // caller must add the returned root to a container itself.
        return ViewDataBinding.<CommentDetailBinding>inflateInternal(inflater, 2131559096, null, false, bindingComponent);
    }

    public static CommentDetailBinding bind(@NonNull View view) {
        // Wraps an existing view instead of inflating one, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the library returns an instance of this class for the layout id passed.
        return (CommentDetailBinding)bind(bindingComponent, view, 2131559096);
    }
}
